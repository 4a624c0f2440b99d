package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of the enemies, which come down the lanes from the top. Each keeps the speed it was
 * given, so it can stop and start again.
 */
public class EnemiesScrollable {

    /**
     * An enemy whose top passes this y has left the bottom of a landscape screen (288 units high at
     * 800x480). It is low enough that a restart, which lifts every enemy 375 above its place, puts
     * them all above the top of the screen.
     */
    private static final int BOTTOM = 300;

    protected Vector2 position;
    protected Vector2 velocity;
    protected int width;
    protected int height;
    protected boolean isScrolledBottom;
    private float scrollSpeed;

    public EnemiesScrollable(float x, float y, int width, int height, float scrollSpeed) {
        position = new Vector2(x, y);
        velocity = new Vector2(0, scrollSpeed);
        this.width = width;
        this.height = height;
        this.scrollSpeed = scrollSpeed;
        isScrolledBottom = false;
    }

    public void update(float delta) {
        position.add(velocity.cpy().scl(delta));

        if (position.y > BOTTOM) {
            isScrolledBottom = true;
        }
    }

    public void reset(float newY) {
        position.y = newY;
        isScrolledBottom = false;
    }

    public void stop() {
        velocity.y = 0;
    }

    public void start() {
        velocity.y = scrollSpeed;
    }

    public boolean isScrolledBottom() {
        return isScrolledBottom;
    }

    /**
     * The y where the next object above this one starts, so the two lie end to end.
     */
    public float getTailY() {
        return position.y - height;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
