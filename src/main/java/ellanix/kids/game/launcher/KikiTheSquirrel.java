/*
 * Hosts Kiki's libGDX game in an Android activity; initialize takes a fresh Kiki and an unchanged
 * default configuration, then runs the game's life cycle.
 */
package ellanix.kids.game.launcher;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ellanix.kids.kiki.Kiki;

/** Starts the libGDX game Kiki on the device. */
public class KikiTheSquirrel extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new Kiki(), config);
    }
}
