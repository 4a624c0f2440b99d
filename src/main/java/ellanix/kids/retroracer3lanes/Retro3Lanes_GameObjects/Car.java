/*
 * Models the player's car, which keeps a lane position, vertical motion state and a bounding
 * circle. update adds acceleration to velocity, caps and clamps it, then moves the circle to the
 * current position. Left and right taps step x by 60 while the car is alive. die and isEaten end
 * the car's life, and onRestart restores the motion state and flags. Enemies and Pearl test the
 * circle from getBoundingCircle.
 */
package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import ellanix.kids.retroracer3lanes.Retro3Lanes_SSHelpers.AssetLoader;

public class Car {

    private Vector2 position, velocity, acceleration;
    private int width;
    private float height;
    private float originalY, rotation;
    private Circle boundingCircle;

    private boolean isAlive, isEaten;

    public Car(float x, float y, int width, int height) {
        this.width = width;
        this.height = height;
        originalY = y;

        position = new Vector2(x, y);
        velocity = new Vector2(0, 0);
        // A fixed 120 per second squared along y, which onRestart restores.
        acceleration = new Vector2(0, 120);

        boundingCircle = new Circle();

        isAlive = true;
        isEaten = false;

    }

    public void update(float delta) {

        // The copy keeps the stored acceleration unscaled. For example, a 0.5 s frame adds 120 *
        // 0.5 = 60 to velocity.y.
        velocity.add(acceleration.cpy().scl(delta));

        if (velocity.y > 200)
            velocity.y = 200;

        // y is held at -13, and the upward speed is cleared so it does not build up while clamped.
        if (position.y < -13) {
            position.y = -13;
            velocity.y = 0;
        }

        // Centred 17 right of and 8 above position with radius 6.5. Lane taps do not move the
        // circle until the next update.
        boundingCircle.set(position.x + 17, position.y + 8, 6.5f);
    }

    public void updateReady(float runTime) {
    }

    public boolean isFalling() {
        return velocity.y > 20;
    }

    public boolean shouldntFlap() {
        return !isAlive;
    }

    public void onClickRight() {

        // From x = 220, one right tap reaches 280 and further right taps are ignored. The left
        // limit at 160 works the same way.
        if (isAlive && position.x < 280) {

            if (AssetLoader.playSFX())
                AssetLoader.steer.play();

            position.add(60, 0);

        }
    }

    public void onClickLeft() {

        if (isAlive && position.x > 160) {

            if (AssetLoader.playSFX())
                AssetLoader.steer.play();

            position.add(-60, 0);

        }
    }

    public void die() {
        isAlive = false;
    }

    public void isEaten() {

        // The sound plays only on the first call, while both flags are set on every call.
        if (AssetLoader.playSFX()&&!isEaten)
        AssetLoader.dead.play();

        isEaten = true;
        isAlive = false;
    }

    public boolean eaten() {
        return isEaten;
    }

    public void decelerate() {
    }

    /**
     * Position and the bounding circle are left as they are, so the car keeps its lane.
     */
    public void onRestart() {
        rotation = 0;
        velocity.x = 0;
        velocity.y = 0;
        acceleration.x = 0;
        acceleration.y = 120;
        isAlive = true;
        isEaten = false;

    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    public Circle getBoundingCircle() {
        return boundingCircle;
    }

    public boolean isAlive() {
        return isAlive;
    }

}
