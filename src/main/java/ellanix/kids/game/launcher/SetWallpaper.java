/*
 * Lets the user browse storage, pick an image, save its path and then either set it as the
 * wallpaper or just return it to the caller. onCreate chooses a starting folder it can list, and
 * getDir fills two matching lists: labels for the screen and full paths for clicks. Tapping a
 * folder lists it again, and back returns to previousFolder. Tapping an accepted image saves its
 * path under "wallpaper_location" and starts AsyncTaskRunner. Off the UI thread, the task picks
 * one of three paths from the device type and the "SetWallpaperMethod" setting.
 */
package ellanix.kids.game.launcher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mygdx.game.android.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File browser that lets the user pick an image file and sets it as the wallpaper.
 */
public class SetWallpaper extends ListActivity {

    private SharedPreference prefs;

    /**
     * item holds the text shown in each row and path holds the full path for the row at the same
     * index. getDir rebuilds both together, and onListItemClick reads path by list position, so
     * they must stay aligned, including the "../" row at index 0.
     */
    private List<String> item = null;
    private List<String> path = null;
    /**
     * root is the top folder and back closes the activity there. onCreate sets it to external
     * storage, or to the system root if external storage cannot be listed.
     */
    private String root = "";
    private TextView myPath;
    /**
     * previousFolder is the folder that back opens. getDir sets it to the parent of the listed
     * folder, or to root itself when root is listed.
     */
    private String previousFolder = "";

    /**
     * accept compares these as lowercase suffixes of the file name.
     */
    private final String[] okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filebrowserlist);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = new SharedPreference(getApplicationContext());

        myPath = (TextView) findViewById(R.id.path);
        root = Environment.getExternalStorageDirectory().getPath();

        // listFiles returns null when the folder cannot be read, for example without storage
        // permission, so a null result is used as the access check.
        File testToEnsureAccess = new File(root);
        File[] testToEnsureAccessFiles = testToEnsureAccess.listFiles();


        if (testToEnsureAccessFiles == null) {
            Toast.makeText(this, "No access to user storage. Please check application permissions.\nOpening root directory.", Toast.LENGTH_LONG).show();
            root = Environment.getRootDirectory().getPath();
            File testToEnsureAccess1 = new File(root);
            File[] testToEnsureAccessFiles1 = testToEnsureAccess1.listFiles();

            // If neither folder can be listed, the activity returns RESULT_CANCELED and finishes;
            // getDir below still runs and treats a null listing as an empty folder.
            if (testToEnsureAccessFiles1 == null) {
                Toast.makeText(this, "No access to root directory, check application permissions.", Toast.LENGTH_LONG).show();
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }

        previousFolder = root;

        getDir(root);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * getDir shows dirPath in the header and lists its visible, readable entries, with a trailing
     * "/" on folders. Below root it first adds a "../" row pointing at the parent.
     */
    private void getDir(String dirPath) {
        myPath.setText("" + dirPath);
        item = new ArrayList<String>();
        path = new ArrayList<String>();
        File f = new File(dirPath);
        File[] files = f.listFiles();

        previousFolder = root;


        // For "/storage/emulated/0/Pictures" under root "/storage/emulated/0", the "../" row and
        // previousFolder both point to "/storage/emulated/0".
        if (!dirPath.equals(root)) {
            previousFolder = f.getParent();

            item.add("../");
            path.add(f.getParent());
        }

        // listFiles() returns null when the directory cannot be listed
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];

                // Hidden or unreadable entries get no row in either list, so the two lists keep
                // the same length. The order is whatever listFiles returns.
                if (!file.isHidden() && file.canRead()) {
                    path.add(file.getPath());
                    if (file.isDirectory()) {
                        item.add(file.getName() + "/");
                    } else {
                        item.add(file.getName());
                    }
                }
            }
        }

        ArrayAdapter<String> fileList = new ArrayAdapter<String>(this, R.layout.filebrowserlistitem, item);
        setListAdapter(fileList);

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The clicked position is also the index into path because both lists are built in step.
        File file = new File(path.get(position));


        if (file.isDirectory()) {
            if (file.canRead())
                getDir(path.get(position));
            else {
                new AlertDialog.Builder(this)
                        .setTitle("[" + file.getName() + "] folder can't be read!")
                        .setPositiveButton("OK", null).show();
            }
        } else if (accept(file)) {
            // The path is saved before the task runs, so it stays stored even if setting the
            // wallpaper fails.
            prefs.putStringInPreferences(file.getPath(), "wallpaper_location");
            setWallpaper(file.getPath());
        }
    }

    /**
     * Passes location as the task's single parameter; doInBackground reads it as params[0].
     */
    public void setWallpaper(String location) {
        SetWallpaper.AsyncTaskRunner runner = new SetWallpaper.AsyncTaskRunner();
        runner.execute(location);
    }

    /**
     * onPreExecute shows the spinner and doInBackground does the work. onPostExecute hides the
     * spinner and shows the returned text, which is null on success or an error message.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        /**
         * resp is set only when an exception is caught, so a null return means no step failed.
         */
        private String resp = null;
        private ProgressBar spinner;

        @Override
        protected String doInBackground(String... params) {
            // onProgressUpdate is empty, so this call has no visible effect.
            publishProgress("Sleeping..."); // Calls onProgressUpdate()


            try {
                // On leanback devices, or when the setting is "method3", no wallpaper is set. The
                // activity returns RESULT_OK and the caller uses the path saved above.
                if (getPackageManager().hasSystemFeature("android.software.leanback") || prefs.getString("SetWallpaperMethod").equals("method3")) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {

                    String location = params[0];
                    Bitmap wallpaper = getBitmap(location);

                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                    // "method2" hands the decoded image to WallpaperManager at its own size.
                    if (prefs.getString("SetWallpaperMethod").equals("method2")) {
                        try {
                            myWallpaperManager.setBitmap(wallpaper);
                        } catch (Exception e) {
                            resp = "Something went wrong, try using a smaller image.";
                        }
                    } else {
                        // Default path: the target size is the screen size plus twice the status
                        // bar height plus the navigation bar height. For a 1080x1920 screen with a
                        // 63 px status bar and a 126 px nav bar, that is 1080+126+126=1332 wide
                        // and 1920+126+126=2172 high.
                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x + (getStatusBarHeight() * 2) + getNavigationBarHeight();
                        int height = size.y + (getStatusBarHeight() * 2) + getNavigationBarHeight();
                        try {
                            Bitmap resizedWallpaper = Bitmap.createScaledBitmap(wallpaper, width, height, true);

                            myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                            // A step of 1.0 on each axis tells the launcher the wallpaper has a
                            // single position in each direction.
                            myWallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);

                            try {
                                // A bitmap sized to the manager's desired minimum width and height
                                // comes from SetWallpaperBitmapHelper. The scaled image is laid
                                // into its centre, and the result is set.
                                Bitmap bitmapToSet = SetWallpaperBitmapHelper.createNewBitmap(myWallpaperManager.getDesiredMinimumWidth(), myWallpaperManager.getDesiredMinimumHeight());
                                bitmapToSet = SetWallpaperBitmapHelper.overlayIntoCentre(bitmapToSet, resizedWallpaper);
                                myWallpaperManager.setBitmap(bitmapToSet);
                            } catch (Exception e) {
                                try {
                                    resp = "Something went wrong, try using a smaller image.";
                                } catch (Exception f) {
                                    resp = "Something went wrong, try using a smaller image.";
                                }
                            }


                        } catch (Exception e) {
                            resp = "Something went wrong, try using a smaller image.";
                        }
                    }
                }
            } catch (Exception e) {
                resp = "Something went wrong, try using a smaller image.";
            }

            return resp;
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                // spinner is null if the layout has no progressBar1; the NullPointerException that
                // causes is ignored.
                spinner.setVisibility(View.GONE);

            } catch (NullPointerException e) {
                //Do nothing
            }
            if (result != null) {
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        protected void onPreExecute() {
            try {
                // findViewById returns null when the view is absent, so setVisibility throws and
                // the catch skips the spinner.
                spinner = (ProgressBar) findViewById(R.id.progressBar1);
                spinner.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                //Do nothing
            }
        }


        @Override
        protected void onProgressUpdate(String... text) {

        }

    }


    /**
     * Looks up the platform "status_bar_height" dimension. getIdentifier returns 0 when it does
     * not exist, and then the height falls back to 50 pixels.
     */
    public int getStatusBarHeight() {
        int result = 50;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup as getStatusBarHeight, for "navigation_bar_height", with the same 50 pixel
     * fallback.
     */
    public int getNavigationBarHeight() {
        int result = 50;
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Matches the name case-insensitively against each suffix. "Photo.JPG" becomes "photo.jpg",
     * ends with "jpg" and is accepted; no dot is required before the suffix.
     */
    public boolean accept(File file) {
        boolean response = false;

        for (String extension : okFileExtensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                response = true;
                break;
            }
        }


        return response;
    }

    /**
     * Returns null, after a toast, if Drawable.createFromPath throws.
     */
    private Drawable getDrawable(String path) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromPath(path);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Something went wrong, try using a smaller image.", Toast.LENGTH_SHORT).show();
        }
        return drawable;
    }

    /**
     * Opens the file through a file URI and decodes it with default options; the
     * try-with-resources block closes the stream. Returns null if opening throws, or if
     * decodeStream cannot decode the data.
     */
    private Bitmap getBitmap(String path) {

        Bitmap bitmap = null;

        Uri uri = Uri.fromFile(new File(path));

        try (InputStream in = getContentResolver().openInputStream(uri)) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeStream(in, null, options);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Something went wrong, try using a smaller image.", Toast.LENGTH_SHORT).show();
        }

        return bitmap;
    }


    /**
     * Takes a View so it can serve as a view click handler; it closes the activity without setting
     * a result.
     */
    public void hideTileDraw(View v) {
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // When root was the last folder listed, getDir assigned root itself to previousFolder, so
        // the reference check matches and the activity closes. Otherwise the parent folder is
        // listed.
        if (previousFolder == root) {
            finish();
        } else {
            getDir(previousFolder);
        }
    }



}
