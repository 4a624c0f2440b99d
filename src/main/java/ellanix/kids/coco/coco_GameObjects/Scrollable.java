package ellanix.kids.coco.coco_GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of the objects that scroll from right to left. Each keeps the speed it was given, so it
 * can stop and start again.
 */
public class Scrollable {

	protected Vector2 position;
	protected Vector2 velocity;
	protected int width;
	protected int height;
	protected boolean isScrolledLeft;
	private float scrollSpeed;

	public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
	    position = new Vector2(x, y);
	    velocity = new Vector2(scrollSpeed, 0);
	    this.width = width;
	    this.height = height;
	    this.scrollSpeed = scrollSpeed;
	    isScrolledLeft = false;
	}

	public void update(float delta) {
	    position.add(velocity.cpy().scl(delta));

	    // The object has left the screen once its tail passes x = 0.
	    if (position.x + width < 0) {
	        isScrolledLeft = true;
	    }
	}

	public void reset(float newX) {
	    position.x = newX;
	    isScrolledLeft = false;
	}

	public void stop() {
	    velocity.x = 0;
	}

	public void stopSwimming() {
	    velocity.x = 0;
	}

	public void start() {
	    velocity.x = scrollSpeed;
	}

	public boolean isScrolledLeft() {
	    return isScrolledLeft;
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

	public int getWidth() {
	    return width;
	}

	public int getHeight() {
	    return height;
	}
}
