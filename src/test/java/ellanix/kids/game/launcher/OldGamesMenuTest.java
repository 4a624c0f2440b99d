/*
 * Robolectric tests that build the games-only menu activity, click each of its buttons in order
 * and check which game activity each click starts. They also check the "isGameRunningOnTV"
 * preference, which reads 0 on a plain device and 1 once the leanback (TV) feature is reported.
 */
package ellanix.kids.game.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldGamesMenuTest {

    @Test
    public void eachButtonOpensItsGame() {
        MainActivity_Old_Method_With_Games_Only menu =
                Robolectric.buildActivity(MainActivity_Old_Method_With_Games_Only.class).setup().get();
        // The buttons sit two levels down: the content view's first child holds another group, and
        // that group's children are the buttons. If the layout nesting changes, this lookup
        // breaks.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        buttons = (ViewGroup) buttons.getChildAt(0);
        // The order matters, because button i must start games[i]. With nine classes listed, the
        // menu must have exactly nine buttons.
        Class<?>[] games = {TicoTheToucan.class, CocoTheClownfish.class, KikiTheSquirrel.class,
                RetroRacing2Lanes.class, RetroRacing3Lanes.class, snake.StartSnake.class, piano.StartPiano.class,
                animals.Animals.class, drawing.DrawingApplication.class};
        assertEquals(games.length, buttons.getChildCount());
        for (int i = 0; i < games.length; i++) {
            buttons.getChildAt(i).performClick();
            // Each click starts one activity, so the next started intent always belongs to the
            // button just clicked.
            assertEquals(games[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // No TV feature was set in this test, so the flag is stored as 0.
        assertEquals(0, new SharedPreference(menu).getInt("isGameRunningOnTV"));
    }

    @Test
    public void marksTheGamesAsRunningOnATv() {
        // The feature has to be reported before the activity is built, because the flag is checked
        // straight after setup().
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        MainActivity_Old_Method_With_Games_Only menu =
                Robolectric.buildActivity(MainActivity_Old_Method_With_Games_Only.class).setup().get();
        assertEquals(1, new SharedPreference(menu).getInt("isGameRunningOnTV"));
    }
}
