/*
 * A finger-drawing screen: DrawingView keeps finished strokes in an off-screen white bitmap and
 * the stroke in progress in a Path. onDraw paints the bitmap and then the path on top of it;
 * lifting the finger copies the path into the bitmap and clears the path.
 */
package drawing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/** Draw Galore: the line a finger traces is drawn on a white page, and what was drawn stays. */
public class DrawingApplication extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new DrawingView(this));
    }

    static class DrawingView extends View {
        /**
         * One paint draws both the live path and its copy on the page, so a stroke looks the same
         * after the finger lifts.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private Bitmap page;
        private Canvas pageCanvas;

        DrawingView(Context context) {
            super(context);
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(12);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            Bitmap old = page;
            // A size change makes a new white page and copies the old one at the top-left, so
            // growing keeps the drawing and shrinking crops its right and bottom.
            page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pageCanvas = new Canvas(page);
            pageCanvas.drawColor(Color.WHITE);
            if (old != null) {
                pageCanvas.drawBitmap(old, 0, 0, null);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (page != null) {
                canvas.drawBitmap(page, 0, 0, null);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // The lift point ends the stroke before it is copied; reset then leaves an
                    // empty path for the next stroke.
                    path.lineTo(x, y);
                    if (pageCanvas != null) {
                        pageCanvas.drawPath(path, paint);
                    }
                    path.reset();
                    break;
                default:
                    return false;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what keeps the gesture's MOVE and UP events coming
            // to this view.
            return true;
        }
    }
}
