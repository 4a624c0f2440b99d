/*
 * Holds the player squirrel's position, velocity and state and advances them each frame in update.
 * Touches set a target x through onClick, and update runs the squirrel toward it at 5 units per
 * frame, or 7 after itemCollectedSpecial1. fly gives an upward kick, and gravity pulls the
 * squirrel back to its starting y. die, gameOver and isEaten end its life, and onRestart restores
 * the starting values. update also reads the branch-hit count from GameWorld.scroller and
 * refreshes the bounding circle that collision code reads.
 */
package ellanix.kids.kiki.kiki_GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import ellanix.kids.kiki.kiki_GameWorld.GameWorld;
import ellanix.kids.kiki.kiki_SSHelpers.AssetLoader;

public class Squirrel {
	private boolean isSitting;
	private float rotation;
	/**
	 * Target x for running; it starts at 50 and onClick sets it.
	 */
	private float positionOnScreenTouched = 50;
	private int runningSpeed = 5;
	private int itemCollected = 0;
	/**
	 * True means facing right; this picks the tilt direction while airborne.
	 */
	private boolean directionSquirrelLastFaced = true;
	private int width;
	private float height;
	private float originalY;
	private float originalX;
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	private Circle boundingCircle;
	private boolean isAlive;
	private boolean isEaten;
	
	public Squirrel(float x, float y, int width, int height) {
		this.width = width;
		this.height = height;
		originalY = y;
		originalX = x;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, 120);
		boundingCircle = new Circle();
		isAlive = true;
		isEaten = false;
	}

	public void update(float delta) {

		// An eaten squirrel drifts right 3 units per frame; the 446 clamp below applies only while
		// alive, so it can leave the screen.
		if (isEaten == true && isAlive == false){
			position.x = position.x + 3;
		}
		if (position.x > 446 && isAlive){
			position.x = 446;			
		}
		if (position.x < 0){
			position.x = 0;
		}
		if (itemCollected == 1){
			runningSpeed = 7;
		}
		else{
			runningSpeed = 5;
		}
		// Physics run only above the starting y or once GameWorld.scroller reports more than 10
		// branch hits; fall speed is capped at 200, and the tilt changes by 50 per second up to
		// plus or minus 30.
		if (position.y < originalY || GameWorld.scroller.getBranchHit() > 10) {
			if (velocity.y > 200){
				velocity.y = 200;
			}
			if (directionSquirrelLastFaced == true){
				rotation += 50 * delta;
				if (rotation > 30) {
					rotation = 30;
				}
			}
			if (directionSquirrelLastFaced == false){
				rotation -= 50 * delta;
				if (rotation < -30) {
					rotation = -30;
				}				
			}
			// Both steps scale by twice delta, and cpy leaves the stored acceleration and velocity
			// unscaled.
			velocity.add(acceleration.cpy().scl(delta*2));

			position.add(velocity.cpy().scl(delta * 2));
		}
		if (position.y >= originalY){
			rotation = 0;
		}

		// update positions
		if (position.x >= positionOnScreenTouched && isSitting == false && position.x > 0 && isAlive) {
			position.x -= runningSpeed;
		}


		if (position.x < positionOnScreenTouched && isSitting == false && position.x < 460 && isAlive) {
			position.x += runningSpeed;
		}


		// update bounding circle
		boundingCircle.set(position.x + 17, position.y +  8, 6.5f);
	}


	public void updateReady(float runTime) {
	}

	public boolean isFalling() {
		// Counts as falling only when the downward speed is above 20.
		return (velocity.y > 20);
	}

	public boolean shouldntRun() {
		return (isAlive != true);
	}

	public void onClick(int xofScreenTouched) {
		positionOnScreenTouched = xofScreenTouched;
	}

	public float originalY() {
		return originalY;
	}


	public void fly() {

		// The squirrel jumps only while alive, above y 70, and at least 45 units from the target,
		// measured from x minus half the width.
		if (Math.abs(positionOnScreenTouched - (position.x - width / 2f)) >= 45 && isAlive && position.y > 70) {
			velocity.y = -30;
			rotation = 0;
			position.y -= 1;
		}
	}
	
	public boolean directionSquirrelLastFaced() {
		return directionSquirrelLastFaced;
	}

	public void directionSquirrelLastFacedRight() {
		directionSquirrelLastFaced = true;
	}
	
	public void directionSquirrelLastFacedLeft() {
		directionSquirrelLastFaced = false;
	}
	
	public float getPositionOnScreenTouched(){
		return positionOnScreenTouched;
	}
	
	public int getItemCollected(){
		return itemCollected;
	}
	
	public void itemCollectedSpecial1(){
		itemCollected = 1;
	}
	
	public void itemCollectedSpecial2(){
		itemCollected = 2;
	}
	
	public void die() {
		isAlive = false;
	}
	
	public void isSitting() {
		isSitting = true;
	}
	
	public void isNotSitting() {
		isSitting = false;
	}


	public void isEaten() {
		// sound fx
		if (AssetLoader.playSFX() && !isEaten){
			AssetLoader.eaten.play();
		}
		// Target 500 lies past the 446 clamp, but with isAlive false the running code is skipped,
		// so the drift in update moves it instead.
		positionOnScreenTouched = 500;
		isEaten = true;
		isAlive = false;
	}

	public void gameOver() {
		isAlive = false;
	}
	
	public boolean eaten() {
		return isEaten;
	}

	public void decelerate() {

	}


	/**
	 * positionOnScreenTouched and the facing direction are not reset and keep their last values.
	 */
	public void onRestart() {
		rotation = 0;
		itemCollected = 0;
		position.y = originalY;
		position.x = originalX;
		velocity.x = 0;
		velocity.y = 0;
		acceleration.x = 0;
		acceleration.y = 120;
		isAlive = true;
		isEaten = false;
	}


	// getters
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
