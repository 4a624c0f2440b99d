/*
 * Shows a fixed grid of bundled backgrounds and saves the user's choice. loadApps builds one
 * AppDetail per image, with a label, a small preview and a resource id written as text, sorts them
 * and binds the grid. Clicking an item parses that id, looks up the resource's entry name and
 * stores it under "wallpaper_location". The activity then returns RESULT_OK. The label text size
 * follows the "mainAppDraw_gridview_textsize" setting.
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

public class SetWallpaperToIncludedImage extends Activity {


    /**
     * The anonymous adapter uses context to call setTextAppearance.
     */
    Activity context = this;
    private PackageManager manager;
    /**
     * Grid positions index straight into apps, in both getView and the click handler, so both see
     * the same sorted order.
     */
    private List<AppDetail> apps;
    private ImageButton btn;
    private SharedPreference prefs;
    private GridView gridViewList;
    private String appPackageName1 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup shows a toast and closes the activity.
        try {
            prefs = new SharedPreference(getApplicationContext());

            setContentView(R.layout.gridview3columns);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // A Button from the layout acts as the banner title.
            Button headerText = (Button) findViewById(R.id.drawerBannerColour);
            headerText.setText("Select Background");

            loadApps();

        }
        catch(Exception e){
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * Builds ten fixed entries. Each name is a numeric resource id kept as a string, and each icon
     * is a small preview drawable.
     */
    public void loadApps() {
        manager = getPackageManager();
        apps = new ArrayList<AppDetail>();


        AppDetail app = new AppDetail();
        app.label = "Background 1";
        // The click handler turns this string back into an int and passes it to
        // getResourceEntryName. The text must be a resource id that exists, or that lookup throws.
        app.name = "2130837626";
        Drawable myDrawable = getResources().getDrawable(R.drawable.bg1_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Background 2";
        app.name = "2130837628";
        myDrawable = getResources().getDrawable(R.drawable.bg2_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Background 3";
        app.name = "2130837630";
        myDrawable = getResources().getDrawable(R.drawable.bg3_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Background 4";
        app.name = "2130837632";
        myDrawable = getResources().getDrawable(R.drawable.bg4_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Background 5";
        app.name = "2130837634";
        myDrawable = getResources().getDrawable(R.drawable.bg5_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Galaxy";
        app.name = "2130837689";
        myDrawable = getResources().getDrawable(R.drawable.galaxy_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Rain Lights";
        app.name = "2130837775";
        myDrawable = getResources().getDrawable(R.drawable.rain_lights_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Pink and Blue";
        app.name = "2130837765";
        myDrawable = getResources().getDrawable(R.drawable.pink_and_blue_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Colorful";
        app.name = "2130837645";
        myDrawable = getResources().getDrawable(R.drawable.colorful_small);
        app.icon = myDrawable;
        apps.add(app);

        app = new AppDetail();
        app.label = "Santa";
        app.name = "2130837788";
        myDrawable = getResources().getDrawable(R.drawable.santa_small);
        app.icon = myDrawable;
        apps.add(app);

        // Collections.sort uses AppDetail's natural ordering, so on-screen order can differ from
        // the order added.
        Collections.sort(apps);

        loadListView();

    }


    private void loadListView() {

        gridViewList = (GridView) findViewById(R.id.icon_selector);

        // getView fills the icon, label and name for each position. It reuses convertView when
        // given one and inflates the item layout otherwise.
        ArrayAdapter<AppDetail> adapter = new ArrayAdapter<AppDetail>(this,
                R.layout.gridviewitem3columns_icon_textrightoficon,
                apps) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.gridviewitem3columns_icon_textrightoficon, null);
                }

                ImageView appIcon = (ImageView) convertView
                        .findViewById(R.id.item_app_icon);
                appIcon.setImageDrawable(apps.get(position).icon);

                TextView appLabel = (TextView) convertView
                        .findViewById(R.id.item_app_label);
                appLabel.setText(apps.get(position).label);

                TextView appName = (TextView) convertView
                        .findViewById(R.id.item_app_name);
                appName.setText(apps.get(position).name);


                // A missing setting or "Large" gives large labels, and "Medium" or "Small" pick
                // those sizes. Any other value applies none of the three.
                if (prefs.getString("mainAppDraw_gridview_textsize")==null || prefs.getString("mainAppDraw_gridview_textsize").equals("Large")) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Large);
                }

                if ("Medium".equals(prefs.getString("mainAppDraw_gridview_textsize"))) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                }

                if ("Small".equals(prefs.getString("mainAppDraw_gridview_textsize"))) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Small);
                }

                // The colour is set after setTextAppearance because a text appearance can set its
                // own colour, which would replace an earlier one.
                appLabel.setTextColor(Color.parseColor("#000000"));
                return convertView;
            }
        };

        gridViewList.setAdapter(adapter);


        addClickListener();

        // Focus is moved to the grid so key navigation can start on it without a touch first.
        gridViewList.requestFocusFromTouch();
        gridViewList.requestFocus();


    }


    private void addClickListener() {
        gridViewList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> av, View v, int pos,
                                            long id) {

                            // The value stored is the resource entry name, not a file path.
                            // SetWallpaper stores a full file path under the same key, so readers
                            // of "wallpaper_location" may get either form.
                            int resourceID = Integer.parseInt((apps.get(pos).name.toString()));
                            prefs.putStringInPreferences(getResources().getResourceEntryName(resourceID), "wallpaper_location");

                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
    }

    /**
     * Finishing without setResult leaves the default RESULT_CANCELED for the caller.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


}
