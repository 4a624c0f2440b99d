package ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers.AssetLoader;

/***********************************************************************************
 * This is the main player in our kids game.
 **********************************************************************************/
public class Car {

    /** The state of the main player - the Car **/
    private Vector2 position;
    private Vector2 velocity;
    private Vector2 acceleration;
    private float rotation;  // For handling tilt
    private int width;
    private float height;
    private float originalY;
    private Circle boundingCircle;
    private boolean isAlive, isEaten;

    // method that initializes the car
    public Car(float x, float y, int width, int height) {
        this.width = width;
        this.height = height;
        originalY = y;
        position = new Vector2(x, y);
        velocity = new Vector2(0, 0);
        // Positive y acceleration adds 120 to velocity.y per second of delta, until update caps
        // it.
        acceleration = new Vector2(0, 120);
        boundingCircle = new Circle();
        isAlive = true;
        isEaten = false;
    }

    /** Updates the velocity and bounding circle of the Car **/
    public void update(float delta) {
        // Apply acceleration
        velocity.add(acceleration.cpy().scl(delta));
        // Cap on velocity.y. From rest, 120 per second reaches 200 after about 1.67 seconds.
        if (velocity.y > 200) {
            velocity.y = 200;
        }
        // Keep the Car from going above the top limit
        if (position.y < -13) {
            position.y = -13;
            velocity.y = 0;
        }

        // Bounding circle should also be updated
        boundingCircle.set(position.x + 17, position.y + 8, 6.5f);
    }

    /** Updates the Car before the game starts **/
    public void updateReady(float runTime) {
    }

    /** Checks if the Car's vertical velocity is above the falling threshold **/
    public boolean isFalling() {
        // Above 20 counts as falling, so small downward speeds do not.
        return velocity.y > 20;
    }

    /** Checks if the player can still react to taps **/
    public boolean shouldntFlap() {
        return !isAlive;
    }

    /** Moves the Car to the other lane **/
    public void onClick() {
        if (isAlive) {
                // Only the two lane x values, 190 and 250 (60 apart), respond to a tap. They are
                // compared exactly, so any other x ignores the tap.
                if (position.x == 190) {
                    if (AssetLoader.playSFX()) {
                        AssetLoader.steer.play();
                    }
                    position.add(60, 0);
                } else if (position.x == 250) {
                    if (AssetLoader.playSFX()) {
                        AssetLoader.steer.play();
                    }
                    position.add(-60, 0);
                }
        }
    }

    /** Kill the Car **/
    public void die() {
        isAlive = false;
    }

    public void isEaten() {
        // The flag is checked before it is set, so the sound plays only on the first call. Later
        // calls just keep the Car dead.
        if (AssetLoader.playSFX() && !isEaten) {AssetLoader.dead.play();}
        isEaten = true;
        isAlive = false;
    }

    public boolean eaten() {
        return isEaten;
    }

    /** Decelerates the Car **/
    public void decelerate() {
    }

    /** This method is called when the user taps on the screen again
     *  to try again after the game is over **/
    public void onRestart() {
        // Position is not reset, so the Car restarts in whichever lane it was last in.
        rotation = 0;
        velocity.x = 0;
        velocity.y = 0;
        acceleration.x = 0;
        acceleration.y = 120;
        isAlive = true;
        isEaten = false;
    }

    /** Getters **/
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

    /** This method is used for collision detection **/
    public Circle getBoundingCircle() {
        return boundingCircle;
    }

    public boolean isAlive() {
        return isAlive;
    }
}
