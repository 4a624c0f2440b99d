package ellanix.kids.game.launcher;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Background colours for a tile, taken from its app icon. Fully transparent pixels are the icon's
 * surroundings, not its colour, so both methods skip them; a bitmap with no visible pixel gives 0
 * (transparent).
 */
public class ConvolutionMatrix {

    /**
     * Opaque colour whose red, green and blue are the means over the visible pixels.
     */
    public static int averageColor(Bitmap src) {
        int[] pixels = readPixels(src);
        long red = 0, green = 0, blue = 0, count = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) != 0) {
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0)
            return 0;
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /**
     * The visible colour that the most pixels have; of equal counts, the one met first.
     */
    public static int getDominantColor1(Bitmap src) {
        int[] pixels = readPixels(src);
        Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
        int dominantColor = 0;
        int dominantCount = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) != 0) {
                int count = counts.containsKey(pixel) ? counts.get(pixel) + 1 : 1;
                counts.put(pixel, count);
                if (count > dominantCount) {
                    dominantCount = count;
                    dominantColor = pixel;
                }
            }
        }
        return dominantColor;
    }

    private static int[] readPixels(Bitmap src) {
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return pixels;
    }
}
