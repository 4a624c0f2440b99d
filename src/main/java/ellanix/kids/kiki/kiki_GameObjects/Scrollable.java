package ellanix.kids.kiki.kiki_GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of the objects that scroll down the screen (the grass and the pearl). The next piece above
 * this one starts at getTailY().
 */
public class Scrollable {

    public static final int BOTTOM_OF_SCREEN = 320;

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

        // Scrolled off once the top edge has passed the bottom of the screen.
        if (position.y > BOTTOM_OF_SCREEN) {
            isScrolledBottom = true;
        }
    }

    public void reset(float newY) {
        position.y = newY;
        isScrolledBottom = false;
    }

    public void UpdateScrollSpeed(float scrollSpeed) {
        velocity.y = scrollSpeed;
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
