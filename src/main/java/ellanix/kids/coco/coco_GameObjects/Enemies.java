/*
 * A scrolling enemy whose eight collision rectangles are reset each frame to its current position
 * and size, and which can catch Coco. The superclass moves it in update, then the rectangles are
 * refreshed, so update must run before collides for the test to match this frame. collides runs a
 * cheap bounding-box check around Coco first and only then tests Coco's bounding circle against
 * six of the rectangles. A hit calls coco.isEaten(), which ends Coco's life.
 */
package ellanix.kids.coco.coco_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Enemies extends EnemiesScrollable {
	private Random r = new Random();
	private float groundY;
	private Rectangle enemy1;
	private Rectangle enemy2;
	private Rectangle enemy3;
	private Rectangle enemy4;
	private Rectangle enemy5;
	private Rectangle enemy6;
	private Rectangle guppy1;
	private Rectangle guppy2;
	/**
	 * Bounds for the random offset added to the speed in UpdateScrollSpeed.
	 */
	private int Min;
	private int Max;

	public static final int SKULL_WIDTH = 24;
	public static final int SKULL_HEIGHT = 11;
	public static final int VERTICAL_GAP = 45;

	public Enemies(float x, float y, int width, int height, float scrollSpeed, float groundY) {
	    super(x, y, width, height, scrollSpeed);
	    enemy1 = new Rectangle();
	    enemy2 = new Rectangle();
	    enemy3 = new Rectangle();
	    enemy4 = new Rectangle();
	    enemy5 = new Rectangle();
	    enemy6 = new Rectangle();
	    guppy1 = new Rectangle();
	    guppy2 = new Rectangle();
	    this.groundY = groundY;
	}

	@Override
	public void update(float delta) {
	    // The rectangles are set only after the superclass has moved the position, so each
	    // rectangle holds this frame's bounds.
	    super.update(delta);
	    enemy1.set(position.x, position.y, width, height);
	    enemy2.set(position.x, position.y, width, height);
	    enemy3.set(position.x, position.y, width, height);
	    enemy4.set(position.x, position.y, width, height);
	    enemy5.set(position.x, position.y, width, height);
	    enemy6.set(position.x, position.y, width, height);
	    guppy1.set(position.x, position.y, width, height);
	    guppy2.set(position.x, position.y, width, height);
	}
	
	@Override
	public void reset(float newX, float newY){
		super.reset(newX, newY);
	}
	public void onRestart(float x, float y, float scrollSpeed){
		reset(x, y);
	}
	/**
	 * nextInt(61) gives 0 to 60, so the offset is -40 to 20; for a scroll speed of -120 the enemy
	 * moves at -160 to -100, always leftward. A speed of 0 skips the roll and holds the enemy
	 * still.
	 */
	public void UpdateScrollSpeed(float scrollSpeed){
		if(scrollSpeed != 0){
		Min = -40;
		Max = 20;
		Random r = new Random();
		int RandomSpeed = r.nextInt((Max - Min) + 1) + Min;
	    velocity.x = RandomSpeed + scrollSpeed;	// random variation around the given scroll speed
		}else velocity.x = 0;
	}
	
	public Rectangle getEnemy1() {
	    return enemy1;
	}
	public Rectangle getEnemy2() {
	    return enemy2;
	}
	public Rectangle getEnemy3() {
	    return enemy3;
	}
	public Rectangle getEnemy4() {
	    return enemy4;
	}
	public Rectangle getEnemy5() {
	    return enemy5;
	}
	public Rectangle getEnemy6() {
	    return enemy6;
	}
	public Rectangle getGuppy1() {
	    return guppy1;
	}
	public Rectangle getGuppy2() {
	    return guppy2;
	}
	
	/**
	 * The four checks keep position.x between Coco's x minus width minus 5 and x plus width minus
	 * 10. For a Coco at x 33 and width 17 that is 11 to 40.
	 */
	public boolean collides(Coco coco) {
		boolean isCollided = false;
		// coarse proximity check around Coco before the precise circle/rectangle test
		if (position.x < coco.getX() + coco.getWidth() - 10f) {
		    if (position.x > coco.getX() - coco.getWidth() - 5f) {
		    	if (position.y < coco.getY() + coco.getHeight() - 15f) {
		            if (position.y > coco.getY() - 2f - coco.getHeight()) {
		        	    if (Intersector.overlaps(coco.getBoundingCircle(), enemy1)
		        	    		|| Intersector.overlaps(coco.getBoundingCircle(), enemy2)
		        	    		|| Intersector.overlaps(coco.getBoundingCircle(), enemy3)
		        	    		|| Intersector.overlaps(coco.getBoundingCircle(), enemy4)
		        	    		|| Intersector.overlaps(coco.getBoundingCircle(), enemy5)
		        	    		|| Intersector.overlaps(coco.getBoundingCircle(), enemy6)) {
		                // Marks Coco eaten and not alive. Coco plays the eaten sound only on the
		                // first hit, so repeated overlaps stay silent.
		                coco.isEaten();
		                isCollided = true;
		        	    }
		            }
		        }
		    }
		}
		return isCollided;
	}										
}
