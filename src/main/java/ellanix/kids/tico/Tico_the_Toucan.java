package ellanix.kids.tico;

import com.badlogic.gdx.ApplicationAdapter;

public class Tico_the_Toucan extends ApplicationAdapter {
}
