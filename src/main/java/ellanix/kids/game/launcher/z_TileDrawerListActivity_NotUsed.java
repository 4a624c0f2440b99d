/*
 * Shows a grid of launcher tiles for the apps stored under one named favourite list, whose name
 * arrives in the "AppList" intent extra. onCreate opens SharedPreference and calls loadApps, which
 * turns each stored package into a label and icon, sorts them and passes them to loadListView.
 * loadListView builds the adapter, picks a column count and attaches the tap and long-tap
 * listeners. A tap launches the app and closes the grid, while a long tap opens a dialog that
 * shows the system app-info screen or removes the app and restarts this activity. Back and
 * hideTileDraw return RESULT_OK only while the "UserHasOpenedEditLayout" preference is 0.
 */
package ellanix.kids.game.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mygdx.game.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class z_TileDrawerListActivity_NotUsed extends Activity{

	/**
	 * Key of the favourite list shown here; every preference read or edit in this class passes it.
	 */
	private String ListName;
	private GridView gridViewList;
	/**
	 * Backing list shared by the adapter and both listeners, so a grid position indexes straight
	 * into it.
	 */
	private List<AppDetail> apps;
	private PackageManager manager;
	private SharedPreference prefs;

	/**
	 * Package picked by the last long tap, read later by the dialog button handlers.
	 */
	private String appPackageName1 = "", label1 = "";
	
	Activity context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception from layout, preference or package loading shows a toast and closes the
		// activity, so no half-built screen is left open.
		try {
			setContentView(R.layout.gridview_dynamic_columns);

			prefs = new SharedPreference(getApplicationContext());
			ListName = getIntent().getStringExtra("AppList");

			loadApps();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	@Override
    protected void onStart() {
        super.onStart();
    }

	/*
	 *  Load all the apps that the user favourited.
	 *  If the user put nothing in the list, present an empty app (returning back to sender)
	 */
	public void loadApps() {
		if (prefs.getFavouriteList(ListName) == null){
			prefs.addFavouriteItem("", ListName); // make sure the list exists
		}
		// After the step above, ListFavourites is expected to hold at least one element, which the
		// [0] check below reads.
		String[] ListFavourites = prefs.getFavouriteList(ListName);

		manager = getPackageManager();
		apps = new ArrayList<AppDetail>();

		// When the first entry is empty, no lookups are made and the placeholder tile below is
		// used.
		if (!ListFavourites[0].isEmpty()){
			for (String ListFav : ListFavourites) {
				// isPackageInstalled also deletes an uninstalled package from the stored list, so
				// each load prunes apps that are gone.
				if(isPackageInstalled(ListFav.toString(), ListName)){	// Check if app is installed
					AppDetail app;
					// A package that disappears between the check and these lookups is left out
					// with no message.
					try {
						app = new AppDetail();
						app.label = manager.getApplicationLabel(manager.getApplicationInfo(ListFav.toString(), PackageManager.GET_META_DATA));
						app.name = ListFav.toString();
						app.icon = manager.getApplicationIcon(ListFav.toString());
						apps.add(app);
					} catch (PackageManager.NameNotFoundException e) {
					}
				}
			}
		}

		// Order follows AppDetail's natural ordering.
		Collections.sort(apps);

		// An empty grid would leave nothing to tap, so one "Empty Tile" entry with the app icon is
		// shown; both listeners test for this name.
		if (apps.isEmpty()) {
			AppDetail app = new AppDetail();
			app.label = "Empty Tile";
			app.name = "Empty Tile";
			Drawable myDrawable = getResources().getDrawable(R.drawable.app_icon);
			app.icon = myDrawable;
			apps.add(app);
		}

		loadListView();
	}

	// LOAD THE GRID VIEW
	private void loadListView() {
		gridViewList = (GridView) findViewById(R.id.apps_list);
		ArrayAdapter<AppDetail> adapter = new ArrayAdapter<AppDetail>(this,R.layout.gridviewitem_dynamic_columns, apps) {
			@SuppressWarnings("deprecation")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused, and only a null convertView is inflated.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.gridviewitem_dynamic_columns, null);
				}
				ImageView appIcon = (ImageView)convertView.findViewById(R.id.item_app_icon);
				appIcon.setImageDrawable(apps.get(position).icon);
				TextView appLabel = (TextView) convertView.findViewById(R.id.item_app_label);
				appLabel.setText(apps.get(position).label);
				TextView appName = (TextView) convertView.findViewById(R.id.item_app_name);
				appName.setText(apps.get(position).name);

				// A missing text-size preference is handled like "Large", and both use the Medium
				// appearance.
				if (prefs.getString("dynamic_gridview_textsize") == null || prefs.getString("dynamic_gridview_textsize").equals("Large")) {
					appLabel.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				}
				if ("Medium".equals(prefs.getString("dynamic_gridview_textsize"))){
					appLabel.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				}
				if ("Small".equals(prefs.getString("dynamic_gridview_textsize"))){
					appLabel.setTextAppearance(context, android.R.style.TextAppearance_Small);
				}
				// With "No text" the label is removed from the layout and the icon loses its
				// padding.
				if ("No text".equals(prefs.getString("dynamic_gridview_textsize"))){
					appLabel.setVisibility(View.GONE);
					appIcon.setPadding(0, 0, 0, 0);
				}

				// Colours and shadow are set on every call because a recycled cell keeps whatever
				// was set on it before.
				convertView.setBackgroundColor(Color.parseColor("#DFFFFFFF"));
				appLabel.setTextColor(Color.parseColor("#000000"));
				appLabel.setShadowLayer(1, -2, 2, Color.parseColor("#FFFFFF"));

				return convertView;
			}
		};

		// Columns by tile count: 1, 2 or 3 tiles fit one row, 4 tiles form a 2 by 2 block, and 5
		// or more use 3 columns, so 7 tiles give rows of 3, 3 and 1.
		if (apps.size() == 1){	gridViewList.setNumColumns(1); }
		if (apps.size() == 2){	gridViewList.setNumColumns(2); }
		if (apps.size() == 3){	gridViewList.setNumColumns(3); }
		if (apps.size() == 4){	gridViewList.setNumColumns(2); }
		if (apps.size() >= 5){	gridViewList.setNumColumns(3); }

		gridViewList.setAdapter(adapter);

		addClickListener();
		setOnLongClickListener();
	}

	private void addClickListener() {  // LAUNCH THE APP ON CLICK
		gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				String packageName = apps.get(position).name.toString();
				if (packageName != "Empty Tile") {	// Return to sender
					// Installation is checked again at tap time; a missing app makes
					// isPackageInstalledBeforeLaunch restart this activity, and the new loadApps
					// then drops it.
					if(isPackageInstalledBeforeLaunch(packageName)){	// Check if app is STILL installed!

						Intent i = manager.getLaunchIntentForPackage(packageName);
						if(i == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
							// Attempt to launch tv only games since Android L.
							i = manager.getLeanbackLaunchIntentForPackage(packageName);
						}
						// With neither a normal nor a leanback launch intent the package has
						// nothing to start, and the grid stays open.
						if (i == null) {
							Toast.makeText(getApplicationContext(), "This app is not available.", Toast.LENGTH_SHORT).show();
						} else {
							// Finishing after the launch removes the grid from the back stack.
							startActivity(i);
							finish();
						}

					}
				}
			}
		});
	}

	private void setOnLongClickListener() {  // OPEN THE APP OPTIONS ON LONG CLICK
		gridViewList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
				if (apps.get(position).name.toString() != "Empty Tile") {	// Return to sender
					String appPackageName = apps.get(position).name.toString();
					String label = apps.get(position).label.toString();

					// Opens the options dialog for this tile; both branches return true, which
					// consumes the long press so no tap launch follows.
					onClick(view, appPackageName, label);
				}
				else{
					return true;
				}
				return true;
			}
		});
	}

	// App options menu
	public void onClick(View view, final String appPackageName, String label){
		// Kept in a field so the button handlers below can read it.
		appPackageName1 = appPackageName;
		LayoutInflater factory = LayoutInflater.from(this);
		final View settingsList = factory.inflate(R.layout.dialog_menu_list, null);
		final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		dialog.setContentView(settingsList);
		// The window background is cleared, so only the inflated layout's own drawing shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		Button item1 = (Button) dialog.findViewById(R.id.item1);
		item1.setText("App info");
		item1.setVisibility(View.VISIBLE);
		item1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.app_info), null, null, null);
		item1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no screen handles the app-details action, the general app-management list
				// opens instead.
				try {
					Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.parse("package:" + appPackageName1));
					startActivity(intent);
				} catch ( ActivityNotFoundException anfe ) {
		             Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
		             startActivity(intent);
				}
				dialog.dismiss();
			}
		});

		Button lastItem = (Button) dialog.findViewById(R.id.item6_lastitem_thishasdifferent_bg);
		lastItem.setText("Remove app from tile");
		lastItem.setVisibility(View.VISIBLE);
		lastItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.remove_tile), null, null, null);
		lastItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the entry, then finishes and restarts this activity with the same intent
				// so loadApps rebuilds the grid from the edited list.
				prefs.removeFavouriteItem(appPackageName1, ListName);
				finish();
				startActivity(getIntent());
				dialog.dismiss();
			}
		});
		dialog.show();
	}


	/**
	 * Button handler that ends the grid the same way onBackPressed does.
	 */
	public void hideTileDraw(View v){
		// Return to sender/ reset the tile draw after the user is finished
		if (prefs.getInt("UserHasOpenedEditLayout") == 0){
			Intent intent = getIntent();
			setResult(RESULT_OK, intent);
		}
		finish();
		overridePendingTransition(0,0);
	}

	/**
	 * Returns false when the package manager does not know the package and, as a side effect,
	 * removes it from the AppList favourites.
	 */
	private boolean isPackageInstalled(String appPackageName, String AppList) {
		boolean found = true;
		PackageManager mPackageManager = context.getPackageManager();
		try {mPackageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);}
		catch (PackageManager.NameNotFoundException e) { found = false; prefs.removeFavouriteItem(appPackageName, AppList); }
		return found;
	}
	
	/**
	 * Unlike isPackageInstalled, a missing package restarts this activity instead of editing the
	 * stored list; the restarted loadApps then removes it.
	 */
	private boolean isPackageInstalledBeforeLaunch(String appPackageName) {
		boolean found = true;
		PackageManager mPackageManager = context.getPackageManager();
		try {mPackageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);}
		catch (PackageManager.NameNotFoundException e) { found = false; finish(); startActivity(getIntent()); }
		return found;
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK with the original intent is set only while UserHasOpenedEditLayout is 0;
		// otherwise the caller gets the default result.
		if (prefs.getInt("UserHasOpenedEditLayout") == 0){
			Intent intent = getIntent();
			setResult(RESULT_OK, intent);
		}
		finish();
		// Passing 0 for both animations closes the grid with no transition.
		overridePendingTransition(0,0);
	}
}
