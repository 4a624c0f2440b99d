package ellanix.kids.tico.Tico_GameObjects;

/**
 * One of the two grass strips laid end to end along the bottom.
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
