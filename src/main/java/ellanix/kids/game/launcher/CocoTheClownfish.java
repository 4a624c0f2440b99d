/*
 * Android activity that runs the Coco the clownfish game: onCreate builds a default libGDX
 * configuration and passes a new Coco_the_clownfish to initialize, which then drives its create,
 * render and dispose.
 */
package ellanix.kids.game.launcher;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ellanix.kids.coco.Coco_the_clownfish;

/** Starts the libGDX game Coco_the_clownfish on the device. */
public class CocoTheClownfish extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new Coco_the_clownfish(), config);
    }
}
