package ellanix.kids.coco.coco_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/**
 * A checkpoint: a skull bar from the top and one from the ground, with a vertical gap between
 * them for Coco to swim through. The scored flag keeps one pass from counting twice.
 */
public class Pipe extends Scrollable {

	private Random r = new Random();
	private Rectangle barUp;
	private Rectangle barDown;
	private float groundY;
	private boolean isScored = false;

	public static final int VERTICAL_GAP = 45;

	public Pipe(float x, float y, int width, int height, float scrollSpeed, float groundY) {
	    super(x, y, width, height, scrollSpeed);
	    barUp = new Rectangle();
	    barDown = new Rectangle();
	    this.groundY = groundY;
	}

	@Override
	public void update(float delta) {
	    super.update(delta);
	    barUp.set(position.x, position.y, width, height);
	    barDown.set(position.x, position.y + height + VERTICAL_GAP, width,
	            groundY - (position.y + height + VERTICAL_GAP));
	}

	@Override
	public void reset(float newX) {
	    super.reset(newX);
	    // Each recycled pipe gets a new top bar of 15 to 104, which moves the gap.
	    height = r.nextInt(90) + 15;
	    isScored = false;
	}

	public void onRestart(float x, float scrollSpeed) {
	    velocity.x = scrollSpeed;
	    reset(x);
	}

	public boolean collides(Coco coco) {
	    if (position.x < coco.getX() + coco.getWidth()) {
	        return (Intersector.overlaps(coco.getBoundingCircle(), barUp)
	                || Intersector.overlaps(coco.getBoundingCircle(), barDown));
	    }
	    return false;
	}

	public int getVeticalGap() {
	    return VERTICAL_GAP;
	}

	public boolean isScored() {
	    return isScored;
	}

	public void setScored(boolean b) {
	    isScored = b;
	}
}
