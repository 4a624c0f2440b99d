/*
 * Robolectric tests, run with native graphics, for the screens a parent reaches from HomeActivity:
 * the app drawer, the approved-apps editor, the wallpaper file browser and a tile folder. Each
 * test installs fake apps or files, seeds the shared preferences and opens a screen, either from a
 * home button or with a direct intent. It then taps grid or list items by their label through the
 * LauncherTestSupport helpers. Results are read back from started intents, the latest dialog,
 * toasts, item backgrounds and the stored preference strings.
 */
package ellanix.kids.game.launcher;

import static ellanix.kids.game.launcher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannedString;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.mygdx.game.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The parent screens that the home screen's buttons open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentScreensTest {

    @Test
    public void theAppDrawerListsInstalledAppsLaunchesThemAndOffersAppInfo() throws Exception {
        // Two fake apps are installed. "Secret" is then put on "HiddenAppsList", so the drawer
        // must leave it out.
        installApp("com.example.paint", "Paint", Color.RED);
        installApp("com.example.secret", "Secret", Color.BLUE);
        prefs().addFavouriteItem("com.example.secret", "HiddenAppsList");
        HomeActivity home = startHome();
        home.findViewById(R.id.apps_button).performClick();
        AppsListActivity drawer = startNext(home, AppsListActivity.class);
        GridView apps = loadedGrid(drawer);
        // A position of -1 means no item in the grid carries that label.
        assertEquals(-1, positionOf(apps, "Secret"));

        tap(apps, "Paint");
        assertEquals("com.example.paint", shadowOf(drawer).getNextStartedActivity().getComponent().getPackageName());

        int paint = positionOf(apps, "Paint");
        // The long click goes straight through the grid's listener with a null view, passing the
        // item's position as both position and id.
        apps.getOnItemLongClickListener().onItemLongClick(apps, null, paint, paint);
        // The dialog's last button, the one with its own background, reads "App info" in the
        // drawer.
        Button appInfo = ShadowDialog.getLatestDialog().findViewById(R.id.item6_lastitem_thishasdifferent_bg);
        assertEquals("App info", appInfo.getText().toString());
        appInfo.performClick();
        // App info opens the system details page, with the data set to "package:" followed by the
        // package name.
        Intent settings = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.paint", settings.getDataString());

        // "App Settings" is itself a grid item. Tapping it returns RESULT_OK and finishes the
        // drawer instead of launching anything.
        tap(apps, "App Settings");
        assertEquals(Activity.RESULT_OK, shadowOf(drawer).getResultCode());
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void theApprovedListTogglesAndDoneCloses() throws Exception {
        installApp("com.example.paint", "Paint", Color.RED);
        HomeActivity home = startHome();
        home.findViewById(R.id.approved_apps_button).performClick();
        AddRemoveAppsActivity approved = startNext(home, AddRemoveAppsActivity.class);
        // The home button names the preference to edit through the "AppList" extra.
        assertEquals("ApprovedAppList", approved.getIntent().getStringExtra("AppList"));
        GridView apps = loadedGrid(approved);

        // The first tap adds the package and gives the item the approved colour. The second tap
        // removes it again, leaving an empty string and the unapproved colour. Each tap returns
        // the tapped item view, so its background can be checked.
        View item = tap(apps, "Paint");
        assertEquals("com.example.paint", prefs().getString("ApprovedAppList"));
        assertEquals(Color.parseColor("#BF90EE90"), ((ColorDrawable) item.getBackground()).getColor());
        item = tap(apps, "Paint");
        assertEquals("", prefs().getString("ApprovedAppList"));
        assertEquals(Color.parseColor("#BFFF7F7F"), ((ColorDrawable) item.getBackground()).getColor());

        // "Done" is always the last item in the grid, at count - 1.
        assertEquals(apps.getAdapter().getCount() - 1, positionOf(apps, "Done"));
        tap(apps, "Done");
        assertTrue(approved.isFinishing());
    }

    @Test
    public void theFileBrowserShowsFoldersAndImagesAndPicksOnlyImages() throws Exception {
        // The storage root holds a folder, a text file and a dot-prefixed image. The folder holds
        // an image with an upper-case extension.
        File storage = Environment.getExternalStorageDirectory();
        File pictures = new File(storage, "Pictures");
        pictures.mkdirs();
        Files.write(new File(storage, "notes.txt").toPath(), new byte[]{1});
        Files.write(new File(storage, ".hidden.png").toPath(), new byte[]{1});
        Files.write(new File(pictures, "Beach.JPG").toPath(), new byte[]{1});
        HomeActivity home = startHome();
        home.findViewById(R.id.wallpaper_button).performClick();
        SetWallpaper browser = startNextForResult(home, SetWallpaper.class, new org.robolectric.shadows.ShadowActivity.IntentForResult[1]);
        ListView files = browser.getListView();
        // At the root, hidden (dot-prefixed) files are not listed, and there is no "../" entry.
        assertEquals(-1, positionOf(files, ".hidden.png"));
        assertEquals(-1, positionOf(files, "../"));

        // Picking a file that is not an image stores no wallpaper path.
        files.performItemClick(null, positionOf(files, "notes.txt"), 0);
        assertEquals(null, prefs().getString("wallpaper_location"));

        // Folders are listed with a trailing slash. Opening one shows its path in the label and
        // puts "../" first in the list.
        files.performItemClick(null, positionOf(files, "Pictures/"), 0);
        assertEquals(pictures.getPath(), ((android.widget.TextView) browser.findViewById(R.id.path)).getText().toString());
        assertEquals(0, positionOf(files, "../"));
        // The upper-case ".JPG" still counts as an image, and its full path is stored under
        // "wallpaper_location".
        files.performItemClick(null, positionOf(files, "Beach.JPG"), 0);
        assertEquals(new File(pictures, "Beach.JPG").getPath(), prefs().getString("wallpaper_location"));

        // Back first climbs to the parent folder without finishing. Only a back pressed at the
        // root finishes the browser.
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        assertEquals(storage.getPath(), ((android.widget.TextView) browser.findViewById(R.id.path)).getText().toString());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aTileFolderListsItsInstalledAppsLaunchesThemAndRemovesOne() throws Exception {
        installApp("com.example.paint", "Paint", Color.RED);
        installApp("com.example.chess", "Chess", Color.BLUE);
        SharedPreference prefs = prefs();
        prefs.addFavouriteItem("com.example.paint", "5AppList");
        // "com.example.gone" is never installed, so the folder has one stale entry sitting between
        // two real apps.
        prefs.addFavouriteItem("com.example.gone", "5AppList");
        prefs.addFavouriteItem("com.example.chess", "5AppList");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), z_TileDrawerListActivity_NotUsed.class)
                .putExtra("AppList", "5AppList");
        z_TileDrawerListActivity_NotUsed folder = org.robolectric.Robolectric.buildActivity(z_TileDrawerListActivity_NotUsed.class, intent).setup().get();
        GridView apps = folder.findViewById(R.id.apps_list);
        // Only the two installed apps are shown. The stored list is rewritten without the missing
        // package, and the remaining order is kept.
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("com.example.paint,com.example.chess", prefs.getString("5AppList"));

        tap(apps, "Paint");
        assertEquals("com.example.paint", shadowOf(folder).getNextStartedActivity().getComponent().getPackageName());

        int chess = positionOf(apps, "Chess");
        apps.getOnItemLongClickListener().onItemLongClick(apps, null, chess, chess);
        Dialog options = ShadowDialog.getLatestDialog();
        // In this dialog, item1 starts an intent whose data is "package:" plus the long-pressed
        // app's package.
        options.findViewById(R.id.item1).performClick();
        assertEquals("package:com.example.chess", shadowOf(folder).getNextStartedActivity().getDataString());
        // The dialog is opened again, and this time its last button removes Chess from "5AppList",
        // leaving only Paint.
        apps.getOnItemLongClickListener().onItemLongClick(apps, null, chess, chess);
        ShadowDialog.getLatestDialog().findViewById(R.id.item6_lastitem_thishasdifferent_bg).performClick();
        assertEquals("com.example.paint", prefs.getString("5AppList"));
    }

    @Test
    public void aTileFolderListsAStyledLabelAndDoesNotLaunchAnAppWithoutALaunchEntry() throws Exception {
        // The label is a SpannedString, so the folder has to list and match a styled label as well
        // as a plain one.
        installApp("com.example.chess", new SpannedString("Chess"), Color.BLUE);
        installApp("com.example.widget", "Widget", Color.GREEN);
        // Removing the widget's main activity leaves the package installed but with no launch
        // entry. It still stays in the folder.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(new ComponentName("com.example.widget", "com.example.widget.Main"));
        prefs().addFavouriteItem("com.example.chess", "5AppList");
        prefs().addFavouriteItem("com.example.widget", "5AppList");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), z_TileDrawerListActivity_NotUsed.class).putExtra("AppList", "5AppList");
        z_TileDrawerListActivity_NotUsed folder = Robolectric.buildActivity(z_TileDrawerListActivity_NotUsed.class, intent).setup().get();
        // The styled label does not make the folder finish during setup.
        assertFalse(folder.isFinishing());
        GridView apps = folder.findViewById(R.id.apps_list);
        assertEquals(2, apps.getAdapter().getCount());

        tap(apps, "Widget");
        // Tapping an app that has no launch entry starts nothing and shows a toast instead.
        assertNull(shadowOf(folder).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("This app is not available."));
    }
}
