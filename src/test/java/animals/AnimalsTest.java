/*
 * Tests the Animals activity through its views: rounds of animal buttons across three rows, and
 * number pictures and sounds on each tap. The tests expect the next round to start after a wait,
 * with one more animal each round. Each wait is made by idling the main looper, so no real time
 * passes.
 */
package animals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.mygdx.game.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimalsTest {
    private Animals activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Animals.class).setup().get();
    }

    private LinearLayout row(int id) {
        return activity.findViewById(id);
    }

    /**
     * Collects the children of the three rows in row order; any child that is not an ImageButton
     * fails the cast.
     */
    private List<ImageButton> animals() {
        List<ImageButton> buttons = new ArrayList<>();
        for (int id : new int[] {R.id.row1, R.id.row2, R.id.row3}) {
            for (int i = 0; i < row(id).getChildCount(); i++) {
                buttons.add((ImageButton) row(id).getChildAt(i));
            }
        }
        return buttons;
    }

    /**
     * Runs the looper tasks due within the next second, which is how the tests reach the following
     * round.
     */
    private void nextRound() {
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void eachTapCountsOnceWithNumberAndSound_thenOneMoreAnimal() {
        ImageButton animal = animals().get(0);
        // The second tap on the same animal must change nothing: the picture stays one and the
        // sound for one plays exactly once.
        animal.performClick();
        animal.performClick();
        assertEquals(R.drawable.one, shadowOf(animal.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.one));
        assertEquals(1, shadowOf(activity.soundPool).getResourcePlaybacks(R.raw.one).size());
        nextRound();

        // In round two, tap order decides the number: the second button tapped first shows one,
        // and the first then shows two.
        List<ImageButton> two = animals();
        assertEquals(2, two.size());
        two.get(1).performClick();
        assertEquals(R.drawable.one, shadowOf(two.get(1).getDrawable()).getCreatedFromResId());
        two.get(0).performClick();
        assertEquals(R.drawable.two, shadowOf(two.get(0).getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.two));
    }

    @Test
    public void roundsFillTheRowsUpToTenThenStartAgainAtOne() {
        // Animals per row (row1/row2/row3, "-" for a hidden row) for rounds 1 to 10.
        String[] layouts = {"1--", "2--", "3--", "22-", "212", "33-", "313", "323", "333", "424"};
        // Each round's rows are checked, then every animal is tapped so that the next round can
        // begin.
        for (String layout : layouts) {
            int[] rows = {R.id.row1, R.id.row2, R.id.row3};
            for (int r = 0; r < 3; r++) {
                char c = layout.charAt(r);
                // The layout string is the assertion message, so a failure names the round.
                assertEquals(layout, c == '-' ? View.GONE : View.VISIBLE, row(rows[r]).getVisibility());
                if (c != '-') {
                    // c - '0' turns the digit into the expected number of animals in that row.
                    assertEquals(layout, c - '0', row(rows[r]).getChildCount());
                }
            }
            List<ImageButton> round = animals();
            for (ImageButton animal : round) {
                animal.performClick();
            }
            nextRound();
        }
        // After the tenth round, a round of a single animal is expected again.
        assertEquals(1, animals().size());
    }
}
