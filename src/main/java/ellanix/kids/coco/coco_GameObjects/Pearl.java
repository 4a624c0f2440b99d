/*
 * A collectible pearl that scrolls with the world and keeps a collision rectangle matched to its
 * position after each update. It also keeps a scored flag, which ScrollHandler sets on pickup, so
 * one pass awards it once. reset clears the flag so a recycled pearl can be collected again.
 */
package ellanix.kids.coco.coco_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Pearl extends Scrollable {
	
	private boolean pearlScored = false;
	private Random r = new Random();
	private Rectangle pearl;
	private float groundY;

	public Pearl(float x, float y, int width, int height, float scrollSpeed, float groundY) {
	    super(x, y, width, height, scrollSpeed);
	    pearl = new Rectangle();
	    this.groundY = groundY;
	}

	@Override
	public void update(float delta) {
	    super.update(delta);
	    pearl.set(position.x, position.y, width, height);
	} 
	 
	@Override
	public void reset(float newX) {
	    super.reset(newX);
	    pearlScored = false;
	}
	
	public void onRestart(float x, float scrollSpeed) {
		velocity.x = scrollSpeed;
		reset(x);
	}
	
	public void UpdateScrollSpeed(float scrollSpeed){
	    velocity.x = scrollSpeed;
	}
	
	public Rectangle getPearl() {
	    return pearl;
	}
	
	public boolean collides(Coco coco) {
	    // The circle test runs only once the pearl's left edge is left of Coco's right edge.
	    if (position.x < coco.getX() + coco.getWidth()) {
	        return (Intersector.overlaps(coco.getBoundingCircle(), pearl));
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
