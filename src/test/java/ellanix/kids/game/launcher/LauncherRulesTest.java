/*
 * Checks the rules the home screen builds on, without going through its screens: writing the
 * default tile layout, comma-separated preference lists, composing tile images, picking colours
 * from an icon, and undoing the tile designer's edits. Preferences are the shared state
 * throughout: keys are a tile id followed by a suffix, written through one SharedPreference
 * instance and read back through another. The designer test opens CreateTileFromApplicationIcon
 * directly with a tile id and follows the paths that leave it without OK, checking each time that
 * the tile's earlier values come back.
 */
package ellanix.kids.game.launcher;

import static ellanix.kids.game.launcher.LauncherTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Spinner;

import com.mygdx.game.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** The rules that the launcher's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRulesTest {
    /**
     * Used as the context for building tile images and the designer's intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDefaultLayoutIsWrittenOnceWithDistinctTileIds() {
        SharedPreference prefs = prefs();
        // Run twice with other keys written between the calls, so the second call must leave the
        // existing layout and those keys alone.
        HomeActivityHelper.initiateListsIfEmpty(prefs);
        prefs.putStringInPreferences("1234", "PinToUnlock");
        prefs.putStringInPreferences("Small", "mainAppDraw_gridview_textsize");
        HomeActivityHelper.initiateListsIfEmpty(prefs);

        Set<String> ids = new HashSet<String>();
        // The expected default games in row order across rows 2 to 4.
        String[] games = {"tico_the_toucan", "coco_the_clownfish", "kikis_gone_nuts", "snake", "retro_racing_2_lanes",
                "retro_racing_3_lanes", "drawing", "animals", "alphabet", "piano"};
        int game = 0;
        for (int row = 2; row <= 4; row++) {
            for (String id : prefs.getFavouriteList("TilesRow" + row)) {
                // Set.add returns false for an id already seen, so any tile id reused across rows
                // fails here.
                assertTrue("tile id used twice: " + id, ids.add(id));
                assertEquals(games[game], prefs.getString(id + "ImageOnTile"));
                // The index moves on only after both checks for a tile, and the total of 10 below
                // proves no tile was skipped.
                assertArrayEquals(new String[]{games[game++]}, prefs.getFavouriteList(id + "AppList"));
            }
        }
        assertEquals(10, game);
        assertNull(prefs.getFavouriteList("TilesRow1"));
        assertNull(prefs.getFavouriteList("TilesRow5"));
        assertEquals("1234", prefs.getString("PinToUnlock"));
        assertEquals("Small", prefs.getString("mainAppDraw_gridview_textsize"));
        // The layout setup is expected to default the app drawer to 3 columns.
        assertEquals(3, prefs.getInt("NumberofAppDrawerColumns"));
    }

    @Test
    public void listsAddRemoveAndTidyTheirCommas() {
        SharedPreference prefs = prefs();
        assertNull(prefs.getFavouriteList("Apps"));
        // Adding an empty item to a list with no key yet gives a list with one empty item, not
        // null.
        prefs.addFavouriteItem("", "Apps");
        assertArrayEquals(new String[]{""}, prefs.getFavouriteList("Apps"));
        prefs.addFavouriteItem("a.one", "Apps");
        prefs.addFavouriteItem("b.two", "Apps");
        prefs.addFavouriteItem("c.three", "Apps");
        // The list is stored as one string with items joined by commas, and the empty first item
        // leaves no leading comma.
        assertEquals("a.one,b.two,c.three", prefs.getString("Apps"));
        prefs.removeFavouriteItem("b.two", "Apps");
        assertEquals("a.one,c.three", prefs.getString("Apps"));
        prefs.removeFavouriteItem("c.three", "Apps");
        assertArrayEquals(new String[]{"a.one"}, prefs.getFavouriteList("Apps"));
        // Leading, trailing and doubled commas are dropped: ",a,,b," becomes "a,b".
        assertEquals("a,b", SharedPreference.tidyString(",a,,b,"));
        prefs.clearList("Apps");
        // A cleared list reads as one empty item, unlike the absent key at the start, which read
        // as null.
        assertArrayEquals(new String[]{""}, prefs.getFavouriteList("Apps"));
    }

    private Bitmap normalState(StateListDrawable states) {
        // The current state of the tile's state list is the normal, unpressed image.
        return ((BitmapDrawable) states.getCurrent()).getBitmap();
    }

    /**
     * Writes the four tile keys that loadAppIcons reads for one tile id.
     */
    private void tile(int id, String image, String size, String bigOrSmall, int colour) {
        SharedPreference prefs = prefs();
        prefs.putStringInPreferences(image, id + "ImageOnTile");
        prefs.putStringInPreferences(size, id + "AppIconSize");
        prefs.putStringInPreferences(bigOrSmall, id + "BigOrSmallTile");
        prefs.putIntInPreferences(colour, id + "AppIconBGcolor");
    }

    @Test
    public void tileImagesPickTheirFrameSizeAndPlaceholder() {
        installApp("com.example.paint", "Paint", Color.RED);
        // A bundled game image fills the tile and keeps the plain frame, whatever its colour.
        tile(1, "snake", "medium", "Small", Color.BLUE);
        // A bundled game gives a 282 px tile whose edge pixel is the light frame, even with a
        // colour set.
        Bitmap game = normalState(ReturnTileButtonStates.loadAppIcons(1, app));
        assertEquals(282, game.getWidth());
        assertEquals(Color.parseColor("#C0C0C0"), game.getPixel(1, 141));
        // An app on a big tile with a colour gets the bordered large frame around its scaled icon.
        tile(2, "com.example.paint", "small", "Big", Color.BLUE);
        Bitmap big = normalState(ReturnTileButtonStates.loadAppIcons(2, app));
        // A big tile is 566 px wide: x 10 is the dark border, x 100 the chosen blue, and x 283,
        // near the middle, the red icon.
        assertEquals(566, big.getWidth());
        assertEquals(Color.parseColor("#404040"), big.getPixel(10, 141));
        assertEquals(Color.BLUE, big.getPixel(100, 141));
        assertEquals(Color.RED, big.getPixel(283, 141));
        // Without a colour the frame has no border and the middle stays see-through.
        tile(3, "com.example.paint", "small", "Small", 0);
        Bitmap clear = normalState(ReturnTileButtonStates.loadAppIcons(3, app));
        // Colour 0 means no background, so the ring around the icon stays transparent and the edge
        // keeps the light frame.
        assertEquals(Color.TRANSPARENT, clear.getPixel(30, 141));
        assertEquals(Color.parseColor("#C0C0C0"), clear.getPixel(1, 141));
        // An app that is gone shows the removed placeholder.
        tile(4, "com.example.gone", "small", "Small", 0);
        // A package that is not installed gets the removed placeholder drawable.
        assertEquals(R.drawable._removed, shadowOf(ReturnTileButtonStates.loadAppIcons(4, app).getCurrent()).getCreatedFromResId());
    }

    @Test
    public void theBackgroundColoursAreTheMostFrequentAndTheAverageVisibleColour() {
        // A 4 by 2 bitmap: the top row is three blue pixels and one red, and the bottom row is
        // left transparent.
        Bitmap icon = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        icon.setPixel(0, 0, Color.BLUE);
        icon.setPixel(1, 0, Color.BLUE);
        icon.setPixel(2, 0, Color.BLUE);
        icon.setPixel(3, 0, Color.RED);
        assertEquals(Color.BLUE, ConvolutionMatrix.getDominantColor1(icon));
        // Only visible pixels count: red is 255 / 4 = 63 and blue is 3 × 255 / 4 = 191 in integer
        // maths, with the transparent bottom row ignored.
        assertEquals(Color.rgb(63, 0, 191), ConvolutionMatrix.averageColor(icon));
        Bitmap empty = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        // A bitmap with no visible pixels gives 0 from both methods.
        assertEquals(0, ConvolutionMatrix.getDominantColor1(empty));
        assertEquals(0, ConvolutionMatrix.averageColor(empty));
    }

    private CreateTileFromApplicationIcon openDesigner(int tileID) throws InterruptedException {
        // The designer takes the tile id as a string extra, as the home screen sends it.
        Intent intent = new Intent(app, CreateTileFromApplicationIcon.class).putExtra("tileID", "" + tileID);
        CreateTileFromApplicationIcon designer = Robolectric.buildActivity(CreateTileFromApplicationIcon.class, intent).setup().get();
        // Tapping Paint opens the tile dialog and, as the test checks next, writes the previewed
        // choice straight into the tile's keys.
        tap(loadedGrid(designer), "Paint");
        return designer;
    }

    private void assertTileRestored(int tileID) {
        assertEquals("snake", prefs().getString(tileID + "ImageOnTile"));
        assertEquals(Color.BLUE, prefs().getInt(tileID + "AppIconBGcolor"));
        assertEquals("medium", prefs().getString(tileID + "AppIconSize"));
    }

    @Test
    public void theTileDesignerRestoresTheTileUnlessOkIsPressed() throws InterruptedException {
        installApp("com.example.paint", "Paint", Color.RED);
        HomeActivityHelper.initiateListsIfEmpty(prefs());
        tile(7, "snake", "medium", "Small", Color.BLUE);

        CreateTileFromApplicationIcon designer = openDesigner(7);
        assertEquals("com.example.paint", prefs().getString("7ImageOnTile"));
        // The preview colour is the icon's own red, picked from the icon.
        assertEquals(Color.RED, prefs().getInt("7AppIconBGcolor"));
        // BACK is expected to restore the tile and return to the app grid without finishing the
        // designer.
        ShadowDialog.getLatestDialog().findViewById(R.id.BACK).performClick();
        assertTileRestored(7);
        assertEquals(View.VISIBLE, designer.findViewById(R.id.gridview3columns).getVisibility());
        assertFalse(designer.isFinishing());

        // The grid is tapped again to reopen the dialog for the next path.
        tap((android.widget.GridView) designer.findViewById(R.id.icon_selector), "Paint");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner colour = dialog.findViewById(R.id.spinnerBgColor);
        // Position 4 is expected to show the refresh button that picks a random background, which
        // is then fully opaque.
        colour.getOnItemSelectedListener().onItemSelected(colour, null, 4, 4);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.refreshRandom).getVisibility());
        dialog.findViewById(R.id.refreshRandom).performClick();
        assertEquals(255, Color.alpha(prefs().getInt("7AppIconBGcolor")));
        Spinner size = dialog.findViewById(R.id.spinnerIconSize);
        // Position 5 in the size spinner is stored as "filltile".
        size.getOnItemSelectedListener().onItemSelected(size, null, 5, 5);
        assertEquals("filltile", prefs().getString("7AppIconSize"));
        // Cancelling the dialog is expected to restore the tile once the looper has run the cancel
        // handling.
        dialog.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTileRestored(7);

        designer = openDesigner(7);
        // CANCEL is expected to restore the tile and finish the designer, yet leave Paint on the
        // approved list.
        ShadowDialog.getLatestDialog().findViewById(R.id.CANCEL).performClick();
        assertTileRestored(7);
        assertTrue(designer.isFinishing());
        assertTrue(prefs().getString("ApprovedAppList").contains("com.example.paint"));
        // The tile's app list was never written in this test and the designer's cancel leaves it
        // absent.
        assertNull(prefs().getFavouriteList("7AppList"));
    }
}
