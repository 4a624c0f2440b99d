/*
 * Home screen of the launcher: onCreate fills six tile rows from SharedPreference and applies the
 * saved background. Each tile is an ImageButton whose view id is its tile ID, and that ID also
 * keys its app list, "<id>AppList", in prefs. A tap opens the list's first entry, or in edit mode
 * starts an editor whose reply refreshes that one icon. The static homeScreen and editModeEnabled
 * let other screens reach the rows and the mode, so onCreate sets them before any row loads.
 */
package ellanix.kids.game.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import animals.Animals;

import com.mygdx.game.android.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import drawing.DrawingApplication;

import piano.StartPiano;

import snake.StartSnake;

/**
 * The launcher's home screen: six rows of tiles, each opening the first app of its list, and the
 * parent buttons. In edit mode a tap sets the tile to a built-in game or an installed app instead.
 */
public class HomeActivity extends Activity {
    /**
     * Tile editors reply under REQUEST_TILE; only a RESULT_OK reply refreshes an icon.
     */
    private static final int REQUEST_TILE = 1;
    /**
     * Both wallpaper screens use REQUEST_BACKGROUND, and any reply to it reloads the background.
     */
    private static final int REQUEST_BACKGROUND = 2;

    /**
     * The home screen on show, whose tile rows ReturnLinearTilesRow hands to the other screens.
     */
    private static HomeActivity homeScreen;
    /**
     * Held as 0 or 1 and flipped by subtracting from 1; it is static, so it outlives this
     * activity.
     */
    private static int editModeEnabled = 0;
    private SharedPreference prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must come after setContentView and before loadTilesRow, which finds its row through
        // homeScreen.
        homeScreen = this;
        // A newly created home screen always starts out of edit mode, whatever an earlier instance
        // left.
        editModeEnabled = 0;

        prefs = new SharedPreference(getApplicationContext());
        HomeActivityHelper.initiateListsIfEmpty(prefs);

        // Rows 1 to 6 map to the layout ids TilesRow1 to TilesRow6 and to pref keys of the same
        // names.
        for (int row = 1; row <= 6; row++) {
            loadTilesRow(row);
        }
        loadBackground();

        startService(new Intent(this, Service_to_Prevent_Opening_Apps_And_Notification_Bar.class));
    }

    /**
     * Returns the row of tiles named "TilesRow1" to "TilesRow6".
     */
    public static LinearLayout ReturnLinearTilesRow(String rowName) {
        // getIdentifier gives 0 for a name with no id, and then no view is found, so callers need
        // a name the layout defines.
        return (LinearLayout) homeScreen.findViewById(homeScreen.getResources()
                .getIdentifier(rowName, "id", homeScreen.getPackageName()));
    }

    /**
     * 1 while edit mode is on, else 0.
     */
    public static int IsEditModeEnabled() {
        return editModeEnabled;
    }

    private void loadTilesRow(int row) {
        LinearLayout tilesRow = ReturnLinearTilesRow("TilesRow" + row);
        // Clearing first lets a row be rebuilt without doubling its tiles.
        tilesRow.removeAllViews();
        // A stored 1 shows the row; any other value hides it with GONE, so it takes no space.
        tilesRow.setVisibility(prefs.getInt("TilesRow" + row + "Visible") == 1 ? View.VISIBLE : View.GONE);
        // Only the exact value Center changes the gravity; otherwise the layout's own gravity
        // stays.
        if ("Center".equals(prefs.getString("LinearTilesRowGravity_Row" + row))) {
            tilesRow.setGravity(Gravity.CENTER);
        }

        String[] tileIDs = prefs.getFavouriteList("TilesRow" + row);
        // A missing list leaves the row empty; empty entries are skipped, and every other entry
        // must parse as an int or parseInt throws.
        if (tileIDs != null) {
            for (String tileID : tileIDs) {
                if (!tileID.isEmpty()) {
                    tilesRow.addView(createTile(Integer.parseInt(tileID)));
                }
            }
        }
    }

    private ImageButton createTile(final int tileID) {
        ImageButton tile = new ImageButton(this);
        // The view id doubles as the tile ID so onActivityResult can find this button again with
        // findViewById.
        tile.setId(tileID);
        tile.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tile.setAdjustViewBounds(true);
        tile.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tile.setBackgroundColor(Color.TRANSPARENT);
        tile.setImageDrawable(ReturnTileButtonStates.loadAppIcons(tileID, this));
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTileClick(tileID);
            }
        });
        return tile;
    }

    private void onTileClick(final int tileID) {
        // Both dialog choices start an editor for this tile under REQUEST_TILE.
        if (editModeEnabled == 1) {
            new AlertDialog.Builder(this)
                    .setTitle("Set this tile to a")
                    .setPositiveButton("Game", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startTileEditor(AddIncludedGame.class, tileID);
                        }
                    })
                    .setNegativeButton("App", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startTileEditor(CreateTileFromApplicationIcon.class, tileID);
                        }
                    })
                    .show();
        } else {
            // Outside edit mode, tile 7 for example opens entry 0 of the list stored under
            // 7AppList; that list must exist and be non-empty.
            openApp(prefs.getFavouriteList(tileID + "AppList")[0]);
        }
    }

    private void startTileEditor(Class<?> editor, int tileID) {
        Intent intent = new Intent(this, editor);
        // The ID travels as a string extra, and the editor's reply is read back from its TileID
        // extra.
        intent.putExtra("tileID", "" + tileID);
        startActivityForResult(intent, REQUEST_TILE);
    }

    /**
     * Opens a built-in game by its drawable name, or else an installed package.
     */
    private void openApp(String appName) {
        Intent intent;
        // Names of the built-in games open activities in this app; any other string is taken as a
        // package name.
        switch (appName) {
            case "tico_the_toucan":
                intent = new Intent(this, TicoTheToucan.class);
                break;
            case "coco_the_clownfish":
                intent = new Intent(this, CocoTheClownfish.class);
                break;
            case "kikis_gone_nuts":
                intent = new Intent(this, KikiTheSquirrel.class);
                break;
            case "retro_racing_2_lanes":
                intent = new Intent(this, RetroRacing2Lanes.class);
                break;
            case "retro_racing_3_lanes":
                intent = new Intent(this, RetroRacing3Lanes.class);
                break;
            case "snake":
                intent = new Intent(this, StartSnake.class);
                break;
            case "drawing":
                intent = new Intent(this, DrawingApplication.class);
                break;
            case "piano":
                intent = new Intent(this, StartPiano.class);
                break;
            case "animals":
                intent = new Intent(this, Animals.class);
                break;
            default:
                // getLaunchIntentForPackage gives null when the package is not installed or has no
                // launcher activity.
                intent = getPackageManager().getLaunchIntentForPackage(appName);
                // TV-only apps have only a leanback launch intent.
                if (intent == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent = getPackageManager().getLeanbackLaunchIntentForPackage(appName);
                }
        }

        if (intent == null) {
            Toast.makeText(getApplicationContext(), "This app is not available.", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * wallpaper_location holds a drawable entry name (SetWallpaperToIncludedImage) or an image
     * file path (SetWallpaper).
     */
    private void loadBackground() {
        String wallpaperLocation = prefs.getString("wallpaper_location");
        if (wallpaperLocation == null) {
            return;
        }
        View background = findViewById(R.id.home_background);
        // A name that resolves to a drawable (a non-zero id) is used as a resource; anything else
        // is opened as a file path.
        int resId = getResources().getIdentifier(wallpaperLocation, "drawable", getPackageName());
        if (resId != 0) {
            background.setBackgroundResource(resId);
        } else {
            try (InputStream in = new FileInputStream(wallpaperLocation)) {
                Bitmap wallpaper = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode, and then the background stays
                // as it was, with no message.
                if (wallpaper != null) {
                    background.setBackground(new BitmapDrawable(getResources(), wallpaper));
                }
            } catch (IOException e) {
                // A missing or unreadable file ends here with a toast; try-with-resources has
                // already closed the stream.
                Toast.makeText(getApplicationContext(), "The background image can't be read.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TILE && resultCode == RESULT_OK) {
            // The reply names the tile to refresh, which must still be a button on this screen.
            int tileID = Integer.parseInt(data.getStringExtra("TileID"));
            ((ImageButton) findViewById(tileID)).setImageDrawable(ReturnTileButtonStates.loadAppIcons(tileID, this));
        }
        // Checked for any result code, so a cancelled wallpaper screen also reloads the saved
        // background.
        if (requestCode == REQUEST_BACKGROUND) {
            loadBackground();
        }
    }

    /**
     * These public methods that take a View have the signature a layout's android:onClick
     * attribute requires.
     */
    public void openAppsList(View v) {
        startActivity(new Intent(this, AppsListActivity.class));
    }

    public void openApprovedApps(View v) {
        Intent intent = new Intent(this, AddRemoveAppsActivity.class);
        // The AppList extra tells the shared editor which list to change.
        intent.putExtra("AppList", "ApprovedAppList");
        startActivity(intent);
    }

    public void openSetWallpaper(View v) {
        startActivityForResult(new Intent(this, SetWallpaper.class), REQUEST_BACKGROUND);
    }

    public void openIncludedBackgrounds(View v) {
        startActivityForResult(new Intent(this, SetWallpaperToIncludedImage.class), REQUEST_BACKGROUND);
    }

    public void openClock(View v) {
        startActivity(new Intent(this, ClockFullScreen.class));
    }

    public void toggleEditMode(View v) {
        // 0 becomes 1 and 1 becomes 0; v is cast to Button, and its label then names the way out
        // of the current mode.
        editModeEnabled = 1 - editModeEnabled;
        ((Button) v).setText(editModeEnabled == 1 ? "Done editing" : "Edit tiles");
    }
}
