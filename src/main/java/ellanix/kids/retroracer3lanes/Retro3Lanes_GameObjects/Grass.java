package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

/**
 * A strip of roadside grass. Two strips laid end to end take turns scrolling down the screen.
 */
public class Grass extends Scrollable {

    public Grass(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }

    public void onRestart(float y, float scrollSpeed) {
        velocity.y = scrollSpeed;
        reset(y);
    }

    public void UpdateScrollSpeed(float scrollSpeed) {
        velocity.y = scrollSpeed;
    }
}
