/*
 * Shows a full-screen digital clock in the font named by the stored 0dcFont setting and keeps the
 * screen on; both the finish button handler and Back return RESULT_OK with the starting intent.
 */
package ellanix.kids.game.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mygdx.game.android.R;

public class ClockFullScreen extends Activity {

    private SharedPreference prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_fullscreen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = new SharedPreference(getApplicationContext());

        CustomDigitalClock dc=(CustomDigitalClock) findViewById(R.id.clock);
        Typeface custom_font;
        // 'Default' uses the system font; any other value loads fonts/<value>.ttf from the assets,
        // so 'Digits' loads fonts/Digits.ttf.
        if (prefs.getString("0dcFont").equals("Default")){custom_font = Typeface.DEFAULT;}else{
            custom_font = Typeface.createFromAsset(getAssets(),  "fonts/"+prefs.getString("0dcFont")+".ttf");
        }
        dc.setTypeface(custom_font);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    //When the button is pressed, return to the caller
    public void finish(View v)
    {
        final Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        //set the resultCode of intent that started the activity
        final Intent intent = getIntent();
        // Back reports RESULT_OK, the same as the button, so the caller sees no difference between
        // the two exits.
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();


    }
}
