/*
 * Builds a pressed, focused and normal StateListDrawable for one launcher tile from settings
 * stored in SharedPreference under keys that start with the tile ID. loadAppIcons reads the tile's
 * image source, icon size, tile size and colours. It then gets a source bitmap from a drawable
 * bundled in this app, an image file read through getBitmap, an icon-pack drawable, or an
 * installed app's banner or icon. That bitmap is composited three times over the tile colour, with
 * a different frame overlay for each state; customBorderColor recolours the focused overlay when a
 * custom border colour is on. All working bitmaps sit in static fields that every call shares, and
 * each call resets them before use and clears them after.
 */
package ellanix.kids.game.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;

import com.mygdx.game.android.R;

import java.io.File;

public class ReturnTileButtonStates extends Activity {
	private static Bitmap appIconBitmap;
	private static Bitmap mutableBitmap;
	private static Drawable appIcon;
	private static Canvas canvas;
	private static StateListDrawable states;
	private static Bitmap imageWithBG;

	private static String packageNameofTileORFileLocation1;
	private static double iconSize2;
	private static String iconSizeString;
	private static String tileSize;
	private static int color;
	/**
	 * Canvas size that app, banner and icon-pack drawables are first rendered into; getBitmap also
	 * uses width as the target width for large images and height as the target height for both
	 * sizes.
	 */
	private static final int width = 566;
	private static final int height = 282;
	private static Bitmap transparent;
	private static SharedPreference prefs;
	private static int customColorUsed;
	private static int customTileBorderColor;
	private static String drawableName;
	private static String packageName1;

	private static String sizeOfBitmapRequired;
	private static Drawable transparentPressedFin;
	private static Drawable transparentFocusedFin;
	private static Drawable transparentNormalFin;
	private static Bitmap resizedBitmap;

	/**
	 * Returns the tile's drawable, or the fixed "removed" drawables when no source bitmap can be
	 * obtained, or null if memory runs out while decoding or compositing.
	 */
	@SuppressLint("NewApi")
	public static StateListDrawable loadAppIcons(int tileID, Context mContext) {

		try {
			// Keys are the tile ID followed by a suffix, so tile 3 reads "3ImageOnTile",
			// "3AppIconSize" and so on; the custom colour flag and border colour are shared by all
			// tiles.
			prefs = new SharedPreference(mContext);

			// Get package name of app, path to file, or select drawable from
			// iconpack
			packageNameofTileORFileLocation1 = prefs
					.getString(Integer.toString(tileID) + "ImageOnTile");
			iconSizeString = prefs.getString(Integer.toString(tileID)
					+ "AppIconSize");
			tileSize = prefs.getString(Integer.toString(tileID)
					+ "BigOrSmallTile");
			color = prefs.getInt(Integer.toString(tileID) + "AppIconBGcolor");
			customColorUsed = prefs.getInt("customColorUsed");
			customTileBorderColor = prefs.getInt("customTileBorderColor");

			// iconSize2 is the icon's edge as a fraction of the overlay height and stays at 0.62
			// for any size string not matched below; for a 282-pixel-high overlay, "small" gives
			// (int)(282 * 0.5) = 141 pixels.
			iconSize2 = 0.62;
			
			if (iconSizeString.equals("small")) {
				iconSize2 = 0.5;
			}
			if (iconSizeString.equals("medium")) {
				iconSize2 = 0.55;
			}
			if (iconSizeString.equals("large")) {
				iconSize2 = 0.62;
			}
			if (iconSizeString.equals("extralarge")) {
				iconSize2 = 0.75;
			}
			if (iconSizeString.equals("matchtileheight")) {
				iconSize2 = 1.0;
			}

			// Cleared so that the later null check on appIconBitmap reflects only this call, not a
			// bitmap left from an earlier tile.
			appIconBitmap = null;
			mutableBitmap = null;
			appIcon = null;
			
			// getIdentifier returns 0 when no bundled drawable has this name. A match is decoded
			// directly and marked "filltile", so it is stretched over the whole tile and the
			// plain, borderless overlays are chosen.
			int resId = mContext.getResources().getIdentifier(
					packageNameofTileORFileLocation1, "drawable",
					mContext.getPackageName());
			if (resId != 0) {
				appIconBitmap = BitmapFactory.decodeResource(
						mContext.getResources(), resId);
				iconSizeString="filltile";
			}

			else {
				// "image" means the stored value is a file path; big tiles ask getBitmap for the
				// wider 566 by 282 target.
				if (iconSizeString.equals("image")){
					sizeOfBitmapRequired="small";
					if(tileSize.equals("Big")){
					sizeOfBitmapRequired="large";
					}
					appIconBitmap = getBitmap(
							packageNameofTileORFileLocation1, sizeOfBitmapRequired);
					
				}
				else{
				// Icon-pack values have the form drawableName/IconPackIcon/packageName, so element
				// 0 is the drawable and element 1 the pack's package. Any failure leaves appIcon
				// null, and the tile falls back to the removed graphics.
				if (packageNameofTileORFileLocation1.contains("/IconPackIcon/")) {
					String[] separated = packageNameofTileORFileLocation1
							.split("/IconPackIcon/");
					drawableName = separated[0];
					packageName1 = separated[1];

					try {

						Resources iconPackres = mContext.getPackageManager()
								.getResourcesForApplication(packageName1);
						int id = iconPackres.getIdentifier(drawableName,
								"drawable", packageName1);
						if (id > 0) {
							appIcon = iconPackres.getDrawable(id);
						}
					} catch (Exception e) {
					}
				} else {
					try {
						// Big tiles try the app banner first and use the plain icon when no banner
						// is set. The NoSuchMethodError catch covers platforms that lack
						// getApplicationBanner, which needs API 20 and is why NewApi is
						// suppressed.
						if (tileSize.equals("Big")) {
							appIcon = mContext.getPackageManager()
									.getApplicationBanner(packageNameofTileORFileLocation1);
						}

						if (appIcon == null)
							appIcon = mContext
									.getPackageManager()
									.getApplicationIcon(
											packageNameofTileORFileLocation1);
					} catch (PackageManager.NameNotFoundException e) {
						// After the banner path fails, the plain icon is tried once more. If the
						// package is still not found, appIcon stays null.
						try {
							appIcon = mContext
									.getPackageManager()
									.getApplicationIcon(
											packageNameofTileORFileLocation1);
						} catch (PackageManager.NameNotFoundException | NoSuchMethodError e1) {

						}
					} catch (NoSuchMethodError e) {

						try {
							appIcon = mContext
									.getPackageManager()
									.getApplicationIcon(
											packageNameofTileORFileLocation1);
						} catch (PackageManager.NameNotFoundException | NoSuchMethodError e1) {

						}
					}

				}

				// The drawable is stretched into 566 by 282, ignoring its own aspect. Icon-sized
				// tiles later scale this back to a square, but banners keep the wide shape.
				if (appIcon != null) {

					mutableBitmap = Bitmap.createBitmap(width, height,
							Bitmap.Config.ARGB_8888);
					canvas = new Canvas(mutableBitmap);
					appIcon.setBounds(0, 0, width, height);
					appIcon.draw(canvas);

					appIconBitmap = mutableBitmap;
					mutableBitmap = null;
				}
				}
			}

			if (appIconBitmap != null) {

				transparentNormalFin = null;
				transparentPressedFin = null;
				transparentFocusedFin = null;
				imageWithBG = null;
				canvas = null;
				resizedBitmap = null;

				// inScaled false stops density scaling, and inMutable true lets customBorderColor
				// call setPixels. These options are passed only to the user-colour overlay
				// decodes.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inScaled = false;
				options.inMutable = true;

				if (tileSize.equals("Big")) {

					// A bordered overlay is used when a background colour is set (a nonzero ARGB
					// value) and the image does not fill the tile.
					if (color != 0 && !iconSizeString.equals("filltile")) {
						transparent = BitmapFactory
								.decodeResource(
										mContext.getApplicationContext()
												.getResources(),
										mContext.getResources()
												.getIdentifier(
														"_transparentlarge_with_border",
														"drawable",
														mContext.getPackageName()));
					} else {
						transparent = BitmapFactory.decodeResource(mContext
								.getApplicationContext().getResources(),
								mContext.getResources().getIdentifier(
										"_transparentlarge", "drawable",
										mContext.getPackageName()));
					}

					// The base bitmap copies the overlay's size and config and is filled with the
					// tile colour, so the icon and frame are drawn over a solid background.
					imageWithBG = Bitmap.createBitmap(transparent.getWidth(),
							transparent.getHeight(), transparent.getConfig());
					imageWithBG.eraseColor(color);
					canvas = new Canvas(imageWithBG);
					resizedBitmap = null;

					// Icon sizes give a square of overlay height times iconSize2; banners, images
					// and filltile sources are stretched to the full overlay size.
					if (!iconSizeString.equals("banner")
							&& !iconSizeString.equals("image")
							&& !iconSizeString.equals("filltile")) {
						resizedBitmap = Bitmap.createScaledBitmap(appIconBitmap,
								(int) (canvas.getHeight() * iconSize2),
								(int) (canvas.getHeight() * iconSize2), true);
					} else {
						resizedBitmap = Bitmap.createScaledBitmap(appIconBitmap,
								canvas.getWidth(), canvas.getHeight(), true);
					}

					// Centres the image with halved differences. A 566-wide canvas and a 175-wide
					// icon give (566 - 175) >> 1 = 195; a stretched image gives 0.
					final int cx = (canvas.getWidth() - resizedBitmap
							.getWidth()) >> 1;
					final int cy = (canvas.getHeight() - resizedBitmap
							.getHeight()) >> 1;

					// The icon is drawn before the overlay so that the frame sits on top of it.
					canvas.drawBitmap(resizedBitmap, cx, cy, null);
					canvas.drawBitmap(transparent, 0, 0, null);

					transparent = null;

					transparentNormalFin = new BitmapDrawable(
							mContext.getResources(), imageWithBG);

					// The pressed state reuses the same resized image and offsets; only the
					// overlay resource differs.
					if (color != 0 && !iconSizeString.equals("filltile")) {
						transparent = BitmapFactory
								.decodeResource(
										mContext.getApplicationContext()
												.getResources(),
										mContext.getResources()
												.getIdentifier(
														"_transparentpressedlarge_with_border",
														"drawable",
														mContext.getPackageName()));
					} else {
						transparent = BitmapFactory.decodeResource(mContext
								.getApplicationContext().getResources(),
								mContext.getResources().getIdentifier(
										"_transparentpressedlarge", "drawable",
										mContext.getPackageName()));
					}

					imageWithBG = Bitmap.createBitmap(transparent.getWidth(),
							transparent.getHeight(), transparent.getConfig());
					imageWithBG.eraseColor(color);
					canvas = new Canvas(imageWithBG);

					canvas.drawBitmap(resizedBitmap, cx, cy, null);
					canvas.drawBitmap(transparent, 0, 0, null);

					transparent = null;

					transparentPressedFin = new BitmapDrawable(
							mContext.getResources(), imageWithBG);

					// With customColorUsed equal to 1, a user-colour overlay is decoded mutable
					// and its white pixels are set to customTileBorderColor; otherwise the fixed
					// focused overlay is used.
					if (color != 0 && !iconSizeString.equals("filltile")) {
						if (customColorUsed == 1) {
							transparent = customBorderColor(BitmapFactory
									.decodeResource(
											mContext.getApplicationContext()
													.getResources(),
											mContext.getResources()
													.getIdentifier(
															"_transparentfocusedlarge_with_border_user_colour",
															"drawable",
															mContext.getPackageName()),
											options), customTileBorderColor);
						} else {
							transparent = BitmapFactory
									.decodeResource(
											mContext.getApplicationContext()
													.getResources(),
											mContext.getResources()
													.getIdentifier(
															"_transparentfocusedlarge_with_border",
															"drawable",
															mContext.getPackageName()));
						}

					} else {
						if (customColorUsed == 1) {
							
							transparent = customBorderColor(BitmapFactory.decodeResource(mContext.getApplicationContext().getResources(), mContext.getResources().getIdentifier("_transparentfocusedlarge_user_colour", "drawable", mContext.getPackageName()), options),customTileBorderColor);
							}
						
					else{
							transparent = BitmapFactory.decodeResource(
									mContext.getApplicationContext()
											.getResources(),
									mContext.getResources().getIdentifier(
											"_transparentfocusedlarge",
											"drawable",
											mContext.getPackageName()));
						}
					}

					// Same compositing as the normal and pressed states, with the focused overlay
					// on top.
					imageWithBG = Bitmap.createBitmap(transparent.getWidth(),
							transparent.getHeight(), transparent.getConfig());
					imageWithBG.eraseColor(color);
					canvas = new Canvas(imageWithBG);
					canvas.drawBitmap(resizedBitmap, cx, cy, null);
					canvas.drawBitmap(transparent, 0, 0, null);

					transparent = null;

					transparentFocusedFin = new BitmapDrawable(
							mContext.getResources(), imageWithBG);
				} else { // Small tile

					if (color != 0 && !iconSizeString.equals("filltile")) {
						transparent = BitmapFactory
								.decodeResource(
										mContext.getApplicationContext()
												.getResources(),
										mContext.getResources()
												.getIdentifier(
														"_transparent_with_border",
														"drawable",
														mContext.getPackageName()));
					} else {
						transparent = BitmapFactory.decodeResource(mContext
								.getApplicationContext().getResources(),
								mContext.getResources().getIdentifier(
										"_transparent", "drawable",
										mContext.getPackageName()));
					}
					// The canvas matches the small overlay, so icon size and centring below come
					// from its dimensions.
					imageWithBG = Bitmap.createBitmap(transparent.getWidth(),
							transparent.getHeight(), transparent.getConfig());
					imageWithBG.eraseColor(color);
					canvas = new Canvas(imageWithBG);
					resizedBitmap = null;

					if (!iconSizeString.equals("banner")
							&& !iconSizeString.equals("image")
							&& !iconSizeString.equals("filltile")) {
						resizedBitmap = Bitmap.createScaledBitmap(appIconBitmap,
								(int) (canvas.getHeight() * iconSize2),
								(int) (canvas.getHeight() * iconSize2), true);
					} else {
						resizedBitmap = Bitmap.createScaledBitmap(appIconBitmap,
								canvas.getWidth(), canvas.getHeight(), true);
					}

					final int cx = (canvas.getWidth() - resizedBitmap
							.getWidth()) >> 1;
					final int cy = (canvas.getHeight() - resizedBitmap
							.getHeight()) >> 1;

					canvas.drawBitmap(resizedBitmap, cx, cy, null);
					canvas.drawBitmap(transparent, 0, 0, null);

					transparent = null;

					transparentNormalFin = new BitmapDrawable(
							mContext.getResources(), imageWithBG);

					if (color != 0 && !iconSizeString.equals("filltile")) {
						transparent = BitmapFactory
								.decodeResource(
										mContext.getApplicationContext()
												.getResources(),
										mContext.getResources()
												.getIdentifier(
														"_transparentpressed_with_border",
														"drawable",
														mContext.getPackageName()));
					} else {
						transparent = BitmapFactory.decodeResource(mContext
								.getApplicationContext().getResources(),
								mContext.getResources().getIdentifier(
										"_transparentpressed", "drawable",
										mContext.getPackageName()));
					}
					imageWithBG = Bitmap.createBitmap(transparent.getWidth(),
							transparent.getHeight(), transparent.getConfig());
					imageWithBG.eraseColor(color);
					canvas = new Canvas(imageWithBG);

					canvas.drawBitmap(resizedBitmap, cx, cy, null);
					canvas.drawBitmap(transparent, 0, 0, null);

					transparent = null;

					transparentPressedFin = new BitmapDrawable(
							mContext.getResources(), imageWithBG);

					// The focused overlay choice mirrors the big tile's: bordered or plain, and
					// recoloured when a custom border colour is on.
					if (color != 0 && !iconSizeString.equals("filltile")) {
						if (customColorUsed == 1) {
							transparent = customBorderColor(BitmapFactory
									.decodeResource(
											mContext.getApplicationContext()
													.getResources(),
											mContext.getResources()
													.getIdentifier(
															"_transparentfocused_with_border_user_colour",
															"drawable",
															mContext.getPackageName()),
											options), customTileBorderColor);
						} else {
							transparent = BitmapFactory
									.decodeResource(
											mContext.getApplicationContext()
													.getResources(),
											mContext.getResources()
													.getIdentifier(
															"_transparentfocused_with_border",
															"drawable",
															mContext.getPackageName()));
						}
					} else {
						if (customColorUsed == 1) {
							transparent = customBorderColor(BitmapFactory.decodeResource(mContext.getApplicationContext().getResources(), mContext.getResources().getIdentifier("_transparentfocused_user_colour", "drawable", mContext.getPackageName()), options),customTileBorderColor);
						}
					else{
							transparent = BitmapFactory.decodeResource(
									mContext.getApplicationContext()
											.getResources(),
									mContext.getResources().getIdentifier(
											"_transparentfocused", "drawable",
											mContext.getPackageName()));
						}
					}
					imageWithBG = Bitmap.createBitmap(transparent.getWidth(),
							transparent.getHeight(), transparent.getConfig());
					imageWithBG.eraseColor(color);
					canvas = new Canvas(imageWithBG);
					canvas.drawBitmap(resizedBitmap, cx, cy, null);
					canvas.drawBitmap(transparent, 0, 0, null);

					transparent = null;

					transparentFocusedFin = new BitmapDrawable(
							mContext.getResources(), imageWithBG);

				}

				// Return tile image drawable

				states = new StateListDrawable();
				// StateListDrawable uses the first entry whose states match, so pressed wins over
				// focused. The empty state set matches anything and must stay last.
				states.addState(new int[] { android.R.attr.state_pressed },
						transparentPressedFin);
				states.addState(new int[] { android.R.attr.state_focused },
						transparentFocusedFin);
				states.addState(new int[] {}, transparentNormalFin);

				// Static references are dropped after the drawables are built; the returned
				// StateListDrawable holds the BitmapDrawables it needs.
				appIconBitmap = null;
				mutableBitmap = null;
				appIcon = null;
				canvas = null;
				imageWithBG = null;
				transparentNormalFin = null;
				transparentPressedFin = null;
				transparentFocusedFin = null;
				resizedBitmap = null;
				transparent = null;

				return states;

			} else {
				// No source bitmap could be obtained, so the tile shows the bundled removed
				// graphics for all three states.
				states = new StateListDrawable();
				states.addState(
						new int[] { android.R.attr.state_pressed },
						mContext.getResources().getDrawable(
								R.drawable._removedpressed));
				states.addState(
						new int[] { android.R.attr.state_focused },
						mContext.getResources().getDrawable(
								R.drawable._removedfocused));
				states.addState(new int[] {}, mContext.getResources()
						.getDrawable(R.drawable._removed));

				return states;
			}
		} catch (OutOfMemoryError e) {
			// Callers must handle a null result when bitmap allocation exceeds available memory.
			return null;
		}
	}

	private static Bitmap getBitmap(String path, String sizeOfBitmapRequired) {

		Uri.fromFile(new File(path));

		// Small requests target 282 by 282 and large ones 566 by 282.
		int targetW = 282;
		int targetH = height;
		if (sizeOfBitmapRequired.equals("large")) {
			targetW = width;
		}

		// Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The first decode reads only the image bounds into outWidth and outHeight, without
		// allocating pixels.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		// Determine how much to scale down the image
		int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

		// Decode the image file into a Bitmap sized to fill the view
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;

		// The second decode returns the subsampled bitmap, which can be null if the file cannot be
		// decoded.
		Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);

		return bitmap;
	}

	/**
	 * Replaces only pixels exactly equal to opaque white with newColor, so near-white anti-aliased
	 * edges keep their colour. It writes into the passed bitmap and returns that same object, so
	 * the bitmap must be mutable.
	 */
	private static Bitmap customBorderColor(Bitmap original, int newColor) {
		int[] allpixels = new int[original.getHeight() * original.getWidth()];
		original.getPixels(allpixels, 0, original.getWidth(), 0, 0,
				original.getWidth(), original.getHeight());

		// Every pixel of the overlay is checked, in row-major order.
		for (int i = 0; i < allpixels.length; i++) {
			if (allpixels[i] == Color.WHITE) {
				allpixels[i] = newColor;
			}
		}

		original.setPixels(allpixels, 0, original.getWidth(), 0, 0,
				original.getWidth(), original.getHeight());
		return original;
	}
}
