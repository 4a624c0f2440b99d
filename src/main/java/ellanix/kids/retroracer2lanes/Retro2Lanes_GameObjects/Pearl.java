package ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/***********************************************************************************
 * Pearl Class for the points (pearls) our car can collect
 **********************************************************************************/
public class Pearl extends Scrollable {

    private Random r;
    private Rectangle pearl;    // This is our Rectangle object that include the pearl for collision detection
    private float groundY;
    private boolean pearlScored = false;  // This is a flag for us to know whether this pearl has been collected by the car

    public Pearl(float x, float y, int width, int height, float scrollSpeed, float groundY) {
        super(x, y, width, height, scrollSpeed);

        r = new Random();
        pearl = new Rectangle();
        this.groundY = groundY;

    }

    /** Our pearl scrolls along with the background **/
    @Override
    public void update(float delta) {
        super.update(delta);
        // Our Rectangle's x and y coordinates should be updated along with our pearl
        pearl.set(position.x, position.y, width, height);
    }

    @Override
    public void reset(float newX) {
        super.reset(newX);
        // Clearing the flag lets a recycled pearl be collected again.
        pearlScored = false;
    }

    public void onRestart(float x, float scrollSpeed) {
        // Speed is set first. reset then places the pearl at the given coordinate and clears the
        // scored flag.
        velocity.y = scrollSpeed;
        reset(x);
    }

    public void UpdateScrollSpeed(float scrollSpeed) {
        velocity.y = scrollSpeed;
    }

    public Rectangle getPearl() {
        return pearl;
    }

    /** This method will return a boolean that tells us if the car touches the pearl **/
    public boolean collides(Car car) {
        // This quick check uses only x against the Car's right edge. Every pearl left of that edge
        // goes on to the exact overlap test.
        if (position.x < car.getX() + car.getWidth()) {
            return (Intersector.overlaps(car.getBoundingCircle(), pearl));
        }
        return false;
    }

    public boolean pearlScored() {
        return pearlScored;
    }

    /**
     * Stays set until reset or another call clears it.
     */
    public void setScored(boolean b) {pearlScored = b; }  // Marks the Pearl as collected
}
