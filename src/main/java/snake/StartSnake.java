package snake;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;

public class StartSnake extends Activity {

    // Declare an instance of SnakeView
    SnakeView snakeView;

    // This is the entry point to our game
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get a Display object to access screen details
        Display display = getWindowManager().getDefaultDisplay();
        // Load the resolution into a Point object
        Point size = new Point();
        // This size sets the block size and the grid height.
        display.getSize(size);

        // Initialize snakeView and set it as the view
        snakeView = new SnakeView(this, size);
        setContentView(snakeView);
    }

    //Intercept key events on the keyboard
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Reads the code from the event itself.
        int keyCode = event.getKeyCode();
        snakeView.dispatchKeyEvent(keyCode);
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only resume when the view has been initialized
        if (snakeView != null) {
            // Starts a new game thread each time; the join in pause ensures the old one has ended
            // first.
            snakeView.resume();
        }
    }

    // A method that handles what happens to a game
    // engine when the player clicks the pause button
    // or presses the home button
    @Override
    protected void onPause() {
        super.onPause();

        // If you didn't test for null and the snakeView
        // object hadn't been properly initialized
        // then when it came to resuming or pausing
        // it would throw a NullPointerException
        if (snakeView != null) {
            // Blocks until the game thread exits its loop.
            snakeView.pause();
        }
     }

   @Override
    public void onBackPressed() {
     super.onBackPressed();
     // Releases the shared static SoundPool; a new SnakeView creates another one in loadSound.
     SnakeView.killSoundPool();
     finish();
    }
}
