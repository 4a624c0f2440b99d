package ellanix.kids.retroracer3lanes;

import com.badlogic.gdx.ApplicationAdapter;

public class RetroRacer3Lanes extends ApplicationAdapter {
}
