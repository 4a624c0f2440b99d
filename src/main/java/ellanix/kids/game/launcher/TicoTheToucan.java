/*
 * Runs the toucan game for HomeActivity's tico_the_toucan tile: onCreate gives initialize a new
 * Tico_the_Toucan with a default libGDX configuration.
 */
package ellanix.kids.game.launcher;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ellanix.kids.tico.Tico_the_Toucan;

/** Starts the libGDX game Tico_the_Toucan on the device. */
public class TicoTheToucan extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new Tico_the_Toucan(), config);
    }
}
