package ellanix.kids.game.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Builds the bitmap that SetWallpaper hands to the wallpaper manager: a canvas of the size the
 * manager wants, with the chosen image in its centre.
 */
public class SetWallpaperBitmapHelper {

    public static Bitmap createNewBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws overlay centred on base and returns base. An overlay larger than base is cropped
     * evenly on each side.
     */
    public static Bitmap overlayIntoCentre(Bitmap base, Bitmap overlay) {
        Canvas canvas = new Canvas(base);
        canvas.drawBitmap(overlay, (base.getWidth() - overlay.getWidth()) / 2f,
                (base.getHeight() - overlay.getHeight()) / 2f, null);
        return base;
    }
}
