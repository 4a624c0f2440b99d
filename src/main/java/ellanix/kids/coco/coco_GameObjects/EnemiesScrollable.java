package ellanix.kids.coco.coco_GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of the enemies. An enemy moves both ways, so it can leave the screen on either side, and it
 * comes back at a new height as well as a new x.
 */
public class EnemiesScrollable {

	/**
	 * Width of the game area: an enemy whose x passes it has left on the right.
	 */
	private static final int GAME_WIDTH = 480;

	protected Vector2 position;
	protected Vector2 velocity;
	protected int width;
	protected int height;
	protected boolean isScrolledLeft;
	protected boolean isScrolledRight;

	public EnemiesScrollable(float x, float y, int width, int height, float scrollSpeed) {
	    position = new Vector2(x, y);
	    velocity = new Vector2(scrollSpeed, 0);
	    this.width = width;
	    this.height = height;
	    isScrolledLeft = false;
	    isScrolledRight = false;
	}

	public void update(float delta) {
	    position.add(velocity.cpy().scl(delta));

	    if (position.x + width < 0) {
	        isScrolledLeft = true;
	    }
	    if (position.x > GAME_WIDTH) {
	        isScrolledRight = true;
	    }
	}

	public void reset(float newX, float newY) {
	    position.x = newX;
	    position.y = newY;
	    isScrolledLeft = false;
	    isScrolledRight = false;
	}

	public boolean isScrolledLeft() {
	    return isScrolledLeft;
	}

	public boolean isScrolledRight() {
	    return isScrolledRight;
	}

	public float getTailX() {
	    return position.x + width;
	}

	public float getX() {
	    return position.x;
	}

	public float getY() {
	    return position.y;
	}
}
