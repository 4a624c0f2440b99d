package ellanix.kids.coco.coco_ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * An on-screen button in game coordinates. A press counts only when the finger goes down and comes
 * up inside it.
 */
public class SimpleButton {

	private float x, y, width, height;
	private TextureRegion buttonUp;
	private TextureRegion buttonDown;
	private Rectangle bounds;
	private boolean isPressed = false;

	public SimpleButton(float x, float y, float width, float height,
	        TextureRegion buttonUp, TextureRegion buttonDown) {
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

	public boolean isTouchUp(int screenX, int screenY) {
	    // Only a pressed button is released by a touch inside it.
	    if (bounds.contains(screenX, screenY) && isPressed) {
	        isPressed = false;
	        return true;
	    }
	    // Any release elsewhere cancels the press.
	    isPressed = false;
	    return false;
	}
}
