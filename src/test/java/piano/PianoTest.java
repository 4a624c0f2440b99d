/*
 * Checks the piano activity under Robolectric by swapping in a mocked SoundPool and dispatching
 * made-up touches to its piano view. Key positions come from the view's size split into 15 white
 * keys, and sample ids are read from the activity's private int fields, so each press can be
 * matched to the play and stop calls it causes.
 */
package piano;

import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PianoTest {
    private StartPiano activity;
    private SoundPool pool;
    private float whiteKeyWidth;

    @Before
    public void setUp() {
        // setup() takes the activity through creation and layout, so the view has a width and
        // height before the key width is read.
        activity = Robolectric.buildActivity(StartPiano.class).setup().get();
        pool = mock(SoundPool.class);
        // Each sample plays as stream 100 + its sample id.
        when(pool.play(anyInt(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyFloat()))
                .thenAnswer(inv -> 100 + (int) inv.getArgument(0));
        // Swapped in after setup, so every play and stop caused by the touches below reaches the
        // mock.
        activity.soundPool = pool;
        whiteKeyWidth = activity.pianoView.getWidth() / 15f;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.pianoView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void pressAndRelease(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private float bottom() {
        // The last pixel row, below the black keys, where any x falls on a white key.
        return activity.pianoView.getHeight() - 1;
    }

    @Test
    public void keysPlayTheirNoteAndReleaseStopsIt() throws Exception {
        int c1 = field("c1"), c2 = field("c2"), c3 = field("c3");
        // Middles of the first, eighth and fifteenth white keys: C1, C2 and C3.
        pressAndRelease(whiteKeyWidth / 2, bottom());
        pressAndRelease(whiteKeyWidth * 7.5f, bottom());
        pressAndRelease(whiteKeyWidth * 14.5f, bottom());
        for (int sample : new int[] {c1, c2, c3}) {
            verify(pool).play(sample, 1.0F, 1.0F, 0, 0, 1.0F);
            // Each release stops the stream its press started, 100 + sample under the mock.
            verify(pool).stop(100 + sample);
        }
    }

    @Test
    public void blackKeyWinsOverTheWhiteKeyBelowIt() throws Exception {
        // The top of the border between C1 and D1 is C#1 (id 1).
        pressAndRelease(whiteKeyWidth, 1);
        verify(pool).play(eq(field("c1s")), anyFloat(), anyFloat(), anyInt(), anyInt(), anyFloat());
        verify(pool, never()).play(eq(field("c1")), anyFloat(), anyFloat(), anyInt(), anyInt(), anyFloat());
        // Below the black keys the same x is a white key again.
        pressAndRelease(whiteKeyWidth * 1.1f, bottom());
        verify(pool).play(eq(field("d1")), anyFloat(), anyFloat(), anyInt(), anyInt(), anyFloat());
    }

    /**
     * Expectations follow whatever ids the activity holds, since they are read from its private
     * fields.
     */
    private int field(String name) throws Exception {
        java.lang.reflect.Field field = StartPiano.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(activity);
    }
}
