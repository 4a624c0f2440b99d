/*
 * Lets the user pick an installed launchable app and turns its icon or banner into the image for
 * one tile, named by the "tileID" intent extra. onCreate reads that tile's size setting, and
 * loadAppsInThread then builds the app list off the UI thread and posts loadListView back to the
 * main thread to fill the grid. A click either saves a wide banner at once through SetTileImage
 * (big tiles only) or draws the icon into a bitmap and opens the designTile dialog. In that
 * dialog, size and colour choices are written to preferences as they change, so createSampleImage
 * can preview them from the tile ID alone. The tile's previous values are captured first and are
 * written back on cancel or back; OK keeps the new ones and returns the tile ID with RESULT_OK.
 */
package ellanix.kids.game.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mygdx.game.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CreateTileFromApplicationIcon extends Activity {
	/**
	 * Created in onCreate; every tile setting goes through it under a key built as tileID plus a
	 * suffix, so tile 3 uses "3ImageOnTile", "3AppIconBGcolor", "3AppIconSize" and "3AppList".
	 */
	private SharedPreference prefs;
	/**
	 * The activity itself, passed as the Context for setTextAppearance in the grid adapter and for
	 * designTile.
	 */
	Activity context = this;
	private String appPackageName1 = "";
	private List<AppDetail> apps; // apps shown in the grid
	private PackageManager manager; // package manager object
	private GridView gridViewList; // grid of apps to pick from
	/**
	 * Parsed from the "tileID" string extra; it prefixes every per-tile key and is sent back to
	 * the caller as the "TileID" extra.
	 */
	private int tileID;
	/**
	 * Read from "<tileID>BigOrSmallTile"; only the exact value "Big" makes loadApps and the click
	 * handler try an app banner before its icon.
	 */
	private String tileSize;

	/**
	 * Working HSVA values for the Custom background. Hue runs 0..360, saturation and brightness
	 * 0..100 (divided by 100 before HSVToColor), and opacity 0..255, matching the seek bar maxima
	 * set in designTile.
	 */
	float hColorValue = 0,sColorValue = 0,vColorValue = 0,aColorValue = 0;

	private ImageView imagePreview = null;

	/**
	 * Kept after designTile inflates it so that saveColor can later show or hide the HSVA bars and
	 * the random-refresh button inside the dialog.
	 */
	private View createTileFromIconView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing or non-numeric "tileID" extra makes parseInt throw NumberFormatException,
		// which lands in the catch, shows a toast and closes the activity.
		try {
			setContentView(R.layout.gridview3columns);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			prefs = new SharedPreference(getApplicationContext());
			((Button) findViewById(R.id.drawerBannerColour)).setText("Select Application");
			tileID = Integer.parseInt(getIntent().getStringExtra("tileID"));
			// Must be read before loadAppsInThread, because loadApps compares it with "Big" on the
			// background thread.
			tileSize = prefs.getString(tileID + "BigOrSmallTile");
			// load the app list on a background thread
			loadAppsInThread();
		} catch (Exception e) {
			Log.d("Tag", "" + e);
			Toast.makeText(getApplicationContext(), "Something went wrong, please try again.",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Must be called on the main thread, because the Handler built here binds to the calling
	 * thread's looper and the final block is posted to it.
	 */
	public void loadAppsInThread() {

		// This handler belongs to the main thread, from which
		// this method is called.
		Handler mHandler = new Handler();
		
		// The worker shows the progress bar, runs loadApps, and only after loadApps returns posts
		// the block that hides the bar and builds the grid. An exception in any step is swallowed,
		// so the remaining steps still run.
		new Thread(new Runnable()// doInBackground
				{
					@Override
					public void run() {
						// Give the loading thread the highest priority
						Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
						try {
							// Views may only be touched on the UI thread, so showing the progress
							// bar from the worker goes through runOnUiThread.
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);									
								}
							});
								} catch (Exception e) {
								
								}			
						
						// Run your load apps in a separate thread.
						try {
							loadApps();
						} catch (Exception e) {
					
						}

						// Use the handler above, with its reference to the
						// main thread looper, as in this "post"
						// method.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// do something after the apps have been loaded
								
								
								try {
									// This block already runs on the main thread through the
									// handler, so runOnUiThread executes it at once rather than
									// queuing it.
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											findViewById(R.id.progressBar1).setVisibility(View.GONE);									
										}
									});
										} catch (Exception e) {
										
										}		
								try {
									loadListView();
								} catch (Exception e) {
							
								}
							}
						});
					}
				}).start();

	}

	// Load the name, icon picture and app ID for all available apps
	@SuppressLint("NewApi")
	public void loadApps() {

		// The hidden list is read first so those packages can be left out below. The apps list is
		// rebuilt from scratch on each call.
		String[] ListFavourites = prefs.getFavouriteList("HiddenAppsList");
		manager = getPackageManager();
		apps = new ArrayList<AppDetail>();

		Intent i = new Intent(Intent.ACTION_MAIN, null);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		// Phone launcher entries and TV (leanback) launcher entries are queried separately and
		// merged, so apps that only have a TV entry still appear.
		List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);

		Intent j = new Intent(Intent.ACTION_MAIN, null);
		j.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
		List<ResolveInfo> availableActivities2 = manager.queryIntentActivities(j, 0);

		String resolvePackageName = availableActivities.get(0).resolvePackageName;

		// Combine normal launcher apps and TV apps
		final Set<ResolveInfo> allAppsIncludingTV = new HashSet<ResolveInfo>();
		allAppsIncludingTV.addAll(availableActivities);
		allAppsIncludingTV.addAll(availableActivities2);
		// De-duplicates by package name, so an app with both a phone and a TV entry, or with
		// several launcher activities, is listed once. Which entry supplies the label follows
		// HashSet iteration order.
		Set<String> packagesAlreadyAdded = new HashSet<String>();
		for (ResolveInfo ri : allAppsIncludingTV) {
			AppDetail app = new AppDetail();
			app.label = ri.loadLabel(manager);
			app.name = ri.activityInfo.packageName;
			try {
				// For big tiles the banner is tried first; getApplicationBanner returns null when
				// the app declares none, and the icon is used instead. NoSuchMethodError is caught
				// for platform levels that lack getApplicationBanner, and then only the icon is
				// fetched.
				if (tileSize.equals("Big"))
					app.icon = getPackageManager().getApplicationBanner(ri.activityInfo.packageName);
				if (app.icon == null) // drawable if banner is null
					app.icon = getPackageManager().getApplicationIcon(ri.activityInfo.packageName);
			} catch (PackageManager.NameNotFoundException | NoSuchMethodError e) {
				try {
					app.icon = getPackageManager().getApplicationIcon(ri.activityInfo.packageName);
				} catch (PackageManager.NameNotFoundException | NoSuchMethodError e1) {
				}
			}
			// Remove hidden apps from list and remove duplicates
			if (!Arrays.asList(ListFavourites).contains(app.name.toString())
					&& !packagesAlreadyAdded.contains(ri.activityInfo.packageName)) {
				// Reached only for packages that are neither hidden nor already added. Recording
				// the package here makes any later ResolveInfo for the same package get skipped.
				packagesAlreadyAdded.add(ri.activityInfo.packageName);
				apps.add(app);
			}
		}
		// Ordering comes from AppDetail's own compareTo.
		Collections.sort(apps);

	}

	// when app list is loaded, comes here to set the GridView objects
	private void loadListView() {

		// Runs on the main thread after loadApps has filled apps. The adapter is built over that
		// same list, so positions in getView and in the click listener index into it.
		gridViewList = (GridView) findViewById(R.id.icon_selector);
		ArrayAdapter<AppDetail> adapter = new ArrayAdapter<AppDetail>(this,
				R.layout.gridviewitem3columns_textbelowicon, apps) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled: a convertView is inflated only when the grid offers none, and
				// every field is rewritten below so a reused row shows no stale data.
				if (convertView == null)
					convertView = getLayoutInflater().inflate(
							R.layout.gridviewitem3columns_textbelowicon, null);

				// GridView - icon
				ImageView appIcon = (ImageView) convertView.findViewById(R.id.item_app_icon);
				appIcon.setImageDrawable(apps.get(position).icon);

				// GridView - app name
				TextView appLabel = (TextView) convertView.findViewById(R.id.item_app_label);
				appLabel.setText(apps.get(position).label);

				//GridView - package name - invisible
				TextView appName = (TextView) convertView.findViewById(R.id.item_app_name);
				// The package name is put in a text view that the layout keeps out of sight.
				appName.setText(apps.get(position).name);

				
				// text size
				if (prefs.getString("mainAppDraw_gridview_textsize").equals("Large") || prefs.getString("mainAppDraw_gridview_textsize") == null)
					appLabel.setTextAppearance(context, android.R.style.TextAppearance_Large);
				// The "mainAppDraw_gridview_textsize" setting picks one of the framework's Large,
				// Medium or Small text appearances.
				if (prefs.getString("mainAppDraw_gridview_textsize").equals("Medium"))
					appLabel.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				if (prefs.getString("mainAppDraw_gridview_textsize").equals("Small"))
					appLabel.setTextAppearance(context, android.R.style.TextAppearance_Small);

				// Set after setTextAppearance, which applies the style's own text colour and would
				// otherwise decide the label colour.
				appLabel.setTextColor(Color.parseColor("#000000"));

				return convertView;
			}
		};
		gridViewList.setAdapter(adapter);
		addClickListener();
		// Focus is requested so the grid takes key navigation as soon as it is shown.
		gridViewList.requestFocusFromTouch();
		gridViewList.requestFocus();
		

	}

	// picks the clicked app's icon or banner for the tile
	private void addClickListener() {
		gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SuppressLint("NewApi")
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				// Reads the package from the apps list by position, matching what getView
				// displayed there.
				String PackageNameClicked = apps.get(pos).name.toString();
				String AppNameClicked = apps.get(pos).label.toString();
				Drawable appIcon = null;
				try {
					// Same banner-then-icon fallback as loadApps, fetched again for the clicked
					// package rather than taken from AppDetail.
					if (tileSize.equals("Big"))
						appIcon = getPackageManager().getApplicationBanner(PackageNameClicked);
					if (appIcon == null) // drawable if banner is null
						appIcon = getPackageManager().getApplicationIcon(PackageNameClicked);
				} catch (PackageManager.NameNotFoundException | NoSuchMethodError e) {
					try {
						appIcon = getPackageManager().getApplicationIcon(PackageNameClicked);
					} catch (PackageManager.NameNotFoundException | NoSuchMethodError e1) {
					}
				}

				// If no drawable could be found, the click does nothing. On a big tile, a drawable
				// wider than tall (for example a 320x180 banner) is saved straight away with
				// colour 0 and size "banner". A square icon, or any pick on a small tile, goes to
				// the design dialog instead.
				if (appIcon != null)

				{

					// a landscape banner on a big tile is used as it is
					if ((appIcon.getIntrinsicWidth() > appIcon.getIntrinsicHeight())
							&& tileSize.equals("Big")) { // is
						// landscape
						SetTileImage(0, "banner", PackageNameClicked);
					} else {
						
						tileConfigBackgroundColor(
								context, appIcon, PackageNameClicked);
					}
				}

			}

		});

	}

	public void tileConfigBackgroundColor(
			Context context, Drawable appIcon, String PackageNameClicked) {
		// Fixed 2:1 canvas. setBounds below stretches the drawable over the whole bitmap, so a
		// 192x192 icon is drawn at 896x448. This bitmap is what the Dominant and Average colours
		// are computed from.
		int newWidth = 896;
		int newHeight = 448;
		// Draw the icon into a bitmap
		Bitmap mutableBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mutableBitmap);
		appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		appIcon.draw(canvas);
		
		// Passes the last saved custom HSVA pick, so the Custom sliders start where the user left
		// them.
		designTile(context, PackageNameClicked, mutableBitmap,  prefs.getInt("PickColorHue"), prefs.getInt("PickColorSaturation"), prefs.getInt("PickColorValue"), prefs.getInt("PickColorAlpha"));
	}

	// Shows the dialog for choosing icon size and background colour of the tile,
	// with a live preview.
	public void designTile(Context context, final String packageNameClicked, final Bitmap appIconBitmap, int hueC, int saturationC, int brightnessC, int opacityC) {
		// Hides the app grid behind the dialog. The Back button and the dialog's own cancel make
		// it visible again; OK and Cancel close the activity instead.
		findViewById(R.id.gridview3columns).setVisibility(View.INVISIBLE);
		setH(hueC);
		setS(saturationC);
		setV(brightnessC);
		setA(opacityC);
	final	Dialog dialog;

		LayoutInflater factory = LayoutInflater.from(context);
		createTileFromIconView = factory.inflate(R.layout.create_tile_from_icon, null);
		 final	Spinner spinnerIconSize = (Spinner) createTileFromIconView.findViewById(R.id.spinnerIconSize);
		final	Spinner spinnerBgColor = (Spinner) createTileFromIconView.findViewById(R.id.spinnerBgColor);
		
		final TextView hue = (TextView) createTileFromIconView.findViewById(R.id.hue);
		final TextView saturation = (TextView) createTileFromIconView.findViewById(R.id.saturation);
		final TextView value = (TextView) createTileFromIconView.findViewById(R.id.value);
		final TextView alpha = (TextView) createTileFromIconView.findViewById(R.id.alpha);
		
		
		final SeekBar hValue = (SeekBar) createTileFromIconView.findViewById(R.id.hValue);
		final SeekBar sValue = (SeekBar) createTileFromIconView.findViewById(R.id.sValue);
		final SeekBar vValue = (SeekBar) createTileFromIconView.findViewById(R.id.vValue);
		final SeekBar aValue = (SeekBar) createTileFromIconView.findViewById(R.id.aValue);
				
		imagePreview = (ImageView) createTileFromIconView.findViewById(R.id.imagePreview);
		
		// Spinner size
		ArrayList<String> spinnerArraySize = new ArrayList<String>();
		spinnerArraySize.add("Small");
		spinnerArraySize.add("Medium");
		spinnerArraySize.add("Large");
		spinnerArraySize.add("Extra large");
		spinnerArraySize.add("Match height");
		spinnerArraySize.add("Fill tile");
		ArrayAdapter<String> spinnerArrayAdapterSize = new ArrayAdapter<String>
		        (this, android.R.layout.simple_spinner_dropdown_item, spinnerArraySize);
		spinnerIconSize.setAdapter(spinnerArrayAdapterSize);
		// "Large" is preselected to match the "Large" size written to preferences further down.
		// The colour spinner keeps its default position 0, "Dominant", which matches the dominant
		// colour written there.
		spinnerIconSize.setSelection(spinnerArrayAdapterSize.getPosition("Large"));
		// Spinner bg color
		ArrayList<String> spinnerArrayColor = new ArrayList<String>();
		spinnerArrayColor.add("Dominant");
		spinnerArrayColor.add("Average");	
		spinnerArrayColor.add("Custom");
		spinnerArrayColor.add("Transparent");
		spinnerArrayColor.add("Random");
		spinnerArrayColor.add("Light gray");
		spinnerArrayColor.add("Dark gray");
		spinnerArrayColor.add("White");
		spinnerArrayColor.add("Black");
		ArrayAdapter<String> spinnerArrayAdapterColor = new ArrayAdapter<String>
		        (this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayColor);
		spinnerBgColor.setAdapter(spinnerArrayAdapterColor);
		
		// The spinner reports its current selection once after the listener is attached. Starting
		// currentSelection at that position makes this first report a no-op. Positions 0..5 follow
		// spinnerArraySize and map to the cases in saveSize, so the two orders must stay in step.
		class MyListener implements AdapterView.OnItemSelectedListener {
		      private int currentSelection;

		      public MyListener() {
		        currentSelection = spinnerIconSize.getSelectedItemPosition();
		      }

		      @Override
		      public void onItemSelected(AdapterView<?> spinnerIconSize, View selectedView, int position, long id) {
		                        if (currentSelection != position) {
		        // only react when the selection really changed
		        	saveSize(tileID, position);
		        	createSampleImage(tileID, imagePreview);
		          }
		          currentSelection = position;
		      }

		      @Override
		      public void onNothingSelected(AdapterView<?> spinnerIconSize) {
		       //do nothing
		      }

		      
		     };
		     
		     // Same first-report guard as MyListener. Positions 0..8 follow spinnerArrayColor and
		     // map to the cases in saveColor, so reordering the list means reordering that switch.
		     class MyListener2 implements AdapterView.OnItemSelectedListener {
			      private int currentSelection;

			      public MyListener2() {
			        currentSelection = spinnerBgColor.getSelectedItemPosition();
			      }

			      @Override
			      public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
			                        if (currentSelection != position) {
			        // only react when the selection really changed
			        	saveColor(tileID, position, appIconBitmap);
			        	createSampleImage(tileID, imagePreview);
			          }
			          currentSelection = position;
			      }

			      @Override
			      public void onNothingSelected(AdapterView<?> adapterView) {
			       //do nothing
			      }

			      
			     };
		     
		spinnerIconSize.setOnItemSelectedListener(new MyListener());         
		spinnerBgColor.setOnItemSelectedListener(new MyListener2());         

		// The originals must be captured before the writes just below overwrite these keys. Every
		// restore path writes these three values back.
		originalImageOnTile = prefs.getString(tileID + "ImageOnTile");
		originalColor = prefs.getInt(tileID + "AppIconBGcolor");
		originalSize = prefs.getString(tileID + "AppIconSize");

		// Written now because createSampleImage builds the preview from tileID alone. The
		// "ApprovedAppList" entry is not undone by any restore path.
		prefs.putStringInPreferences(packageNameClicked, tileID + "ImageOnTile");
		prefs.addFavouriteItem(packageNameClicked, "ApprovedAppList");
		prefs.putIntInPreferences(ImageColour(appIconBitmap), tileID + "AppIconBGcolor");
		prefs.putStringInPreferences("Large", tileID + "AppIconSize");

		createSampleImage(tileID, imagePreview);
		
		// Shows the starting values as floats, for example "Color 0.0".
		hue.setText("Color "+hColorValue);
		saturation.setText("Saturation "+	sColorValue);
		value.setText("Brightness "+	vColorValue);
		alpha.setText("Opacity "+	aColorValue);
		
	
		
		// Maxima match the HSV ranges: hue 0..360, saturation and brightness 0..100, opacity
		// 0..255.
		hValue.setMax(360);
		hValue.setProgress((int) geth());
		hValue.setKeyProgressIncrement(1);
		sValue.setMax(100);
		sValue.setProgress((int) gets());
		sValue.setKeyProgressIncrement(1);
		vValue.setMax(100);
		vValue.setProgress((int) getv());
		vValue.setKeyProgressIncrement(1);
		aValue.setMax(255);
		aValue.setProgress((int) geta());
		aValue.setKeyProgressIncrement(1);
		
		// Each listener updates one component and then repaints only the preview's background from
		// all four. Nothing is stored here; the custom colour reaches preferences only when OK is
		// pressed with Custom selected. Example: hue 120, saturation 50, brightness 100, opacity
		// 255 gives HSVToColor(255, {120, 0.5, 1.0}), an opaque light green.
		hValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

		      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		    	  setH(progress);
		    		hue.setText("Color "+	geth());
		    		imagePreview.setBackgroundColor(Color.HSVToColor((int) (geta()),new float[] { (geth()), gets()/100, getv()/100 }));
		      }

		      public void onStartTrackingTouch(SeekBar seekBar) {
		      }

		      public void onStopTrackingTouch(SeekBar seekBar) {
		      }
		    });
		sValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

		      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		    	  setS(progress);
		    	  saturation.setText("Saturation "+	gets());
		    		imagePreview.setBackgroundColor(Color.HSVToColor((int) (geta()),new float[] { (geth()), gets()/100, getv()/100 }));
		       }

		      public void onStartTrackingTouch(SeekBar seekBar) {
		      }

		      public void onStopTrackingTouch(SeekBar seekBar) {
		      }
		    });
		vValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

		      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		    	  setV(progress);
		    	  value.setText("Brightness "+	getv());
		    		imagePreview.setBackgroundColor(Color.HSVToColor((int) (geta()),new float[] { (geth()), gets()/100, getv()/100 }));
		      }

		      public void onStartTrackingTouch(SeekBar seekBar) {
		      }

		      public void onStopTrackingTouch(SeekBar seekBar) {
		      }
		    });
		
		
		aValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

		      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		    	  setA(progress);
		    	  alpha.setText("Opacity "+	geta());
		    		imagePreview.setBackgroundColor(Color.HSVToColor((int) (geta()),new float[] { (geth()), gets()/100, getv()/100 }));
		       }

		      public void onStartTrackingTouch(SeekBar seekBar) {
		      }

		      public void onStopTrackingTouch(SeekBar seekBar) {
		      }
		    });
				
				dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);

				dialog.setContentView(createTileFromIconView);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setCancelable(true);
				// A system cancel (back key or touch outside) writes back the three original
				// values and returns to the grid without finishing, so another app can be picked.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {				
															
							prefs.putStringInPreferences(originalImageOnTile,
									tileID + "ImageOnTile");
							prefs.putIntInPreferences(originalColor,
									tileID + "AppIconBGcolor");
							prefs.putStringInPreferences(originalSize,
									tileID + "AppIconSize");
					findViewById(R.id.gridview3columns).setVisibility(View.VISIBLE);							
						dialog.dismiss();
					}
				});
				// Buttons
				Button buttonDialogYes = (Button) dialog.findViewById(R.id.OK);
				// Position 2 is "Custom": only then is the HSVA colour stored for the tile, and
				// its components are saved as the PickColor values that tileConfigBackgroundColor
				// uses as the next starting point. The tile's AppList is then reset to hold only
				// the chosen package.
				buttonDialogYes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(spinnerBgColor.getSelectedItemPosition()==2){
							prefs.putIntInPreferences(Color.HSVToColor((int) (geta()),new float[] { (geth()), gets()/100, getv()/100 }),
									tileID + "AppIconBGcolor");
							prefs.putIntInPreferences((int)(geth()),
									"PickColorHue");
							prefs.putIntInPreferences((int)(gets()),
									"PickColorSaturation");
							prefs.putIntInPreferences((int)(getv()),
									"PickColorValue");
							prefs.putIntInPreferences((int)(geta()),
									"PickColorAlpha");
						}						
						prefs.clearList(tileID + "AppList");
						prefs.addFavouriteItem(packageNameClicked, tileID + "AppList");
						// - pass the result back to the actual caller
						Intent intent = getIntent();
						intent.putExtra("TileID", "" + tileID);
						// The tile ID is returned so the caller knows which tile changed.
						setResult(RESULT_OK, intent);
						finish();
						dialog.dismiss();
					}
				});
				Button buttonCancel = (Button) dialog.findViewById(R.id.CANCEL);
				// Writes back the original values and closes the activity without calling
				// setResult, so the caller sees RESULT_CANCELED with no data.
				buttonCancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {								
										
								prefs.putStringInPreferences(originalImageOnTile,
										tileID + "ImageOnTile");
								prefs.putIntInPreferences(originalColor,
										tileID + "AppIconBGcolor");
								prefs.putStringInPreferences(originalSize,
										tileID + "AppIconSize");				
								finish();
								dialog.dismiss();							
					}
				});
				
				Button buttonBack = (Button) dialog.findViewById(R.id.BACK);
				// Writes back the original values and returns to the app grid, leaving the
				// activity open.
				buttonBack.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
							prefs.putStringInPreferences(originalImageOnTile,
									tileID + "ImageOnTile");
							prefs.putIntInPreferences(originalColor,
									tileID + "AppIconBGcolor");
							prefs.putStringInPreferences(originalSize,
									tileID + "AppIconSize");						
							findViewById(R.id.gridview3columns).setVisibility(View.VISIBLE);		
							dialog.dismiss();						
					}
				});
				dialog.show();
					
}

	/**
	 * Maps spinner positions 0..5 to the stored size words, for example position 4 becomes
	 * "matchtileheight". Any other position writes nothing.
	 */
	public void saveSize(int tileID, int position) {
		
		switch (position) {
		case 0:
			prefs.putStringInPreferences("small", tileID + "AppIconSize");
			break;
		case 1:
			prefs.putStringInPreferences("medium", tileID + "AppIconSize");
			break;
		case 2:
			prefs.putStringInPreferences("large", tileID + "AppIconSize");
			break;
		case 3:
			prefs.putStringInPreferences("extralarge", tileID + "AppIconSize");
			break;
		case 4:
			prefs.putStringInPreferences("matchtileheight", tileID + "AppIconSize");
			break;
		case 5:
			prefs.putStringInPreferences("filltile", tileID + "AppIconSize");
			break;
		}
	}
	public void saveColor(int tileID, int position, Bitmap appIconBitmap) {
		
		// Both extra controls are hidden first, and cases 2 and 4 show their own again, so only
		// the control for the chosen mode stays visible.
		createTileFromIconView.findViewById(R.id.hsva_bars).setVisibility(View.GONE);
		createTileFromIconView.findViewById(R.id.refreshRandom).setVisibility(View.GONE);
		switch (position) {
		case 0:
			prefs.putIntInPreferences(ImageColour(appIconBitmap), tileID + "AppIconBGcolor");
			break;
		case 1:
			prefs.putIntInPreferences(averageColor(appIconBitmap), tileID + "AppIconBGcolor");
			break;
	case 2:
		createTileFromIconView.findViewById(R.id.hsva_bars).setVisibility(View.VISIBLE);		
			// Custom stores 0 until OK replaces it with the HSVA colour. Meanwhile the preview's
			// background shows the current HSVA values.
			prefs.putIntInPreferences(0, tileID + "AppIconBGcolor");
			imagePreview.setBackgroundColor(Color.HSVToColor((int) (geta()),new float[] { (geth()), gets()/100, getv()/100 }));

			break;
		case 3:
			// 0 as an ARGB int has alpha 0, that is, fully transparent.
			prefs.putIntInPreferences(0, tileID + "AppIconBGcolor");
			break;
		case 4:
			Random rnd = new Random();
			// Alpha is fixed at 255, and nextInt(256) gives each channel 0..255, so the random
			// colour is always opaque.
			prefs.putIntInPreferences(Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)), tileID
					+ "AppIconBGcolor");
			createTileFromIconView.findViewById(R.id.refreshRandom).setVisibility(View.VISIBLE);
			break;
		case 5:
			prefs.putIntInPreferences(Color.GRAY, tileID + "AppIconBGcolor");
			break;
		case 6:
			prefs.putIntInPreferences(Color.parseColor("#2D2D2D"), tileID + "AppIconBGcolor");
			break;
		case 7:
			prefs.putIntInPreferences(Color.WHITE, tileID + "AppIconBGcolor");
			break;
		case 8:
			prefs.putIntInPreferences(Color.BLACK, tileID + "AppIconBGcolor");
			break;
		}
	}
  
  /**
   * Values are stored as floats so that gets()/100 and getv()/100 divide as floats: 50/100 gives
   * 0.5 here, where int division would give 0.
   */
  public void setH(int value) {
	    hColorValue = value;
	  }

	  public float geth() {
	    return hColorValue;
	  }

	  public void setS(int value) {
		  sColorValue = value;
	  }

	  public float gets() {
	    return sColorValue;
	  }

	  public void setV(int value) {
		  vColorValue = value;
	  }

	  public float getv() {
	    return vColorValue;
	  }
	  
	  public void setA(int value) {
		  aColorValue = value;
	  }

	  public float geta() {
	    return aColorValue;
	  }
	  
	  

	/**
	 * Has the (View) signature that Android's android:onClick layout attribute requires. It stores
	 * a new random opaque colour and redraws the preview.
	 */
	public void refreshButton_randomColor(View v) {
		Random rnd = new Random();
		// grab color for tile button
		prefs.putIntInPreferences(Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)), tileID
				+ "AppIconBGcolor");
		createSampleImage(tileID, imagePreview);
	}

	

	/**
	 * Rebuilds the preview from the tile's stored settings, so callers must write their changes to
	 * preferences first.
	 */
	public void createSampleImage(int tileID, ImageView imagePreview) {
		imagePreview.setImageDrawable(ReturnTileButtonStates.loadAppIcons(tileID, getApplicationContext()));
	}

	
	/**
	 * Snapshot of the tile's three keys, taken in designTile before it overwrites them and read
	 * back by every restore path.
	 */
	private int originalColor;
	private String originalImageOnTile;
	private String originalSize;
	/**
	 * Commits the tile in one go: picture, colour and size keys, an AppList holding only this
	 * package, then RESULT_OK with the tile ID, and the activity closes. The click handler calls
	 * it with colour 0 and size "banner".
	 */
	@SuppressLint("NewApi")
	public void SetTileImage(int color, String iconSizeString,String packageNameClicked) {
	
			
				prefs.putStringInPreferences(packageNameClicked, tileID + "ImageOnTile");
				prefs.putIntInPreferences(color, tileID + "AppIconBGcolor");
				prefs.putStringInPreferences(iconSizeString, tileID + "AppIconSize");
				prefs.clearList(tileID + "AppList");
				prefs.addFavouriteItem(packageNameClicked, tileID + "AppList");
				Intent intent = getIntent();
				intent.putExtra("TileID", "" + tileID);
				setResult(RESULT_OK, intent);
				finish();
	}

	// ---------------------------------------------------------
	// Background Color
	// ----------------------------------------------------------
	public static int averageColor(Bitmap src) {
		// Used for the "Average" background choice.
		return ConvolutionMatrix.averageColor(src);
	}

	/**
	 * Used for the "Dominant" background choice and as the starting colour when the dialog opens.
	 */
	public static int ImageColour(Bitmap src) {
		return ConvolutionMatrix.getDominantColor1(src);
	}

	@Override
	public void onBackPressed() {
		// Reuses the launching intent, so the result still carries the original "tileID" extra
		// along with "TileID", now with RESULT_CANCELED.
		Intent intent = getIntent();
		intent.putExtra("TileID", "" + tileID);
		setResult(RESULT_CANCELED, intent);
		finish();
	}
}
