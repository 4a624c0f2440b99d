package ellanix.kids.tico.Tico_GameObjects;

/**
 * A guppy swimming over the sea. It never touches Toco; guppy1 swims left and guppy2 right.
 */
public class Friendlies extends Scrollable {

	private boolean isScrolledRight;

	public Friendlies(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Off the screen once its head has passed the right edge of the 480 wide game.
		if (position.x > 480) {
			isScrolledRight = true;
		}
	}

	public void reset(float newX, float newY) {
		super.reset(newX);
		position.y = newY;
		isScrolledRight = false;
	}

	public void onRestart(float x, float y, float scrollSpeed) {
		velocity.x = scrollSpeed;
		reset(x, y);
	}

	public boolean isScrolledRight() {
		return isScrolledRight;
	}
}
