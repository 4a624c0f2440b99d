package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of the objects that scroll down the screen from the top. Each keeps the speed it was
 * given, so it can stop and start again.
 */
public class Scrollable {

    protected Vector2 position;
    protected Vector2 velocity;
    protected int width;
    protected int height;
    protected boolean isScrolledBottom;
    private float scrollSpeed;

    public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
        position = new Vector2(x, y);
        velocity = new Vector2(0, scrollSpeed);
        this.width = width;
        this.height = height;
        this.scrollSpeed = scrollSpeed;
        isScrolledBottom = false;
    }

    public void update(float delta) {
        position.add(velocity.cpy().scl(delta));

        if (position.y > bottom()) {
            isScrolledBottom = true;
        }
    }

    /**
     * The playfield is laid out 480 units high (the height of the background): an object whose top
     * passes it has left the screen at the bottom.
     */
    protected int bottom() {
        return 480;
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
