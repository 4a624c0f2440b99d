package ellanix.kids.coco.coco_GameObjects;

/**
 * A strip of seabed grass. Two strips laid end to end take turns scrolling across the screen.
 */
public class Grass extends Scrollable {

	public Grass(float x, float y, int width, int height, float scrollSpeed) {
	    super(x, y, width, height, scrollSpeed);
	}

	public void onRestart(float x, float scrollSpeed) {
	    velocity.x = scrollSpeed;
	    reset(x);
	}
}
