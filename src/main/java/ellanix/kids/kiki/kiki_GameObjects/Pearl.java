package ellanix.kids.kiki.kiki_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/**
 * A collectable that scrolls like the other game objects, keeps a Rectangle in step with its
 * bounds in update, and carries a scored flag so that one pearl counts once. onRestart sets the
 * vertical speed and then calls reset with a new x, which also clears the flag.
 */
public class Pearl extends Scrollable {

	private boolean pearlScored = false;
	
	private Random random;
	private Rectangle pearl;
	private float groundY;

	public Pearl(float x, float y, int width, int height, float scrollSpeed,
			float groundY) {
		super(x, y, width, height, scrollSpeed);

		random = new Random();
		pearl = new Rectangle();

		this.groundY = groundY;

	}

	@Override
	public void update(float delta) {
		super.update(delta);
		pearl.set(position.x, position.y, (float) (width), (float) (height));
	}

	@Override
	public void reset(float newX) {
		super.reset(newX);
		// Clearing the flag lets the reused pearl be scored again.
		pearlScored = false;
	}

	public void onRestart(float x, float scrollSpeed) {
		velocity.y = scrollSpeed;
		reset(x);
	}

	public void UpdateScrollSpeed(float scrollSpeed) {
		velocity.y = scrollSpeed;
	}

	public Rectangle getPearl() {
		return pearl;
	}

	public boolean collides(Squirrel squirrel) {
		// Only the right-side bound is checked first; for x at or past squirrelX plus width the
		// overlap test is skipped and false is returned.
		if (position.x  < squirrel.getX() + squirrel.getWidth()) {
			return (Intersector.overlaps(squirrel.getBoundingCircle(), pearl));
		}
		return false;
	}

	public boolean pearlScored() {
		return pearlScored;
	}

	public void setScored(boolean b) {
		pearlScored = b;
	}
}
