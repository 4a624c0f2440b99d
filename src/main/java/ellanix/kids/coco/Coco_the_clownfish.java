package ellanix.kids.coco;

import com.badlogic.gdx.ApplicationAdapter;

public class Coco_the_clownfish extends ApplicationAdapter {
}
