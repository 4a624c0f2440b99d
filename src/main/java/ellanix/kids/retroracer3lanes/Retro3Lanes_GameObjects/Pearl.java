/*
 * A scrolling pickup with one rectangle that update keeps at its position. collides checks the
 * car's circle against that rectangle. The scored flag records whether the pearl was counted, and
 * every reset clears it, so a recycled pearl can score again.
 */
package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Pearl extends Scrollable {

    // Variables
    private Random r;
    private Rectangle pearl;

    private boolean pearlScored = false;
    private float groundY;

    public Pearl(float x, float y, int width, int height, float scrollSpeed, float groundY) {
        super(x, y, width, height, scrollSpeed);
        r = new Random();
        pearl = new Rectangle();
        this.groundY = groundY;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The rectangle is refreshed after super.update, so it matches the position that update
        // leaves.
        pearl.set(position.x, position.y, width, height);
    }

    @Override
    public void reset(float newX) {
        super.reset(newX);
        pearlScored = false;
    }

    public void onRestart(float x, float scrollSpeed) {
        // The speed is set first, then the overridden reset runs, so the scored flag is cleared as
        // well.
        velocity.y = scrollSpeed;
        reset(x);
    }


    public void UpdateScrollSpeed(float scrollSpeed) {

        velocity.y = scrollSpeed;
    }

    public Rectangle getPearl() {
        return pearl;
    }

    public boolean collides(Car car) {
        // A pre-check on the pearl's left edge. For a car at x = 200 and width 20, the pearl's x
        // must be below 220 before the circle test runs.
        if (position.x < car.getX() + car.getWidth()) {
            return (Intersector.overlaps(car.getBoundingCircle(), pearl));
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
