package ellanix.kids.game.launcher;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;

/**
 * A TextView that shows the current time in the device's time format and updates it every
 * second while it is attached to a window.
 */
public class CustomDigitalClock extends TextView {

    private final Handler handler = new Handler();

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    public CustomDigitalClock(Context context) {
        super(context);
        showTime();
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTime();
    }

    private void showTime() {
        setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
