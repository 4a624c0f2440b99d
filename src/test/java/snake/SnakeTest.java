/*
 * Exercises the snake view under Robolectric by calling updateGame one frame at a time and reading
 * or overwriting its private fields by reflection. Tests can thus place the mouse and berry, check
 * the head, direction and score, and confirm the high score kept through SharedPreference. Keys go
 * in through the activity's onKeyDown and swipes as down/up pairs straight to the view's
 * onTouchEvent.
 */
package snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import ellanix.kids.game.launcher.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SnakeTest {
    private StartSnake activity;
    private SnakeView view;

    @Before
    public void setUp() {
        // Created but not resumed, so no game thread runs; the test drives updateGame itself.
        activity = Robolectric.buildActivity(StartSnake.class).create().get();
        view = activity.snakeView;
    }

    private Object get(String name) throws Exception {
        Field field = SnakeView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }

    private void set(String name, int value) throws Exception {
        Field field = SnakeView.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(view, value);
    }

    private void key(int keyCode) {
        // Calls the activity's handler directly rather than dispatching the event through the view
        // system.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private void swipe(float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // No MOVE events are sent; the gesture is given only by its start and end points.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private int headX() throws Exception {
        // Index 0 of the coordinate arrays is the head.
        return ((int[]) get("m_SnakeXs"))[0];
    }

    private int headY() throws Exception {
        return ((int[]) get("m_SnakeYs"))[0];
    }

    /** Runs frames until the snake hits a wall. */
    private void runIntoWall() {
        for (int i = 0; i < 200; i++) {
            view.updateGame();
        }
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void theWholeGridLiesOnTheView() throws Exception {
        // visible() attaches the view so it is laid out; under this qualifier the test expects a
        // view 1920 pixels high.
        StartSnake shown = Robolectric.buildActivity(StartSnake.class).create().visible().get();
        view = shown.snakeView;
        assertEquals(1920, view.getHeight());
        // Rows times block size must fit inside the view's height, so no row is cut off.
        assertTrue((int) get("m_NumBlocksHigh") * (int) get("m_BlockSize") <= view.getHeight());
    }

    @Test
    public void steersByKeysAndTouch_eatsAndStoresHighScore() throws Exception {
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        // The first update turns the snake down; each update after that moves the head one row
        // lower.
        view.updateGame();
        int y = headY();
        view.updateGame();
        assertEquals(y + 1, headY());

        // 200 px right and 10 px down is mostly horizontal, so the snake steers right.
        swipe(100, 100, 300, 110);
        int x = headX();
        view.updateGame();
        assertEquals(x + 1, headX());

        set("m_MouseX", headX());
        set("m_MouseY", headY());
        set("m_BerryX", 0);
        set("m_BerryY", 0);
        // The mouse sits on the head's cell, so this update eats it and the score becomes 1; the
        // berry is parked at (0, 0).
        view.updateGame();
        assertEquals(1, get("m_Score"));

        runIntoWall();
        assertEquals(1, new SharedPreference(activity).getInt("SnakeHighScore"));
    }

    @Test
    public void reversingAndShortSwipesAreIgnored() throws Exception {
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT while moving RIGHT would reverse the snake, so it is ignored.
        assertEquals(SnakeView.Direction.RIGHT, get("m_Direction"));
        swipe(300, 100, 100, 100);
        assertEquals(SnakeView.Direction.RIGHT, get("m_Direction"));
        // A 50 px vertical swipe is too short to count; the 200 px upward one that follows turns
        // the snake UP.
        swipe(100, 100, 100, 150);
        assertEquals(SnakeView.Direction.RIGHT, get("m_Direction"));
        swipe(100, 300, 100, 100);
        assertEquals(SnakeView.Direction.UP, get("m_Direction"));
    }

    @Test
    public void lowerScoreKeepsHighScore_andInputAfterDeathRestarts() throws Exception {
        // A stored best of 5 that the run's score of 1 must not replace.
        new SharedPreference(activity).putIntInPreferences(5, "SnakeHighScore");
        set("m_MouseX", 21);
        set("m_MouseY", headY());
        set("m_BerryX", 0);
        set("m_BerryY", 0);
        // The mouse is at x 21 on the head's row, and two updates bring the head onto it.
        view.updateGame();
        view.updateGame();
        assertEquals(1, get("m_Score"));
        runIntoWall();
        assertEquals(5, new SharedPreference(activity).getInt("SnakeHighScore"));

        // After death any key restarts: score 0, head back at x 20, and the pressed direction
        // taken.
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, get("m_Score"));
        assertEquals(20, headX());
        assertEquals(SnakeView.Direction.UP, get("m_Direction"));
    }
}
