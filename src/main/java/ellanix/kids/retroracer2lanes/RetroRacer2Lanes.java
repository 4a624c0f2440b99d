package ellanix.kids.retroracer2lanes;

import com.badlogic.gdx.ApplicationAdapter;

public class RetroRacer2Lanes extends ApplicationAdapter {
}
