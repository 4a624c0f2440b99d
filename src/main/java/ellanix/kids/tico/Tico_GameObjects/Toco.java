package ellanix.kids.tico.Tico_GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import ellanix.kids.tico.Tico_SSHelpers.AssetLoader;

/**
 * Player sprite: positive y is down, so gravity raises the vertical speed and each tap sets it
 * upward. Rotation tilts with the motion.
 */
public class Toco {

	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	private float rotation;
	private int width;
	private float height;
	private Circle boundingCircle;
	private boolean isAlive;
	private float originalY;	// starting height of Toco, the base of the floating animation before a level starts.

	public Toco(float x, float y, int width, int height) {
		this.width = width;
		this.height = height;
		originalY = y;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, 120);
		boundingCircle = new Circle();
		isAlive = true;
	}

	public void update(float delta) {

		velocity.add(acceleration.cpy().scl(delta));

		if (velocity.y > 200) {
			velocity.y = 200;	// terminal velocity
		}
		if (position.y < -13) {
			position.y = -13;	// highest point, so Toco can't fly off the top of the screen
			velocity.y = 0;
		}

		// Scale a copy so velocity itself is not shrunk by delta.
		position.add(velocity.cpy().scl(delta));

		// Nose turns up at 80 per second while rising, capped at -10.
		if (velocity.y < 0) {
			rotation -= 80 * delta;

			if (rotation < -10) {
				rotation = -10;
			}
		}

		// Nose turns down at 50 per second, capped at 20.
		if (isFalling() || !isAlive) {
			rotation += 50 * delta;
			if (rotation > 20) {
				rotation = 20;
			}
		}

		boundingCircle.set(position.x + 17, position.y + 8, 6.5f);	// used for collisions with the pipes and the ground
	}

	public void updateReady(float runTime) {
		// Swings 2 units either side of the start height.
		position.y = originalY + 2 * (float) Math.sin(7 * runTime);
	}

	public boolean isFalling() {
		return velocity.y > 20;
	}

	public boolean shouldntFlap() {
		return !isAlive;
	}

	public void onClick() {
		if (isAlive) {
			if (AssetLoader.playSFX())
				AssetLoader.swim.play();
			// Sets rather than adds, so rapid taps don't stack speed.
			velocity.y = -70;
		}
	}

	/**
	 * Acceleration is kept, so Toco falls from rest.
	 */
	public void die() {
		isAlive = false;
		velocity.y = 0;
	}

	/**
	 * Only gravity is cleared; the current velocity carries on unchanged.
	 */
	public void decelerate() {
		acceleration.y = 0;
	}

	/**
	 * x and originalY stay as they were. Acceleration returns to the constructor's 120.
	 */
	public void onRestart(int y) {
		rotation = 0;
		position.y = y;
		velocity.x = 0;
		velocity.y = 0;
		acceleration.x = 0;
		acceleration.y = 120;
		isAlive = true;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
	}

	public boolean isAlive() {
		return isAlive;
	}
}
