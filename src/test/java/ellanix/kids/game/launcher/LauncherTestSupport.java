/*
 * Helpers the launcher tests share: starting the home screen and the activities it asks for,
 * reading preferences, finding tiles, faking installed apps and waiting for grids filled off the
 * main thread. Activities are started from the intents Robolectric records, and their results are
 * fed back through the home screen's shadow, which is how a test joins two screens. Grids are
 * polled with real sleeps and looper idling because their adapters arrive from a worker thread.
 */
package ellanix.kids.game.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.mygdx.game.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the launcher tests share: the home screen as a user starts it, installed apps, and the
 * grids that the parent screens fill on a worker thread.
 */
class LauncherTestSupport {

    static HomeActivity startHome() {
        // setup takes the activity through create, start, resume and visible, as a user launch
        // would.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static SharedPreference prefs() {
        // A new instance on each call, so tests read whatever has been stored most recently.
        return new SharedPreference(RuntimeEnvironment.getApplication());
    }

    /** Starts the activity that the given one asked for, as Android would. */
    static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // Taking the intent consumes it, so a second call sees the next started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T startNextForResult(Activity from, Class<T> expected, ShadowActivity.IntentForResult[] request) {
        // Filled into the caller's array so the same request can be passed to returnResult later.
        request[0] = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing was started for a result", request[0]);
        assertEquals(expected.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, request[0].intent).setup().get();
    }

    /** Hands the finished activity's result back to the home screen. */
    static void returnResult(HomeActivity home, ShadowActivity.IntentForResult request, Activity finished) {
        // The recorded request is matched by its intent to find the request code, and the finished
        // activity's code and data are delivered to the home screen's result handling.
        shadowOf(home).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static ImageButton tileShowing(HomeActivity home, String imageOnTile) {
        SharedPreference prefs = prefs();
        // Looks through rows 1 to 6 for the first tile whose stored image matches, failing the
        // test if none does.
        for (int row = 1; row <= 6; row++) {
            // Rows are found by resource name, so the ids need not be known at compile time.
            LinearLayout tiles = home.findViewById(home.getResources().getIdentifier("TilesRow" + row, "id", home.getPackageName()));
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if (imageOnTile.equals(prefs.getString(tiles.getChildAt(i).getId() + "ImageOnTile")))
                    return (ImageButton) tiles.getChildAt(i);
            }
        }
        throw new AssertionError("no tile shows " + imageOnTile);
    }

    /** An installed app with one launcher activity and a one-colour icon. */
    static void installApp(String packageName, CharSequence label, int iconColour) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The launch activity carries the label too, since app lists may read it from the activity
        // rather than the package.
        packages.addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN intent filter with the LAUNCHER category makes the app show up when launchable
        // apps are queried.
        packages.addIntentFilterForActivity(main, filter);
        // A 48 by 48 icon in one colour, so tile pixels can be checked against that colour.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(iconColour);
        packages.setApplicationIcon(packageName, new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
    }

    /** Waits for a grid that a worker thread fills. */
    static GridView loadedGrid(Activity activity, int gridId) throws InterruptedException {
        GridView grid = activity.findViewById(gridId);
        // Up to 500 tries of 10 ms, about five seconds, idling each time so the worker's post of
        // the adapter runs.
        for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the grid was never filled", grid.getAdapter());
        return grid;
    }

    static GridView loadedGrid(Activity activity) throws InterruptedException {
        return loadedGrid(activity, R.id.icon_selector);
    }

    static int positionOf(AdapterView<?> grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched by their toString text, which is the label a user sees.
            if (grid.getAdapter().getItem(i).toString().equals(label))
                return i;
        }
        // -1 when no item has the label, which tap passes on as the position.
        return -1;
    }

    static View tap(AdapterView<?> grid, String label) {
        int position = positionOf(grid, label);
        // The item view is built from the adapter directly so the click does not depend on the
        // grid having laid out its children.
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
        // Idling lets work the click posted, such as opening a dialog, finish before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }
}
