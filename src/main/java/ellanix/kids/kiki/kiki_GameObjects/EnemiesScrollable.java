package ellanix.kids.kiki.kiki_GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of the falling nuts, spider and mushrooms. The next row above this one starts at
 * getTailY().
 */
public class EnemiesScrollable {

    public static final int BOTTOM_OF_SCREEN = 320;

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

        // Scrolled off once the top edge has passed the bottom of the screen.
        if (position.y > BOTTOM_OF_SCREEN) {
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

    public float getTailY() {
        return position.y - height;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public int getHeight() {
        return height;
    }
}
