/*
 * Opens the two-lane racer that HomeActivity starts for retro_racing_2_lanes: onCreate hands a new
 * RetroRacer2Lanes and a default configuration to initialize.
 */
package ellanix.kids.game.launcher;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ellanix.kids.retroracer2lanes.RetroRacer2Lanes;

/** Starts the libGDX game RetroRacer2Lanes on the device. */
public class RetroRacing2Lanes extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new RetroRacer2Lanes(), config);
    }
}
