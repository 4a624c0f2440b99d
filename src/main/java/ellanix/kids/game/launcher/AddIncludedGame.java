/*
 * Shows a fixed set of built-in games in a grid so one can be assigned to the home tile named by
 * the "tileID" string extra. onCreate calls loadApps, which builds and sorts the entries and then
 * calls loadListView to bind the adapter and the click listener. A tap stores the chosen game's
 * resource entry name as the tile's app and image, then returns RESULT_OK; back returns
 * RESULT_CANCELED. Both results carry the tile id back under the "TileID" extra. Any exception
 * during setup shows a toast and closes the screen.
 */
package ellanix.kids.game.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mygdx.game.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddIncludedGame extends Activity {
    /**
     * Passed to setTextAppearance inside the adapter, where plain this would refer to the adapter
     * rather than the activity.
     */
    Activity context = this;
    private String appPackageName1 = "";
    private PackageManager manager;
    private List<AppDetail> apps;
    private GridView gridViewList;
    private SharedPreference prefs;
    private ImageButton btn;
    /**
     * Parsed in loadApps and only read again by onBackPressed; the click listener parses its own
     * copy from the intent.
     */
    private int tileID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-numeric "tileID" extra makes parseInt throw inside loadApps, which ends
        // up here: the user sees a toast and the activity finishes.
        try {
            prefs = new SharedPreference(getApplicationContext());
            setContentView(R.layout.gridview3columns);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ((Button) findViewById(R.id.drawerBannerColour)).setText("Select Game");
            loadApps();
        }catch(Exception e) {
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void loadApps() {
        manager = getPackageManager();
        apps = new ArrayList<AppDetail>();
        // getStringExtra returns null when the extra is absent, and parseInt(null) throws
        // NumberFormatException.
        tileID = Integer.parseInt(getIntent().getStringExtra("tileID"));

        // name holds the drawable resource id; it is resolved to the entry name when a game is picked
        AppDetail app = new AppDetail();
        app.label = "Tico the Toucan";
        app.name = "2130837812";
        Drawable myDrawable = getResources().getDrawable(R.drawable.tico_the_toucan);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Coco the Clownfish";
        app.name = "2130837644";
        myDrawable = getResources().getDrawable(R.drawable.coco_the_clownfish);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Kiki's Gone Nuts";
        app.name = "2130837726";
        myDrawable = getResources().getDrawable(R.drawable.kikis_gone_nuts);
        app.icon = myDrawable;
        apps.add(app);


        app = new AppDetail();
        app.label = "2 Lanes Retro Racing";
        app.name = "2130837781";
        myDrawable = getResources().getDrawable(R.drawable.retro_racing_2_lanes);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "3 Lanes Retro Racing";
        app.name = "2130837782";
        myDrawable = getResources().getDrawable(R.drawable.retro_racing_3_lanes);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Simple Snake";
        app.name = "2130837805";
        myDrawable = getResources().getDrawable(R.drawable.snake);
        app.icon = myDrawable;
        apps.add(app);


		app = new AppDetail();
        app.label = "Draw Galore";
        app.name = "2130837661";
        myDrawable = getResources().getDrawable(R.drawable.drawing);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Play Piano";
        app.name = "2130837763";
        myDrawable = getResources().getDrawable(R.drawable.piano);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Learn Letters";
        app.name = "2130837610";
        myDrawable = getResources().getDrawable(R.drawable.alphabet);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Count the Animals";
        app.name = "2130837611";
        myDrawable = getResources().getDrawable(R.drawable.animals);
        app.icon = myDrawable;
        apps.add(app);

        // Sorts by AppDetail.compareTo, which compares upper-cased labels, so the grid is
        // alphabetical rather than in insertion order; for example "2 Lanes Retro Racing" comes
        // before "Coco the Clownfish" because digits sort before letters.
        Collections.sort(apps);

        // Must run after the list is filled, because the adapter takes the apps list as its
        // backing data.
        loadListView();
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent, so the caller receives its own extras plus "TileID".
        Intent intent = getIntent();
        intent.putExtra("TileID", tileID + "");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void loadListView() {
        gridViewList = (GridView) findViewById(R.id.icon_selector);
        ArrayAdapter<AppDetail> adapter = new ArrayAdapter<AppDetail>(this,
                R.layout.gridviewitem3columns_textbelowicon,
                apps) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                // Inflates a cell only when the grid has no recycled view to offer; a recycled
                // view already has the layout and is simply refilled below.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.gridviewitem3columns_textbelowicon, null);

                }

                ImageView appIcon = (ImageView) convertView
                        .findViewById(R.id.item_app_icon);
                appIcon.setImageDrawable(apps.get(position).icon);

                TextView appLabel = (TextView) convertView
                        .findViewById(R.id.item_app_label);
                appLabel.setText(apps.get(position).label);

                TextView appName = (TextView) convertView
                        .findViewById(R.id.item_app_name);
                // The resource id string goes into the item_app_name view of each cell.
                appName.setText(apps.get(position).name);

                // A null or "Large" setting gives large labels, "Medium" and "Small" pick those
                // styles, and any other value leaves the layout's own style.
                if (prefs.getString("mainAppDraw_gridview_textsize") == null || prefs.getString("mainAppDraw_gridview_textsize").equals("Large")) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Large);
                }
                if ("Medium".equals(prefs.getString("mainAppDraw_gridview_textsize"))) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                }
                if ("Small".equals(prefs.getString("mainAppDraw_gridview_textsize"))) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Small);
                }
                // setTextAppearance can also set a text colour, so black is applied after it to
                // make sure it wins.
                appLabel.setTextColor(Color.parseColor("#000000"));
                return convertView;
            }
        };

        gridViewList.setAdapter(adapter);
        // The listener indexes into apps by position, so it relies on the adapter just set over
        // that same list.
        addClickListener();
        gridViewList.requestFocusFromTouch();
        gridViewList.requestFocus();
    }

    private void addClickListener() {

        gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos,
                                    long id) {
                // Shadows the tileID field; the value is parsed again from the same intent extra.
                int tileID = Integer.parseInt(getIntent().getStringExtra("tileID"));
                // The name field holds a numeric resource id, and getResourceEntryName below turns
                // it into the entry name that is stored.
                int resourceID = Integer.parseInt(apps.get(pos).name.toString());
                // Clearing the tile's list first makes the chosen game its only entry.
                prefs.clearList(tileID + "AppList");
                prefs.addFavouriteItem(getResources().getResourceEntryName(resourceID), tileID + "AppList");
                // The same entry name is also added to the shared "ApprovedAppList", which is not
                // cleared here.
                prefs.addFavouriteItem(getResources().getResourceEntryName(resourceID), "ApprovedAppList");
                prefs.putStringInPreferences(getResources().getResourceEntryName(resourceID), tileID + "ImageOnTile");
                // Stores 0 as the tile's icon background colour value.
                prefs.putIntInPreferences(0, tileID + "AppIconBGcolor");
                Intent intent = getIntent();
                intent.putExtra("TileID", tileID + "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
