/*
 * A downward-scrolling grass strip; onRestart sets its y and speed, but not the speed that start()
 * restores.
 */
package ellanix.kids.kiki.kiki_GameObjects;

public class Grass extends Scrollable {

    public Grass(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }

    public void onRestart(float y, float scrollSpeed) {
        position.y = y;
        velocity.y = scrollSpeed;
    }
}
