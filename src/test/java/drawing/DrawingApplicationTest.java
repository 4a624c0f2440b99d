/*
 * Checks that a drag on the drawing activity's page leaves a line that a later stroke does not
 * erase, by painting the view into a bitmap and reading pixels. NATIVE graphics mode is used so
 * that drawing really changes pixels.
 */
package drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingApplicationTest {

    /**
     * Draws the whole view into a new ARGB bitmap and reads one pixel, so each check sees what the
     * view paints at that moment.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Events go through dispatchTouchEvent, the path a real touch takes, with down time and
        // event time both set to now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aDragLeavesALineThatStays() {
        DrawingApplication activity = Robolectric.buildActivity(DrawingApplication.class).setup().get();
        View page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.WHITE, pixel(page, 60, 50));

        touch(page, MotionEvent.ACTION_DOWN, 20, 50);
        touch(page, MotionEvent.ACTION_MOVE, 60, 50);
        touch(page, MotionEvent.ACTION_MOVE, 100, 50);
        touch(page, MotionEvent.ACTION_UP, 100, 50);
        // A second stroke elsewhere must not wipe the first.
        touch(page, MotionEvent.ACTION_DOWN, 20, 150);
        touch(page, MotionEvent.ACTION_UP, 100, 150);

        assertNotEquals(Color.WHITE, pixel(page, 60, 50));
        assertNotEquals(Color.WHITE, pixel(page, 60, 150));
        // Point (60, 100) lies between the two strokes at y 50 and y 150, so it must stay white.
        assertEquals(Color.WHITE, pixel(page, 60, 100));
    }
}
