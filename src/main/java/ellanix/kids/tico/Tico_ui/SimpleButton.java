package ellanix.kids.tico.Tico_ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A button in game coordinates: pressed by a touch down inside it, clicked by a touch up inside
 * it while pressed.
 */
public class SimpleButton {

	private float x, y, width, height;
	private TextureRegion buttonUp;
	private TextureRegion buttonDown;
	private Rectangle bounds;
	private boolean isPressed = false;

	public SimpleButton(float x, float y, float width, float height, TextureRegion buttonUp,
			TextureRegion buttonDown) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batcher) {
		if (isPressed) {
			batcher.draw(buttonDown, x, y, width, height);
		} else {
			batcher.draw(buttonUp, x, y, width, height);
		}
	}

	public boolean isTouchDown(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			return true;
		}
		return false;
	}

	/**
	 * Any release clears the pressed state; only a release inside a pressed button counts.
	 */
	public boolean isTouchUp(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY) && isPressed) {
			isPressed = false;
			return true;
		}
		isPressed = false;
		return false;
	}
}
