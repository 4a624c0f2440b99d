/*
 * Draws a keyboard of equal-width white keys with narrower, shorter black keys on top, and turns
 * multi-touch events into press and release reports. Key rectangles are worked out again from the
 * view's current size on every draw and every hit test, so nothing is cached. The only shared
 * state is the map from pointer id to held key. Touch handling fills and empties it, and onDraw
 * reads it to shade held keys, so each change ends with invalidate().
 */
package piano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-octave keyboard from C1 to C3: 15 white keys across the view and 10 black keys over them.
 * Key ids run 0 to 24 in pitch order. A finger down on a key reports (id, 0) to the listener and
 * lifting it reports (id, 1). Black keys lie over the white ones, so they win the touch.
 */
public class Piano extends View
{
    public interface PianoKeyListener
    {
        void keyPressed(int id, int action);
    }

    /**
     * Pitch ids of the white keys, left to right; the ids missing here (1, 3, 6, ...) belong to
     * the black keys.
     */
    private static final int[] WHITE_KEYS = {0, 2, 4, 5, 7, 9, 11, 12, 14, 16, 17, 19, 21, 23, 24};
    /**
     * BLACK_KEYS[i] is the key drawn by blackKey(i), one id above the white key named at the same
     * index of BLACK_KEY_AFTER_WHITE; e.g. index 2 is id 6, right of white index 3, which is id 5.
     */
    private static final int[] BLACK_KEYS = {1, 3, 6, 8, 10, 13, 15, 18, 20, 22};
    // The white key (index into WHITE_KEYS) on whose right edge each black key sits.
    private static final int[] BLACK_KEY_AFTER_WHITE = {0, 1, 3, 4, 5, 7, 8, 10, 11, 12};

    private PianoKeyListener pianoKeyListener;
    private final Paint paint = new Paint();
    // Which key each finger (pointer id) holds down.
    private final SparseIntArray keyOfPointer = new SparseIntArray();

    public Piano(Context context)
    {
        super(context);
    }

    public void setPianoKeyListener(PianoKeyListener pianoKeyListener)
    {
        this.pianoKeyListener = pianoKeyListener;
    }

    /**
     * Each white key gets a fifteenth of the width and the full height; on a 750 px wide view,
     * index 2 spans 100 to 150.
     */
    private RectF whiteKey(int index)
    {
        float width = getWidth() / (float) WHITE_KEYS.length;
        return new RectF(index * width, 0, (index + 1) * width, getHeight());
    }

    /**
     * Two thirds of a white key wide, centred on its white key's right edge, and 60% of the
     * height; with 50 px white keys, index 0 is centred at 50 and spans about 33.3 to 66.7.
     */
    private RectF blackKey(int index)
    {
        float width = getWidth() / (float) WHITE_KEYS.length;
        float centre = (BLACK_KEY_AFTER_WHITE[index] + 1) * width;
        return new RectF(centre - width / 3, 0, centre + width / 3, getHeight() * 0.6f);
    }

    /**
     * Black keys are tested first because their rectangles overlap the white ones; a point outside
     * every rectangle gives -1.
     */
    private int keyAt(float x, float y)
    {
        for (int i = 0; i < BLACK_KEYS.length; i++)
        {
            if (blackKey(i).contains(x, y))
            {
                return BLACK_KEYS[i];
            }
        }
        for (int i = 0; i < WHITE_KEYS.length; i++)
        {
            if (whiteKey(i).contains(x, y))
            {
                return WHITE_KEYS[i];
            }
        }
        return -1;
    }

    /**
     * True while any finger holds the key; if two fingers hold one key, it stays shaded until both
     * lift.
     */
    private boolean isPressed(int id)
    {
        return keyOfPointer.indexOfValue(id) >= 0;
    }

    /**
     * All white keys are filled and outlined before any black key, so black keys paint over them,
     * in the same order keyAt gives them priority.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        for (int i = 0; i < WHITE_KEYS.length; i++)
        {
            RectF key = whiteKey(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isPressed(WHITE_KEYS[i]) ? Color.LTGRAY : Color.WHITE);
            canvas.drawRect(key, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(key, paint);
        }
        // Reset to FILL because the last white key's outline left the paint in STROKE.
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < BLACK_KEYS.length; i++)
        {
            paint.setColor(isPressed(BLACK_KEYS[i]) ? Color.DKGRAY : Color.BLACK);
            canvas.drawRect(blackKey(i), paint);
        }
    }

    /**
     * Only the pointer that changed, at getActionIndex(), is looked at; ACTION_MOVE goes to
     * default, so sliding a finger onto another key neither releases the old key nor presses the
     * new one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                int key = keyAt(event.getX(index), event.getY(index));
                // A touch that misses every key records nothing, so its later lift reports
                // nothing.
                if (key >= 0)
                {
                    keyOfPointer.put(pointerId, key);
                    report(key, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // The -1 default covers fingers that went down on no key.
                int held = keyOfPointer.get(pointerId, -1);
                keyOfPointer.delete(pointerId);
                if (held >= 0)
                {
                    report(held, 1);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture releases every key still held, one report per finger, so a
                // key held by two fingers is reported released twice.
                for (int i = 0; i < keyOfPointer.size(); i++)
                {
                    report(keyOfPointer.valueAt(i), 1);
                }
                keyOfPointer.clear();
                break;
            default:
                // Moves and other actions leave the held keys as they are, so they return without
                // a redraw.
                return true;
        }
        invalidate();
        return true;
    }

    /**
     * The listener may be unset; the held keys are still shaded then.
     */
    private void report(int id, int action)
    {
        if (pianoKeyListener != null)
        {
            pianoKeyListener.keyPressed(id, action);
        }
    }
}
