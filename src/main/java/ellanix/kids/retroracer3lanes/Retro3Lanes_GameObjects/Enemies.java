/*
 * A scrolling enemy that keeps eight rectangles, and update gives every one of them the same box
 * at its current position. collides first tests a coarse window around the car. Only inside that
 * window does it test the car's circle against six of the rectangles, marking the car eaten on a
 * hit. Vertical speed and x are set from outside through onRestart, UpdateScrollSpeed and
 * UpdatePositionX, and stop zeroes the vertical speed.
 */
package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Enemies extends EnemiesScrollable {

    private Random r;
    private Rectangle enemy1, enemy2, enemy3, enemy4, enemy5, enemy6, guppy1, guppy2;
    public static final int Horizontal_GAP = 45;
    public static final int SKULL_WIDTH = 24;
    public static final int SKULL_HEIGHT = 11;
    private float groundY;
    private int Min, Max;

    public Enemies(float x, float y, int width, int height, float scrollSpeed) {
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

        groundY = groundY;


    }

    @Override
    public void update(float delta) {

        super.update(delta);

        // These run after super.update, so the boxes use the position it leaves. Because all eight
        // boxes are identical, any one overlap test answers for all of them.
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
        // Places the enemy 375 above the given y. For example, y = 400 gives 25.
        position.y = y - 375;
        velocity.y = scrollSpeed;
    }

    public void UpdateScrollSpeed(float scrollSpeed) {

        velocity.y = scrollSpeed;
    }

    public void UpdatePositionX(float x) {

        position.x = x;
    }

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

    public boolean collides(Car car) {

        // For a car at x = 200, width 20 and height 30, the enemy's x must lie strictly between
        // 175 and 210. Its y must lie strictly between car y - 30 and car y + 15.
        if (position.x < car.getX() + car.getWidth() - 10 &&
                position.x > car.getX() - car.getWidth() - 5 &&
                position.y < car.getY() + car.getHeight() - 15 &&
                position.y > car.getY() - 0 - car.getHeight()) {

            // Only enemy1 to enemy6 are tested. The guppy rectangles never count here. Only a hit
            // marks the car eaten.
            if (Intersector.overlaps(car.getBoundingCircle(), enemy1) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy2) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy3) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy4) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy5) ||
                    Intersector.overlaps(car.getBoundingCircle(), enemy6)) {
                // This also sets the car's isAlive to false. The death sound plays only on the
                // car's first call.
                car.isEaten();
                return true;
            }
        }

        return false;

    }


    @Override
    public void stop() {

        // Only vertical motion stops, and x keeps its value.
        velocity.y = 0;

    }
}
