/*
 * Opens the three-lane racer that HomeActivity starts for retro_racing_3_lanes: a new
 * RetroRacer3Lanes and a default configuration go to initialize.
 */
package ellanix.kids.game.launcher;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ellanix.kids.retroracer3lanes.RetroRacer3Lanes;

/** Starts the libGDX game RetroRacer3Lanes on the device. */
public class RetroRacing3Lanes extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new RetroRacer3Lanes(), config);
    }
}
