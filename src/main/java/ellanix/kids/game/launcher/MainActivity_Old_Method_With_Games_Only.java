/*
 * Activity that shows a fixed layout of built-in games and opens one game per handler. onCreate
 * loads the layout and records in preferences whether the device reports TV features. Each load
 * method ignores its View argument and starts a single game activity with an explicit Intent.
 */
package ellanix.kids.game.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import animals.Animals;

import com.mygdx.game.android.R;

import drawing.DrawingApplication;

import piano.StartPiano;

import snake.StartSnake;

//Older main activity that only lists the built-in games
public class MainActivity_Old_Method_With_Games_Only extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_old_game_list);

        SharedPreference prefs = new SharedPreference(getApplicationContext());

        // Either the leanback or the television feature marks the device as a TV. The flag is only
        // ever set to 1 here, so a value stored earlier is never cleared by this code.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK) || getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            prefs.putIntInPreferences(1, "isGameRunningOnTV");
        }
    }


    /**
     * Starts the TicoTheToucan activity.
     */
    public void loadTocoTheToucan(View view) {
        Intent intent = new Intent(this, TicoTheToucan.class);
        startActivity(intent);
    }

    public void loadCocoTheClownfish(View view) {
        Intent intent = new Intent(this, CocoTheClownfish.class);
        startActivity(intent);
    }

    public void loadKiki(View view) {
        Intent intent = new Intent(this, KikiTheSquirrel.class);
        startActivity(intent);
    }

    /**
     * The two racing handlers differ only in the activity class they start.
     */
    public void loadRetroRacing2Lanes(View view) {
        Intent intent = new Intent(this, RetroRacing2Lanes.class);
        startActivity(intent);
    }

    public void loadRetroRacing3Lanes(View view) {
        Intent intent = new Intent(this, RetroRacing3Lanes.class);
        startActivity(intent);
    }

    public void loadDrawing(View view) {
        Intent intent = new Intent(this, DrawingApplication.class);
        startActivity(intent);
    }

    public void loadSnake(View view) {
        Intent intent = new Intent(this, StartSnake.class);
        startActivity(intent);
    }

    public void loadPiano(View view) {
        Intent intent = new Intent(this, StartPiano.class);
        startActivity(intent);
    }

    public void loadAnimals(View view) {
        Intent intent = new Intent(this, Animals.class);
        startActivity(intent);
    }
}
