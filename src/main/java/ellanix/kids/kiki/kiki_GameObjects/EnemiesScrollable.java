package ellanix.kids.kiki.kiki_GameObjects;

/**
 * Base of the falling nuts, spider and mushrooms. The next row above this one starts at
 * getTailY().
 */
public class EnemiesScrollable extends Scrollable {

    public EnemiesScrollable(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }
}
