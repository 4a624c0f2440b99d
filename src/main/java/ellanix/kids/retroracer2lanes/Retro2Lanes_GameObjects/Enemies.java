package ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/*****************************************************************************
 Our skulls scroll towards the car, so they extend the
 'EnemiesScrollable' class.
 ****************************************************************************/
public class Enemies extends EnemiesScrollable {

    public static final int SKULL_WIDTH = 24;     // the initial width of our skull
    public static final int SKULL_HEIGHT = 11;    // the initial height of our skull
    public static final int Horizontal_GAP = 45;

    private Rectangle enemy1, enemy2, enemy3;   // Rectangle objects for collision detection
    private Rectangle enemy4, enemy5, enemy6;
    private Rectangle guppy1,guppy2;

    private float groundY;

    private Random r;
    private int Max;
    private int Min;

    // In normal mode, the car has to maneuver between skulls!
    public Enemies(float x, float y, int width, int height, float scrollSpeed) {
        // The scroll speed passed in becomes the skull's downward velocity.
        super(x, y, width, height, scrollSpeed);

        r = new Random();
        enemy1 = new Rectangle();
        enemy2 = new Rectangle();
        enemy3 = new Rectangle();
        enemy4 = new Rectangle();
        enemy5 = new Rectangle();
        enemy6 = new Rectangle();
        guppy1 = new Rectangle();
        guppy2 = new Rectangle();
        this.groundY = groundY;
    }

    /**  With the help of our Rectangle objects, we update our skulls  **/
    @Override
    public void update(float delta) {
        super.update(delta);
        // Our Rectangles' coordinates should be updated along with our skulls
        enemy1.set(position.x, position.y, width, height);
        enemy2.set(position.x, position.y, width, height);
        enemy3.set(position.x, position.y, width, height);
        enemy4.set(position.x, position.y, width, height);
        enemy5.set(position.x, position.y, width, height);
        enemy6.set(position.x, position.y, width, height);
        guppy1.set(position.x, position.y, width, height);
        guppy2.set(position.x, position.y, width, height);
    }

    @Override
    public void reset(float newY) {
        super.reset(newY);
    }

    public void onRestart(float y, float scrollSpeed) {
        // 375 is subtracted, so the skull restarts higher than the y given. For example, y = -70
        // gives -445. Only y and speed change here; x stays in its current column.
        position.y = y - 375;  // Move the skull back above its starting position
        velocity.y = scrollSpeed;
    }

    // Getters
    public Rectangle getEnemy1() {
        return enemy1;
    }

    public Rectangle getEnemy2() {
        return enemy2;
    }

    public Rectangle getEnemy3() {
        return enemy3;
    }

    public Rectangle getEnemy4() {
        return enemy4;
    }

    public Rectangle getEnemy5() {
        return enemy5;
    }

    public Rectangle getEnemy6() {
        return enemy6;
    }

    public Rectangle getGuppy1() {
        return guppy1;
    }

    public Rectangle getGuppy2() {
        return guppy2;
    }

    /**
     * Positive values move the skull down the screen toward the Car.
     */
    public void UpdateScrollSpeed(float scrollSpeed) {
        velocity.y = scrollSpeed;
    }

    public void UpdatePositionX(float x) {
        position.x = x;
    }

    /** Stops the skulls from scrolling **/
    @Override
    public void stop() {
        // Only vertical speed is zeroed. update can still run and keeps the rectangles at the
        // skull's last position.
        velocity.y = 0;
    }
    /** This method will return a boolean that tells us if a collision occurred with the car.
     * The car will have to move left and right to avoid hitting the skulls.
     **/
    public boolean collides(Car car) {
        // First we check if the skull is close enough to the car to be collided with
        if (position.x < car.getX() + car.getWidth() -10 && position.x > car.getX() - car.getWidth() -5
                && position.y < car.getY() + car.getHeight() - 15 && position.y > car.getY() + 10 - car.getHeight()) {
            // If the skull is in the correct position, we simply check if the car is touching the skull,
            // and only a touch marks the Car eaten and dead
            if (Intersector.overlaps(car.getBoundingCircle(), enemy1) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy2) ||  // An intersector finds whether the two given shapes intersect or overlap
                    Intersector.overlaps(car.getBoundingCircle(), enemy3) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy4) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy5) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy6)) {
                car.isEaten();
                return true;
            }
        }
        // If the skull is not close enough for a potential collision, no collision has occurred
        return false;
    }

}
