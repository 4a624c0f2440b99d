package ellanix.kids.coco.coco_GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import ellanix.kids.coco.coco_GameWorld.GameWorld;
import ellanix.kids.coco.coco_SSHelpers.AssetLoader;

/**
 * Player sprite: positive y is down, so gravity raises the vertical speed and taps set it upward.
 * Rotation tilts with the motion.
 */
public class Coco {
	
	private Vector2 position;
	private Vector2 velocity;
    private Vector2 acceleration;
    private float rotation;
	private int width;
	private float height;
	private Circle boundingCircle;
	private boolean isAlive;
	private boolean isEaten;
	private float originalY;	// starting height of Coco, used as the base of the floating animation on the sin graph before a level starts.

	
	public Coco(float x, float y, int width, int height){
		this.width = width;
		this.height = height;
		originalY = y;
        position = new Vector2(x, y);
        velocity = new Vector2(0,0);
        acceleration = new Vector2 (0,120);
        boundingCircle = new Circle();
        isAlive = true;
        isEaten = false;
	}
	
	public void update(float delta) {
		
		// Example: acceleration 120 at delta 0.016 adds about 1.9 to the speed each frame.
		velocity.add(acceleration.cpy().scl(delta));

	    if (velocity.y > 200) {
	    	velocity.y = 200;	//set the terminal velocity
	    }
	    if (position.y < -13) {
	        position.y = -13;		//set the max height Coco can swim up to, otherwise he could disappear off the top of the screen
	        velocity.y = 0;			//stop his vertical movement while he is up there
	    }

	    // Scale a copy so velocity itself is not shrunk by delta.
	    position.add(velocity.cpy().scl(delta));

	    // Calculate the rotation, but min/max it
	    if (velocity.y < 0) {
	        // Nose turns up at 80 per second while rising, and is capped at -10.
	        rotation -= 80 * delta;

	        if (rotation < -10) {
	            rotation = -10;
	        }
	    }
        
	    if (isFalling() || !isAlive) {
	        // Nose turns down at 50 per second, capped at 20.
	        rotation += 50 * delta;
	        if (rotation > 20) {
	            rotation = 20;
	        }

	    }

	    boundingCircle.set(position.x + 17, position.y + 8, 6.5f);		//update the bounding circle used for collisions with obstacles, enemies and pearls
	}
	
	public void updateReady(float runTime) {

	    // Swings 2 units either side of the start height, with a period of 2π/7, about 0.9 s.
	    position.y = originalY + 2 * (float)Math.sin(7 * runTime);	// floating animation around the starting height

	}
    /**
     * Threshold is 20, not 0. After a -70 flap, gravity 120 needs 0.75 s to reach it, so the nose
     * stays up at first.
     */
    public boolean isFalling() {
        return velocity.y > 20;
    }

    public boolean shouldntFlap() {
        return !isAlive;
    }

	public void onClick() {
	    if (isAlive) {
	    	if(AssetLoader.playSFX())
	    		AssetLoader.swim.play();
	    	// Sets rather than adds, so rapid taps don't stack speed.
	    	velocity.y =-70;
	    }
	}
	public void onClickStartSwimming() {
	    if (isAlive) {
	        GameWorld.scroller.start();
	        if(AssetLoader.playSFX())
	        	AssetLoader.swim.play();
	        velocity.y =-35;
	    }
	}
	
	public void onClickStopSwimming() {
	    if (isAlive) {
	        GameWorld.scroller.stopSwimming();
	    }
	}
	
	
	/**
	 * Acceleration is kept, so Coco sinks from rest.
	 */
	public void die() {
	    isAlive = false;
	    velocity.y = 0;
	}
	
	/**
	 * The sound plays only on the first call. Every call marks Coco eaten and dead.
	 */
	public void isEaten() {
		if(AssetLoader.playSFX()){
			if(isEaten == false)
				AssetLoader.eaten.play();
		}
		isEaten=true;
		isAlive = false;		
	}
	public boolean eaten() {
		return isEaten;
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
	    isEaten = false;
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
