/*
 * Walks the home screen's user paths under Robolectric: the first-start tile layout, launching
 * games and installed apps from tiles, assigning a tile in edit mode, setting the background and
 * opening the clock. Tiles are found by the ImageOnTile preference stored for their view id,
 * clicked as a user would, and the activity the home screen asked for is then built from its
 * recorded intent. When that activity finishes, its result is handed back to HomeActivity so its
 * own result handling redraws the tile or background. Assertions read both stored preferences and
 * drawn bitmaps, so the keys and the drawing are checked together.
 */
package ellanix.kids.game.launcher;

import static ellanix.kids.game.launcher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.mygdx.game.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import piano.StartPiano;
import snake.StartSnake;

/** The home screen's jobs, each started from HomeActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

    /**
     * The fixed 1280 by 720 dp screen gives real widths, so each tile's right edge can be checked
     * against the screen edge.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    public void firstStartShowsTheTenDefaultTilesInRowsTwoToFour() throws Exception {
        HomeActivity home = startHome();
        // The orientation is read from the activity's manifest entry, not from the running
        // configuration.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                home.getPackageManager().getActivityInfo(home.getComponentName(), 0).screenOrientation);
        SharedPreference prefs = prefs();
        // Expected tile counts for rows 1 to 6: 3 + 3 + 4 gives the ten defaults, and rows without
        // tiles are expected to be hidden with GONE.
        int[] tilesInRow = {0, 3, 3, 4, 0, 0};
        for (int row = 1; row <= 6; row++) {
            // A static lookup by row name, so it works on the home screen most recently set up.
            LinearLayout tiles = HomeActivity.ReturnLinearTilesRow("TilesRow" + row);
            assertEquals("row " + row, tilesInRow[row - 1], tiles.getChildCount());
            assertEquals("row " + row, tilesInRow[row - 1] > 0 ? View.VISIBLE : View.GONE, tiles.getVisibility());
            for (int i = 0; i < tiles.getChildCount(); i++) {
                ImageButton tile = (ImageButton) tiles.getChildAt(i);
                // Each row's list holds tile view ids as strings, in the same order as the row's
                // children.
                assertEquals(prefs.getFavouriteList("TilesRow" + row)[i], "" + tile.getId());
                // getCurrent gives the normal-state bitmap of the tile's state list, 282 px wide
                // for each default game tile.
                assertEquals(282, ((BitmapDrawable) tile.getDrawable().getCurrent()).getBitmap().getWidth());
                assertTrue(tile.getWidth() > 0 && tile.getRight() <= 1280);
            }
        }
        // Tile preferences are keyed by the tile's view id followed by a suffix, here
        // "ImageOnTile".
        assertEquals("tico_the_toucan", prefs.getString(tileShowing(home, "tico_the_toucan").getId() + "ImageOnTile"));
        // Edit mode is reported as an int, 0 when off.
        assertEquals(0, HomeActivity.IsEditModeEnabled());
    }

    @Test
    public void tappingATileOpensItsGameAndAnUnknownOneOnlySaysSo() {
        HomeActivity home = startHome();
        tileShowing(home, "tico_the_toucan").performClick();
        assertEquals(TicoTheToucan.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tileShowing(home, "piano").performClick();
        assertEquals(StartPiano.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // "alphabet" is one of the default tiles, yet the test expects no activity to start, only
        // a toast.
        tileShowing(home, "alphabet").performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("This app is not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAnAppTileLaunchesTheInstalledPackage() {
        // Installed before the home screen starts, so the package manager already knows the app.
        installApp("com.example.paint", "Paint", Color.RED);
        HomeActivity home = startHome();
        ImageButton tile = tileShowing(home, "piano");
        // The tile keeps showing the piano image, but its app list now names only the installed
        // package, so the launch follows the list, not the image.
        prefs().clearList(tile.getId() + "AppList");
        prefs().addFavouriteItem("com.example.paint", tile.getId() + "AppList");
        tile.performClick();
        assertEquals("com.example.paint", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void inEditModeAGamePickedForATileIsStoredAndDrawn() {
        HomeActivity home = startHome();
        // Clicking the edit button turns edit mode on, reported as 1.
        home.findViewById(R.id.edit_tiles_button).performClick();
        assertEquals(1, HomeActivity.IsEditModeEnabled());
        ImageButton tile = tileShowing(home, "tico_the_toucan");
        Drawable before = tile.getDrawable();
        tile.performClick();
        // The positive button leads to the bundled-game picker; the negative one, used in the next
        // test, leads to the app-icon tile designer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's request for a result be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // One-element array used as an out value, so the request can be handed back later with the
        // result.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AddIncludedGame picker = startNextForResult(home, AddIncludedGame.class, request);
        // The picker is told which tile it serves through a string extra holding the tile's id.
        assertEquals("" + tile.getId(), request[0].intent.getStringExtra("tileID"));
        // Picking the label "Simple Snake" is expected to store the short name "snake".
        tap(picker.findViewById(R.id.icon_selector), "Simple Snake");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Only after the result reaches the home screen can its stored choice and redrawn tile be
        // checked.
        returnResult(home, request[0], picker);

        assertEquals("snake", prefs().getString(tile.getId() + "ImageOnTile"));
        assertEquals("snake", prefs().getFavouriteList(tile.getId() + "AppList")[0]);
        assertNotSame(before, tile.getDrawable());
        // A second click on the edit button leaves edit mode, so the next tile tap launches
        // instead of editing.
        home.findViewById(R.id.edit_tiles_button).performClick();
        tile.performClick();
        assertEquals(StartSnake.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAppGivenToATileWithACustomColourIsStoredAndDrawn() throws Exception {
        installApp("com.example.paint", "Paint", Color.RED);
        HomeActivity home = startHome();
        home.findViewById(R.id.edit_tiles_button).performClick();
        ImageButton tile = tileShowing(home, "snake");
        tile.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        CreateTileFromApplicationIcon designer = startNextForResult(home, CreateTileFromApplicationIcon.class, request);
        // Tapping an app in the designer's grid opens the tile dialog checked below.
        tap(loadedGrid(designer), "Paint");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner colour = dialog.findViewById(R.id.spinnerBgColor);
        colour.setSelection(2);
        // The listener is called directly so its work runs now; position 2 is expected to show the
        // hue, saturation, value and alpha bars.
        colour.getOnItemSelectedListener().onItemSelected(colour, null, 2, 2);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.hsva_bars).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // Every text of the dialog reads: on one line, in a colour unlike the dialog's background.
        int background = ((ColorDrawable) ((View) colour.getParent()).getBackground()).getColor();
        // The line count needs a laid-out view, which is why the looper was idled first.
        for (TextView text : new TextView[] {(TextView) colour.getSelectedView(),
                (TextView) ((Spinner) dialog.findViewById(R.id.spinnerIconSize)).getSelectedView(),
                dialog.findViewById(R.id.hue), dialog.findViewById(R.id.alpha),
                dialog.findViewById(R.id.BACK), dialog.findViewById(R.id.CANCEL), dialog.findViewById(R.id.OK)}) {
            assertEquals(text.getText().toString(), 1, text.getLineCount());
            assertNotEquals(background, text.getCurrentTextColor());
        }
        ((SeekBar) dialog.findViewById(R.id.hValue)).setProgress(120);
        ((SeekBar) dialog.findViewById(R.id.sValue)).setProgress(100);
        ((SeekBar) dialog.findViewById(R.id.vValue)).setProgress(100);
        ((SeekBar) dialog.findViewById(R.id.aValue)).setProgress(255);
        // Hue 120 with full saturation, value and alpha is pure green, the colour the OK press is
        // expected to store for the tile.
        dialog.findViewById(R.id.OK).performClick();
        returnResult(home, request[0], designer);

        SharedPreference prefs = prefs();
        assertEquals("com.example.paint", prefs.getString(tile.getId() + "ImageOnTile"));
        assertEquals("com.example.paint", prefs.getFavouriteList(tile.getId() + "AppList")[0]);
        assertEquals(Color.GREEN, prefs.getInt(tile.getId() + "AppIconBGcolor"));
        // The hue is also kept on its own key, separate from the tile's colour.
        assertEquals(120, prefs.getInt("PickColorHue"));
        // Pixel samples across the 282 px tile at height 141: the middle is the red icon, x 30 is
        // the green background, x 5 is the dark frame.
        Bitmap drawn = ((BitmapDrawable) tile.getDrawable().getCurrent()).getBitmap();
        assertEquals(Color.RED, drawn.getPixel(141, 141));
        assertEquals(Color.GREEN, drawn.getPixel(30, 141));
        assertEquals(Color.parseColor("#404040"), drawn.getPixel(5, 141));
    }

    @Test
    public void aBundledBackgroundBecomesTheHomeBackground() {
        HomeActivity home = startHome();
        // This button is expected to open the bundled backgrounds chooser, a different path from
        // the file browser below.
        home.findViewById(R.id.backgrounds_button).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        SetWallpaperToIncludedImage backgrounds = startNextForResult(home, SetWallpaperToIncludedImage.class, request);
        tap(backgrounds.findViewById(R.id.icon_selector), "Galaxy");
        // The choice is stored by the chooser itself, before any result reaches the home screen.
        assertEquals("galaxy", prefs().getString("wallpaper_location"));
        returnResult(home, request[0], backgrounds);

        Drawable background = home.findViewById(R.id.home_background).getBackground();
        // Robolectric records which resource a drawable came from, so the background can be
        // matched to the galaxy drawable.
        assertEquals(R.drawable.galaxy, shadowOf(background).getCreatedFromResId());
    }

    @Test
    public void anImageFilePickedInTheFileBrowserBecomesTheHomeBackground() throws Exception {
        // Robolectric gives each test its own external storage folder, so the file needs no
        // cleanup.
        File storage = Environment.getExternalStorageDirectory();
        File picture = new File(storage, "holiday.png");
        // A 40 by 30 solid magenta image, small enough that its size and colour show it was loaded
        // as written.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(picture.toPath(), png.toByteArray());
        HomeActivity home = startHome();
        home.findViewById(R.id.wallpaper_button).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        SetWallpaper browser = startNextForResult(home, SetWallpaper.class, request);
        ListView files = browser.getListView();
        // The file is found by its list label; a missing file gives position -1.
        files.performItemClick(null, positionOf(files, "holiday.png"), 0);
        assertEquals(picture.getPath(), prefs().getString("wallpaper_location"));
        // Back is expected to finish the browser, which ends its result for the home screen.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        returnResult(home, request[0], browser);

        Bitmap background = ((BitmapDrawable) home.findViewById(R.id.home_background).getBackground()).getBitmap();
        // Width 40 shows the home screen decoded the file itself, not a scaled copy.
        assertEquals(40, background.getWidth());
        assertEquals(Color.MAGENTA, background.getPixel(20, 15));
    }

    @Test
    public void theClockShowsTheTime() {
        HomeActivity home = startHome();
        home.findViewById(R.id.clock_button).performClick();
        ClockFullScreen clock = startNext(home, ClockFullScreen.class);
        // The clock screen is expected to run without an action bar.
        assertNull(clock.getActionBar());
        CustomDigitalClock time = clock.findViewById(R.id.clock);
        // The clock reads the real time and ticks on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // DateFormat.getTimeFormat follows the device's 12- or 24-hour setting, so the expected
        // text uses the same format as the clock.
        assertEquals(DateFormat.getTimeFormat(clock).format(new Date()), time.getText().toString());
    }
}
