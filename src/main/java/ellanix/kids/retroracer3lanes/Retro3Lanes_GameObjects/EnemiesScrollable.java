package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

/**
 * Base of the enemies, which come down the lanes from the top. Each keeps the speed it was
 * given, so it can stop and start again.
 */
public class EnemiesScrollable extends Scrollable {

    public EnemiesScrollable(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }

    /**
     * An enemy whose top passes this y has left the bottom of a landscape screen (288 units high at
     * 800x480). It is low enough that a restart, which lifts every enemy 375 above its place, puts
     * them all above the top of the screen.
     */
    @Override
    protected int bottom() {
        return 300;
    }
}
