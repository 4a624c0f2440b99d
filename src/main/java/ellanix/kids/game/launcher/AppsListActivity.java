/*
 * Shows an app drawer grid of launchable packages, covering both standard and TV (leanback)
 * launcher entries, minus those named in the stored hidden list. onCreate starts a worker thread
 * that builds the apps list through the PackageManager, then the main thread binds that list to
 * the grid and attaches click and long-click handlers. The apps list and the package manager are
 * fields shared between the worker and the main thread, and the grid is only bound after loadApps
 * has finished. Tapping the launcher's own entry returns RESULT_OK to the caller instead of
 * launching anything.
 */
package ellanix.kids.game.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppsListActivity extends Activity {

    /**
     * Filled by loadApps on the worker thread and read by the adapter and both listeners by
     * position; it holds one entry per package, or a single placeholder when nothing is left to
     * show.
     */
    private List<AppDetail> apps;
    private GridView gridViewList;

    private PackageManager manager;
    private SharedPreference prefs;

    /**
     * Preference key of the hidden-packages list; packages named in it are left out of the grid.
     */
    private String ListName="HiddenAppsList";
    Activity context = this;
    /**
     * Package chosen in onLongClick(View, String, String), kept in a field so the dialog's pick
     * callback can read it later.
     */
    private String appPackageName1 = "";


    /**
     * Any failure while setting up the layout or starting the load shows a short message and
     * closes the activity instead of leaving a half-built screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.gridview3columns);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            prefs = new SharedPreference(getApplicationContext());

            Button DrawerBannerColour = (Button) this.findViewById(R.id.drawerBannerColour);
            DrawerBannerColour.setText("Apps");

            loadAppsInThread();

        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    public void loadAppsInThread()
    {
        // Created on the calling thread, which from onCreate is the main thread, so runnables
        // posted to it run there once loading is done.
        final Handler mHandler = new Handler();

        // New Thread
        new Thread(new Runnable() {
            public void run() {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                try{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                        }
                    });
                }
                catch(Exception e)
                {}

                // Package queries run here on the worker thread; the grid is only built
                // afterwards, inside the runnable posted to the main thread.
                loadApps();

                mHandler.post(new Runnable() {
                    public void run() {
                        // UI elements in this block are in MainThread

                        try{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.progressBar1).setVisibility(View.GONE);
                                }
                            });
                        }
                        catch(Exception e)
                        {}
                        loadListView();
                    }
                });



            }
        }).start();
    }

    public void loadApps(){
        // Package names the user has hidden; each one is skipped in the loop below.
        String[] ListFavourites = prefs.getFavouriteList(ListName);
        manager = getPackageManager();
        apps = new ArrayList<AppDetail>();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);

        Intent j = new Intent(Intent.ACTION_MAIN, null);
        j.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        List<ResolveInfo> availableActivities2 = manager.queryIntentActivities(j, 0);

        String resolvePackageName = availableActivities.get(0).resolvePackageName;

        // Create a new Set which will reject duplicates
        Set<ResolveInfo> allAppsIncludingTV = new HashSet<>();
        // Add all non TV apps
        allAppsIncludingTV.addAll(availableActivities);
        // Add all the TV apps
        allAppsIncludingTV.addAll(availableActivities2);
        // Tracks packages already added so an app with several launcher activities, or with both a
        // phone and a TV entry, appears only once.
        Set<String> packagesAlreadyAdded = new HashSet<>();

        for(ResolveInfo ri:allAppsIncludingTV){
            AppDetail app = new AppDetail();
            // The launcher's own entry is relabelled so it reads as the settings tile.
            if(ri.activityInfo.packageName.equals(this.getPackageName()))
            {
                app.label="App Settings";
            }
            else
            {
                app.label = ri.loadLabel(manager);
            }
            app.name = ri.activityInfo.packageName;
            app.icon = ri.activityInfo.loadIcon(manager);
            if(!Arrays.asList(ListFavourites).contains(app.name.toString()))
            {
                if(!packagesAlreadyAdded.contains(ri.activityInfo.packageName)) {
                    packagesAlreadyAdded.add(ri.activityInfo.packageName);
                    apps.add(app);
                }

            }
        }

        // Uses AppDetail's own ordering, so the grid order is whatever its comparison defines.
        Collections.sort(apps);


        //When empty show custom message
        if(apps.isEmpty())
        {

            AppDetail app = new AppDetail();
            app.label="Empty Tile";
            app.name = "Empty Tile";
            Drawable myDrawable = getResources().getDrawable(
                    R.drawable.app_icon);
            app.icon = myDrawable;
            apps.add(app);
        }
    }


    private void loadListView(){
        gridViewList = (GridView)findViewById(R.id.icon_selector);

        // Each cell reads apps directly by position; convertView is reused when the grid offers
        // one, so every field must be set on each call.
        ArrayAdapter<AppDetail> adapter = new ArrayAdapter<AppDetail>(this, R.layout.gridviewitem3columns_textbelowicon, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.gridviewitem3columns_textbelowicon, null);
                }

                ImageView appIcon = (ImageView)convertView.findViewById(R.id.item_app_icon);
                appIcon.setImageDrawable(apps.get(position).icon);

                TextView appLabel = (TextView)convertView.findViewById(R.id.item_app_label);
                appLabel.setText(apps.get(position).label);

                TextView appName = (TextView)convertView.findViewById(R.id.item_app_name);
                appName.setText(apps.get(position).name);

                // Text size follows the stored setting: unset or Large gives large text, Medium
                // and Small their sizes; any other value leaves whatever appearance the view
                // already had, which on a recycled view is the previous cell's.
                if((prefs.getString("mainAppDraw_gridview_textsize")==null || prefs.getString("mainAppDraw_gridview_textsize").equals("Large")))
                {appLabel.setTextAppearance(context, android.R.style.TextAppearance_Large);}

                if("Medium".equals(prefs.getString("mainAppDraw_gridview_textsize")))
                {appLabel.setTextAppearance(context, android.R.style.TextAppearance_Medium);}

                if("Small".equals(prefs.getString("mainAppDraw_gridview_textsize")))
                {appLabel.setTextAppearance(context, android.R.style.TextAppearance_Small);}

                // Set after setTextAppearance because applying a text appearance also replaces the
                // text colour.
                appLabel.setTextColor(Color.parseColor("#000000"));

                return convertView;
            }
        };

        int columns=0;
        // A stored 0 counts as unset and falls back to three columns; a stored 4 gives four
        // columns.
        columns=  prefs.getInt("NumberofAppDrawerColumns");
        if(columns==0)
        {
            columns=3;
        }
        gridViewList.setNumColumns(columns);

        gridViewList.setAdapter(adapter);


        addClickListener();
        setOnLongClickListener();

        gridViewList.requestFocusFromTouch();
        gridViewList.requestFocus();

    }

    private void addClickListener() {
        gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos,long id){
                // The stored name is the package name, not the visible label.
                String packageName = apps.get(pos).name.toString();

                // A package removed since the list was built fails this check, and
                // isPackageInstalled then recreates the activity so the list is rebuilt.
                if(isPackageInstalled(packageName))
                {
                    // The launcher's own entry returns to the caller instead of launching
                    if(packageName.equals(getPackageName()))
                    {
                        final Intent intent = getIntent();
                        // Hands the starting intent back with RESULT_OK and closes the drawer
                        // instead of launching the launcher itself.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    else {

                        Intent i = manager.getLaunchIntentForPackage(apps.get(pos).name.toString());
                        // Apps with only a TV launcher entry have no standard launch intent; the
                        // leanback lookup exists from Lollipop on.
                        if (i == null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                            i = manager.getLeanbackLaunchIntentForPackage(apps.get(pos).name.toString());
                        }
                        startActivity(i);
                    }
                }

            }
        });
    }



    private void setOnLongClickListener(){
        gridViewList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {

                final String appPackageName=apps.get(pos).name.toString();
                final String appName=apps.get(pos).label.toString();

                // The launcher's own entry gets no menu, but the long click is still consumed
                // below.
                if(!appPackageName.equals(getPackageName())) //this line prevents longclick menu showing on MAIN settings button
                {




                    LayoutInflater pwdInflater = LayoutInflater.from(AppsListActivity.this);
                    final View settingsList = pwdInflater.inflate(R.layout.dialog_menu_list , null);
                    final Dialog d = new Dialog(AppsListActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
                    d.setContentView(settingsList);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    // Only the last button of the shared menu layout is used here, set up as App
                    // info.
                    Button lastItem = (Button) d.findViewById(R.id.item6_lastitem_thishasdifferent_bg);
                    lastItem.setText("App info");
                    lastItem.setVisibility(View.VISIBLE);
                    lastItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.unhide) , null , null , null);
                    lastItem.setOnClickListener(new View.OnClickListener() { //app info
                        @Override
                        public void onClick(View v) {

                            if(isPackageInstalled(appPackageName)) {
                                try {
                                    // Opens the system details page for this package; if no
                                    // activity handles that, falls back to the general
                                    // applications list.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + appPackageName));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                    startActivity(intent);
                                }
                            }
                            // Dismissed whether or not the package is still installed.
                            d.dismiss();
                        }
                    });

                    d.show();
                }

            // Returning true consumes the long click so the item click does not also fire.
            return true;
            }
        });
    }

    ////////////////////////////////////////////////// application add

    public void onLongClick(View w, final String appPackageName, String Label)
    {
        appPackageName1=appPackageName;

        List<String> itemsMaster_thisIncludesTheAppsList;
        // Mode 1 gives entries such as imageName/<id>AppList and mode 2 the matching display
        // names; both walk the same tiles in the same order, and each gets a settings entry
        // appended at the same index, so one dialog position picks the same tile in both lists.
        itemsMaster_thisIncludesTheAppsList =returnListOfTilesPlusInfoForAppList(1);
        itemsMaster_thisIncludesTheAppsList.add("Settings (in quick launch)/SettingsList");

        List<String> itemsSlave_thisIsJustTheTileName;
        itemsSlave_thisIsJustTheTileName =returnListOfTilesPlusInfoForAppList(2);
        itemsSlave_thisIsJustTheTileName.add("Settings (in quick launch)");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,itemsSlave_thisIsJustTheTileName);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialog, int which)


        {
            // Keeps the text after the last slash as the list key, so 'clock_large/2131AppList'
            // gives '2131AppList'; removing before adding keeps the package from appearing twice
            // in that list.
            prefs.removeFavouriteItem(appPackageName1, itemsMaster_thisIncludesTheAppsList.get(which).substring(itemsMaster_thisIncludesTheAppsList.get(which).lastIndexOf("/") + 1, itemsMaster_thisIncludesTheAppsList.get(which).length()));
            prefs.addFavouriteItem(appPackageName1, itemsMaster_thisIncludesTheAppsList.get(which).substring(itemsMaster_thisIncludesTheAppsList.get(which).lastIndexOf("/") + 1, itemsMaster_thisIncludesTheAppsList.get(which).length()));
            dialog.dismiss();
        }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Returns the installed app's label; when the package is not found it builds a name from the
     * tile's stored image name instead, so 'big_clock_large' becomes 'Big clock'.
     */
    public String getAppLabel(String tile, String packageName1)
    {
        ApplicationInfo lApplicationInfo = null;
        try {
            lApplicationInfo = manager.getApplicationInfo(packageName1, 0);
        } catch (final PackageManager.NameNotFoundException e) {

            return  prefs.getString(tile).substring(0, 1).toUpperCase() + prefs.getString(tile).substring(1).replace("_large","").replace("buttonstate","").replace("_"," ");

        }

        return lApplicationInfo != null ? manager.getApplicationLabel(lApplicationInfo).toString() : "Unknown";
    }

    /**
     * Besides answering, a missing package triggers recreate(), which reruns onCreate and reloads
     * the list without it.
     */
    private boolean isPackageInstalled(String appPackageName1) {
        PackageManager packageManager = context.getPackageManager();
        boolean appInstalled = true;
        try {packageManager.getPackageInfo(appPackageName1, PackageManager.GET_ACTIVITIES);}
        catch (PackageManager.NameNotFoundException e) { appInstalled = false;
            recreate();


        }
        return appInstalled;
    }

    /**
     * Variant for tile lists: a missing package is removed from the named list instead of
     * recreating the activity.
     */
    private boolean isPackageInstalled(String appPackageName1, String AppList) {
        PackageManager packageManager = context.getPackageManager();
        boolean appInstalled = true;
        try {packageManager.getPackageInfo(appPackageName1, PackageManager.GET_ACTIVITIES);}
        catch (PackageManager.NameNotFoundException e) { appInstalled = false;

            prefs.removeFavouriteItem(appPackageName1, AppList);

        }
        return appInstalled;
    }

    /**
     * Closes without setting a result, so the caller receives RESULT_CANCELED, unlike the settings
     * entry which returns RESULT_OK.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }



    /**
     * Walks the home screen's tile rows TilesRow1 to TilesRow6 and collects every ImageButton that
     * has a stored image; buttons without one are skipped in both modes, which keeps the two
     * modes' lists the same length and order.
     */
    public List<String> returnListOfTilesPlusInfoForAppList(int mode)
    {

        List<String> AllTiles = new ArrayList<String>();

        for (int j = 1; j <= 6; j++)
        {

            for (int i = 0; i < HomeActivity.ReturnLinearTilesRow("TilesRow" + j).getChildCount(); i++)
            {

                View btn = HomeActivity.ReturnLinearTilesRow("TilesRow" + j).getChildAt(i);
                if (btn instanceof ImageButton && prefs.getString(btn.getId() + "ImageOnTile") != null) {
                    if(mode==1) {
                        AllTiles.add(prefs.getString(btn.getId() + "ImageOnTile") + "/" + btn.getId() + "AppList");
                    }
                    else{
                        AllTiles.add(capitalise1stChar(prefs.getString(btn.getId() + "ImageOnTile") ).replace("_large", "").replace("buttonstate", ""));
                    }
                }
            }
        }
        return AllTiles;
    }

    /**
     * Expects at least one character; an empty string makes substring(0, 1) throw.
     */
    static String capitalise1stChar(String s)
    {
        String s1= s.substring(0, 1).toUpperCase();
        String sTitle = s1 + s.substring(1);
        return sTitle;
    }


}
