package ellanix.kids.kiki;

import com.badlogic.gdx.ApplicationAdapter;

public class Kiki extends ApplicationAdapter {
}
