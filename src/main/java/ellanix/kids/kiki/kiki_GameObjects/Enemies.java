/*
 * A scrolling obstacle that moves vertically at its scroll speed and keeps a Rectangle matching
 * its bounds for hits on the Squirrel. update must run each frame before collides, since the
 * rectangle is refreshed only there. onRestart, UpdateScrollSpeed and stop change only the
 * vertical velocity, while the Update and Bounce methods set x or y directly.
 */
package ellanix.kids.kiki.kiki_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Enemies extends EnemiesScrollable{

	public static final int SKULL_HEIGHT = 11;
	public static final int SKULL_WIDTH = 24;
	
	public static final int Horizontal_GAP = 45;

	private Random random;
	private Rectangle enemy;
	private float groundY;

	private int Min;
	private int Max;

	public Enemies(float x, float y, int width, int height, float scrollSpeed) {

		super(x, y, width, height, scrollSpeed);

		random = new Random();
		enemy = new Rectangle();

		groundY = groundY;

	}

	@Override
	public void update(float delta) {
		super.update(delta);
		enemy.set(position.x, position.y, (float) (width), (float) (height));
	}

	@Override
	public void reset(float newY) {
		super.reset(newY);
	}

	public void onRestart(float y, float scrollSpeed) {
		// Restart puts the enemy at y minus 175, so y = 400 gives 225.
		position.y = y - 175;
		velocity.y = scrollSpeed;
	}

	public void UpdateScrollSpeed(float scrollSpeed) {
		velocity.y = scrollSpeed;
	}

	public void UpdatePositionX(float x) {
		position.x = x;
	}

	public void UpdatePositionY(float y) {
		position.y = y;
	}
	
	/**
	 * Each bounce nudges x by 3 units.
	 */
	public void BounceLeft() {
		position.x = position.x - 3;
	}
	
	public void BounceRight() {
		position.x = position.x + 3;
	}

	public Rectangle getEnemy1() {
		return enemy;
	}

	public boolean collides(Squirrel squirrel) {

		// A cheap box test runs first: x must lie between squirrelX minus width minus 5 and
		// squirrelX plus width minus 10, and y within height minus 15 of squirrelY. Only then is
		// the exact circle and rectangle overlap checked.
		if (position.x  < squirrel.getX() + squirrel.getWidth() - 10
				&& position.x > squirrel.getX() - squirrel.getWidth() - 5
				&& position.y < squirrel.getY() + squirrel.getHeight() - 15
				&& position.y > squirrel.getY() + 15 - squirrel.getHeight()) {
			return (Intersector.overlaps(squirrel.getBoundingCircle(), enemy));
		}
		return false;
	}

	@Override
	public void stop() {
		velocity.y = 0;
	}
}
