package ellanix.kids.tico.Tico_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/**
 * A pair of skull-capped bars: the upper one hangs from the top, the lower one stands on the
 * ground, with a vertical gap between them. The scored flag keeps one pass from counting twice.
 */
public class Pipe extends Scrollable {

	private Random r;
	private Rectangle barUp, barDown;
	private float groundY;
	private boolean isScored = false;

	public static final int VERTICAL_GAP = 45;

	public Pipe(float x, float y, int width, int height, float scrollSpeed, float groundY) {
		super(x, y, width, height, scrollSpeed);
		r = new Random();
		barUp = new Rectangle();
		barDown = new Rectangle();
		this.groundY = groundY;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Refreshed after the move, so collisions use this frame's position.
		barUp.set(position.x, position.y, width, height);
		barDown.set(position.x, position.y + height + getVeticalGap(), width,
				groundY - (position.y + height + getVeticalGap()));
	}

	/**
	 * A recycled pipe gets a new upper bar height of 15..164 and can be scored again.
	 */
	@Override
	public void reset(float newX) {
		super.reset(newX);
		height = r.nextInt(150) + 15;
		isScored = false;
	}

	public void onRestart(float x, float scrollSpeed) {
		velocity.x = scrollSpeed;
		reset(x);
	}

	public int getVeticalGap() {
		return VERTICAL_GAP;
	}

	public boolean collides(Toco toco) {
		// Only pipes that have reached Toco's right edge can touch it. The skull caps are drawn
		// inside the bars, so the bars cover them.
		if (position.x < toco.getX() + toco.getWidth()) {
			return (Intersector.overlaps(toco.getBoundingCircle(), barUp)
					|| Intersector.overlaps(toco.getBoundingCircle(), barDown));
		}
		return false;
	}

	public boolean isScored() {
		return isScored;
	}

	public void setScored(boolean b) {
		isScored = b;
	}
}
