/*
 * Seeds the launcher's shared preferences with default values. initiateListsIfEmpty mostly writes
 * a key only when it reads null or 0. When all five tile rows read null, it calls
 * CreateDefaultLayout, which builds the starting tiles in rows 2 to 4. Each tile's id comes from
 * getRandomInt, which advances a counter kept in the same preferences. So ids depend on that
 * stored counter, and each getRandomInt call must come before the keys of the tile it names are
 * written.
 */
package ellanix.kids.game.launcher;

public class HomeActivityHelper {
    //Helper methods for filling in the default launcher shared preferences: initiateListsIfEmpty() and CreateDefaultLayout()
    public static void initiateListsIfEmpty(SharedPreference prefs) {
        //User not in parent mode when the lists are initiated
        prefs.putIntInPreferences(0, "UserEnteredParentModeByRecentOrHomeMenu");

        //for gridviews within homescreen of the app
        if (prefs.getString("dynamic_gridview_textsize") == null)
            prefs.putStringInPreferences("Medium", "dynamic_gridview_textsize");
        // Each text size default is written only when the stored string is null, so a value
        // already chosen survives later calls.
        if (prefs.getString("mainAppDraw_gridview_textsize") == null)
            prefs.putStringInPreferences("Medium", "mainAppDraw_gridview_textsize");

        //if empty, create the default tiles on the home screen
        if (prefs.getFavouriteList("TilesRow1") == null
                && prefs.getFavouriteList("TilesRow2") == null
                && prefs.getFavouriteList("TilesRow3") == null
                && prefs.getFavouriteList("TilesRow4") == null
                && prefs.getFavouriteList("TilesRow5") == null) {

            // Layout, sound, easy mode and PIN defaults are all gated on every tile row being
            // null, so once any row exists none of this block runs again.
            CreateDefaultLayout(prefs);

            //turn on all of the in-game music and sfx
            prefs.putBooleanInPreferences(true, "CocoMusicOn");
            // Music and sound effects flags are set to true for all five games, one pair per game.
            prefs.putBooleanInPreferences(true, "CocoSFXOn");
            prefs.putBooleanInPreferences(true, "KikiMusicOn");
            prefs.putBooleanInPreferences(true, "KikiSFXOn");
            prefs.putBooleanInPreferences(true, "Retro2MusicOn");
            prefs.putBooleanInPreferences(true, "Retro2SFXOn");
            prefs.putBooleanInPreferences(true, "Retro3MusicOn");
            prefs.putBooleanInPreferences(true, "Retro3SFXOn");
            prefs.putBooleanInPreferences(true, "TocoMusicOn");
            prefs.putBooleanInPreferences(true, "TocoSFXOn");

            //turn on the easy modes
            prefs.putBooleanInPreferences(true, "CocoEasyModeOn");
            prefs.putBooleanInPreferences(true, "KikiEasyModeOn");
            prefs.putBooleanInPreferences(true, "Retro2EasyModeOn");
            prefs.putBooleanInPreferences(true, "Retro3EasyModeOn");
            prefs.putBooleanInPreferences(true, "TocoEasyModeOn");

            // The PIN key is written only inside this first-layout block, so later calls leave a
            // stored PIN untouched.
            prefs.putStringInPreferences("", "PinToUnlock");
        }

        //settings list
        if (prefs.getFavouriteList("SettingsList") == null)
            prefs.addFavouriteItem("", "SettingsList");

        // One gravity key per row, matching TilesRow1 to TilesRow5, each defaulted independently
        // when null.
        if (prefs.getString("LinearTilesRowGravity_Row1") == null)
            prefs.putStringInPreferences("Center", "LinearTilesRowGravity_Row1");
        if (prefs.getString("LinearTilesRowGravity_Row2") == null)
            prefs.putStringInPreferences("Center", "LinearTilesRowGravity_Row2");
        if (prefs.getString("LinearTilesRowGravity_Row3") == null)
            prefs.putStringInPreferences("Center", "LinearTilesRowGravity_Row3");
        if (prefs.getString("LinearTilesRowGravity_Row4") == null)
            prefs.putStringInPreferences("Center", "LinearTilesRowGravity_Row4");
        if (prefs.getString("LinearTilesRowGravity_Row5") == null)
            prefs.putStringInPreferences("Center", "LinearTilesRowGravity_Row5");

        // The hidden apps list is seeded through addFavouriteItem only when getFavouriteList
        // returns null, the same way as the settings list.
        if (prefs.getFavouriteList("HiddenAppsList") == null)
            prefs.addFavouriteItem("", "HiddenAppsList");

        if (prefs.getString("SetWallpaperMethod") == null)
            prefs.putStringInPreferences("method1", "SetWallpaperMethod");
        // Int keys are tested against 0, so a stored 0 counts as unset and becomes 3 on the next
        // call.
        if (prefs.getInt("NumberofAppDrawerColumns") == 0)
            prefs.putIntInPreferences(3, "NumberofAppDrawerColumns");

        // The clock size is written only together with the font, so a stored font with no size
        // leaves the size unset.
        if (prefs.getString("0dcFont") == null) {
            prefs.putIntInPreferences(30, "0dcClockSize");
            prefs.putStringInPreferences("Default", "0dcFont");
        }

        // The color is reset only when all four components are 0, so a stored all-zero color is
        // replaced by these defaults on the next call.
        if (prefs.getInt("PickColorHue") == 0 && prefs.getInt("PickColorSaturation") == 0
                && prefs.getInt("PickColorValue") == 0 && prefs.getInt("PickColorAlpha") == 0) {
            prefs.putIntInPreferences(230, "PickColorHue");
            prefs.putIntInPreferences(100, "PickColorSaturation");
            prefs.putIntInPreferences(64, "PickColorValue");
            prefs.putIntInPreferences(180, "PickColorAlpha");
        }

        //set default values for the custom tile border color
        if (prefs.getInt("customTileBorderColorHue") == 0 && prefs.getInt("customTileBorderColorSaturation") == 0
                && prefs.getInt("customTileBorderColorValue") == 0 && prefs.getInt("customTileBorderColorAlpha") == 0) {
            // Hue 0 is part of this default, but saturation 60 and alpha 255 keep the result from
            // matching the all-zero test above.
            prefs.putIntInPreferences(0, "customTileBorderColorHue");
            prefs.putIntInPreferences(60, "customTileBorderColorSaturation");
            prefs.putIntInPreferences(64, "customTileBorderColorValue");
            prefs.putIntInPreferences(255, "customTileBorderColorAlpha");
        }
    }

    /**
     * Writes the default tile layout; initiateListsIfEmpty calls it only when no tile row exists.
     */
    public static void CreateDefaultLayout(SharedPreference prefs) {
        // Flags and the approved and exception lists are written unconditionally here, unlike in
        // initiateListsIfEmpty.
        prefs.putIntInPreferences(1, "ParentDisabledNotificationBar");

        prefs.addFavouriteItem("", "ApprovedAppList");
        prefs.addFavouriteItem("", "ExceptionAppList");

        //add games to tile row 2
        int randomNum = getRandomInt(prefs);
        // The id from getRandomInt is added to the row list and prefixes every per-tile key. For
        // example, id 1646 gives "1646ImageOnTile", "1646AppIconSize", "1646BigOrSmallTile" and
        // "1646AppList". A row's visible flag is set once, before that row's first tile.
        prefs.putIntInPreferences(1, "TilesRow2Visible");
        prefs.addFavouriteItem("" + randomNum, "TilesRow2");
        prefs.putStringInPreferences("tico_the_toucan", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("tico_the_toucan", randomNum + "AppList");

        // A fresh id is needed before each tile, since reusing the previous one would overwrite
        // that tile's keys.
        randomNum = getRandomInt(prefs);
        prefs.addFavouriteItem("" + randomNum, "TilesRow2");
        prefs.putStringInPreferences("coco_the_clownfish", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("coco_the_clownfish", randomNum + "AppList");

        randomNum = getRandomInt(prefs);
        prefs.addFavouriteItem("" + randomNum, "TilesRow2");
        prefs.putStringInPreferences("kikis_gone_nuts", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("kikis_gone_nuts", randomNum + "AppList");

        // Row 3 starts here, so its visible flag is set before its first tile is added.
        randomNum = getRandomInt(prefs);
        prefs.putIntInPreferences(1, "TilesRow3Visible");
        prefs.addFavouriteItem("" + randomNum, "TilesRow3");
        prefs.putStringInPreferences("snake", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("snake", randomNum + "AppList");

        randomNum = getRandomInt(prefs);
        prefs.addFavouriteItem("" + randomNum, "TilesRow3");
        prefs.putStringInPreferences("retro_racing_2_lanes", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("retro_racing_2_lanes", randomNum + "AppList");

        randomNum = getRandomInt(prefs);
        prefs.addFavouriteItem("" + randomNum, "TilesRow3");
        prefs.putStringInPreferences("retro_racing_3_lanes", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("retro_racing_3_lanes", randomNum + "AppList");

        // Row 4 gets four tiles; no tiles are written to rows 1 or 5.
        randomNum = getRandomInt(prefs);
        prefs.putIntInPreferences(1, "TilesRow4Visible");
        prefs.addFavouriteItem("" + randomNum, "TilesRow4");
        prefs.putStringInPreferences("drawing", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("drawing", randomNum + "AppList");

        randomNum = getRandomInt(prefs);
        prefs.addFavouriteItem("" + randomNum, "TilesRow4");
        prefs.putStringInPreferences("animals", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("animals", randomNum + "AppList");

        randomNum = getRandomInt(prefs);
        prefs.addFavouriteItem("" + randomNum, "TilesRow4");
        prefs.putStringInPreferences("alphabet", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("alphabet", randomNum + "AppList");

        // The last default tile; after it the stored counter has advanced by ten, one step per
        // tile.
        randomNum = getRandomInt(prefs);
        prefs.addFavouriteItem("" + randomNum, "TilesRow4");
        prefs.putStringInPreferences("piano", randomNum + "ImageOnTile");
        prefs.putIntInPreferences(0, randomNum + "AppIconBGcolor");
        prefs.putStringInPreferences("medium", randomNum + "AppIconSize");
        prefs.putStringInPreferences("Small", randomNum + "BigOrSmallTile");
        prefs.addFavouriteItem("piano", randomNum + "AppList");
    }

    /**
     * Create a method to keep track of the RandomInt
     */
    public static int getRandomInt(SharedPreference prefs) {
        //Increment the stored counter and append "646"; fall back to a random value if that no longer fits in an int
        prefs.putIntInPreferences(prefs.getInt("RandomInt") + 1, "RandomInt");
        // The counter is stored first and read back, so the id uses the new value. For example, a
        // counter of 0 becomes 1 and gives "1646", and 12 becomes 13 and gives "13646".
        String total = Integer.valueOf(prefs.getInt("RandomInt")) + "646";
        // The absolute value turns a negative counter into a positive id, for example -5 gives
        // "-5646" and then 5646.
        long totalLong = Math.abs(Long.parseLong(total));
        int randomInt = 0;
        // Counters up to 2147483 give ids of at most 2147483646, which is below Integer.MAX_VALUE.
        // From 2147484 on ("2147484646") the else branch is taken.
        if (totalLong < Integer.MAX_VALUE) {
            randomInt = (int) totalLong;
        } else {
            // The fallback lies in 1 to Integer.MAX_VALUE, because Math.random() is in [0, 1) and
            // 1 is added.
            Long generatedLong = (long) (Math.random() * Integer.MAX_VALUE) + 1;
            randomInt = generatedLong.intValue();
        }
        return randomInt;
    }
}
