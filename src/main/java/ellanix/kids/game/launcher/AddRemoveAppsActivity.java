/*
 * Lets the user pick which installed apps belong to the list named by the "AppList" string extra.
 * Launcher apps for both phone and TV (leanback) are gathered on a background thread while a
 * progress bar shows; the grid is then built on the UI thread. Apps whose package is in
 * "HiddenAppsList" are left out, and a "Done" entry is always appended last. Cells already in the
 * list are tinted green and the others red. A tap adds or removes that package and recolours the
 * cell, while "Done" closes the screen.
 */
package ellanix.kids.game.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddRemoveAppsActivity extends Activity {
    Activity context = this;
    private String appPackageName1 = "";
    private PackageManager manager;
    private List<AppDetail> apps;
    private GridView gridViewList;
    private SharedPreference prefs;
    /**
     * Packages listed under this preference key are excluded from the grid.
     */
    private String ListName = "HiddenAppsList";
    private String ListNameWorkingOn;
    /**
     * Snapshot of the working list, read by getView to choose cell colours; it is re-read after
     * every tap so later taps and redraws see the current membership.
     */
    private String[] AppsAlreadyInList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.gridview3columns);
            prefs = new SharedPreference(getApplicationContext());
            ((Button) findViewById(R.id.drawerBannerColour)).setText("Add/Remove Applications");
            ListNameWorkingOn = getIntent().getStringExtra("AppList");
            // Seeds the list with an empty entry when none is stored yet, so the read below finds
            // a stored list.
            if (prefs.getFavouriteList(ListNameWorkingOn) == null) {
                prefs.addFavouriteItem("", ListNameWorkingOn);
            }
            AppsAlreadyInList = prefs.getFavouriteList(ListNameWorkingOn);
            loadAppsInThread();
        }catch(Exception e) {
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void loadAppsInThread() {
        // Created on the thread running onCreate (the UI thread), so anything posted to it runs
        // there.
        final Handler mHandler = new Handler();

        Thread t = new Thread(new Runnable() {
            public void run() {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                Handler refresh = new Handler(Looper.getMainLooper());
                // Views may only be touched on the UI thread, so showing the progress bar is
                // posted to the main looper.
                refresh.post(new Runnable() {
                    public void run() {
                        AddRemoveAppsActivity.this.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                    }
                });
                // Runs on the worker thread. It only queries the PackageManager and fills apps,
                // which the UI thread reads after the post below.
                loadApps();
                mHandler.post(new Runnable() {  // run passes info to the UI thread
                    public void run() {
                        // Hiding the bar is queued as a further message, while loadListView runs
                        // within the current UI-thread message.
                        Handler refresh = new Handler(Looper.getMainLooper());
                        refresh.post(new Runnable() {
                            public void run() {
                                AddRemoveAppsActivity.this.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                            }
                        });
                        loadListView();
                    }
                });
            }
        });
        t.start();
    }


    public void loadApps() {
        String ListFavourites[] = prefs.getFavouriteList(ListName);
        manager = getPackageManager();
        apps = new ArrayList<AppDetail>();
        // One query returns activities that declare the normal launcher category; the second
        // returns those that declare the leanback (TV) launcher category.
        final Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        final Intent j = new Intent(Intent.ACTION_MAIN, null);
        j.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        List<ResolveInfo> availableActivities2 = manager.queryIntentActivities(j, 0);

        String apkToCheck = availableActivities.get(0).resolvePackageName;
        // phone launcher apps plus TV (leanback) launcher apps
        Set<ResolveInfo> allAppsIncludingTV = new HashSet<ResolveInfo>();
        allAppsIncludingTV.addAll(availableActivities);
        allAppsIncludingTV.addAll(availableActivities2);

        // Guarantees one grid entry per package, even when a package has several launcher
        // activities or appears in both queries.
        Set<String> packagesAlreadyAdded = new HashSet<String>();
        for (ResolveInfo ri : allAppsIncludingTV) {
            AppDetail app = new AppDetail();
            app.label = ri.loadLabel(manager);
            app.name = ri.activityInfo.packageName;
            app.icon = ri.activityInfo.loadIcon(manager);

            // An entry is kept only if its package is not hidden and has not been seen yet.
            // HashSet iteration order is unspecified, so for a package with several activities it
            // is not fixed whose label and icon are used.
            if ((!Arrays.asList(ListFavourites).contains(app.name.toString())) && (!packagesAlreadyAdded.contains(ri.activityInfo.packageName))) {
                packagesAlreadyAdded.add(ri.activityInfo.packageName);
                apps.add(app);
            }
        }
        // Sorting happens before "Done" is appended, so "Done" stays the final cell.
        Collections.sort(apps);
        AppDetail app = new AppDetail();
        app.label = "Done";
        // The activity's own package name plus "Done" serves as the marker that the click listener
        // compares against.
        app.name = getPackageName() + "Done";
        app.icon = getResources().getDrawable(R.drawable.savelayout);
        apps.add(app);
    }

    private void loadListView() {
        gridViewList = (GridView) findViewById(R.id.icon_selector);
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

                // Tints are ARGB with alpha 0xBF (191 of 255, about 75% opaque): light green for
                // members, light red for the rest.
                if (Arrays.asList(AppsAlreadyInList).contains(apps.get(position).name)) {
                    convertView.setBackgroundColor(Color.parseColor("#BF90EE90"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#BFFF7F7F"));
                }

                // A missing value counts as Large.
                if (prefs.getString("mainAppDraw_gridview_textsize") == null || prefs.getString("mainAppDraw_gridview_textsize").equals("Large")) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Large);
                }
                if ("Medium".equals(prefs.getString("mainAppDraw_gridview_textsize"))) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                }
                if ("Small".equals(prefs.getString("mainAppDraw_gridview_textsize"))) {
                    appLabel.setTextAppearance(context, android.R.style.TextAppearance_Small);
                }
                appLabel.setTextColor(Color.parseColor("#000000"));
                return convertView;
            }
        };

        gridViewList.setAdapter(adapter);
        addClickListener();
        gridViewList.requestFocusFromTouch();
        gridViewList.requestFocus();
    }

    private void addClickListener() {

        gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                // Equals the package name for real apps and the marker string for "Done".
                String packageName = apps.get(pos).name.toString();
                if (packageName.equals(getPackageName() + "Done")) {
                    finish();
                } else if ((Arrays.asList(AppsAlreadyInList).contains(packageName))) {
                    prefs.removeFavouriteItem(packageName, ListNameWorkingOn);
                    // Only the tapped cell is recoloured now; other cells pick up changes the next
                    // time getView draws them.
                    v.setBackgroundColor(Color.parseColor("#BFFF7F7F"));
                    AppsAlreadyInList = prefs.getFavouriteList(ListNameWorkingOn);
                } else {
                    // The package is not in the list, so this tap removes any stored copy, adds it
                    // once and turns the cell green.
                    prefs.removeFavouriteItem(packageName, ListNameWorkingOn);
                    prefs.addFavouriteItem(packageName, ListNameWorkingOn);
                    v.setBackgroundColor(Color.parseColor("#BF90EE90"));
                    AppsAlreadyInList = prefs.getFavouriteList(ListNameWorkingOn);
                }
            }
        });

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; in that
     * case this activity is restarted with its own intent before returning false.
     */
    private boolean isPackageInstalled(String appPackageName1) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(appPackageName1, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            startActivity(getIntent());
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Closes without calling setResult; changes have already been saved to preferences as each
        // tap happened.
        finish();
    }

    /**
     * Walks the children of rows "TilesRow1" to "TilesRow6" obtained from HomeActivity and keeps
     * only ImageButtons that have an "ImageOnTile" preference. For a tile with id 5 showing
     * "piano", mode 1 gives "piano/5AppList" and any other mode gives "Piano".
     */
    public List<String> returnListOfTilesPlusInfoForAppList(int mode) {
        List<String> AllTiles = new ArrayList<String>();
        for (int j = 1; j <= 6; j++) {
            for (int i = 0; i < HomeActivity.ReturnLinearTilesRow("TilesRow" + j).getChildCount(); i++) {
                View btn = HomeActivity.ReturnLinearTilesRow("TilesRow" + j).getChildAt(i);
                if ((btn instanceof ImageButton) && (prefs.getString(btn.getId() + "ImageOnTile") != null)) {
                    if (mode == 1) {
                        AllTiles.add(prefs.getString(btn.getId() + "ImageOnTile") + "/" + String.valueOf(btn.getId()) + "AppList");
                    } else {
                        AllTiles.add(capitalise1stChar(prefs.getString(btn.getId() + "ImageOnTile")));
                    }
                }
            }
        }

        return AllTiles;
    }

    /**
     * Upper-cases only the first character, so "coco_the_clownfish" becomes "Coco_the_clownfish".
     * An empty string makes substring(0, 1) throw.
     */
    static String capitalise1stChar(String s) {
        String s1 = s.substring(0, 1).toUpperCase();
        String sTitle = s1 + s.substring(1);
        return sTitle;
    }
}
