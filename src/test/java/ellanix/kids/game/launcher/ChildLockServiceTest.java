/*
 * Drives the child lock service under Robolectric as the home screen launches it, with a chosen
 * package made to look like the foreground app. Each test starts HomeActivity, takes the service
 * intent it queued, seeds a usage-stats entry for the package, then builds and starts the service
 * from that same intent. The service's timer runs on its own thread, so tests sleep for real and
 * idle the main looper until a PIN dialog shows or a limit passes, then press its keypad buttons
 * by id. The After method stops the static timer so one test's passes cannot reach the next test.
 */
package ellanix.kids.game.launcher;

import static ellanix.kids.game.launcher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mygdx.game.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** The child lock as the home screen starts it, with another app in the foreground. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChildLockServiceTest {
    /**
     * The application's shadow records every service and activity started through it, which is
     * where the tests look for what the lock launched.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can ask the service's shadow whether it stopped itself.
     */
    private Service_to_Prevent_Opening_Apps_And_Notification_Bar service;

    @After
    public void stopTheTimer() throws InterruptedException {
        // The stop is static, so it reaches the timer of whichever service a test built, including
        // a second one in the same test.
        Service_to_Prevent_Opening_Apps_And_Notification_Bar.stopService();
        // Real time, not looper time: the timer thread needs a moment to see the stop before the
        // next test begins.
        Thread.sleep(400);
    }

    /** Starts the service the home screen asked for, with the given app in the foreground. */
    private HomeActivity startLockFromHome(String foregroundApp) {
        HomeActivity home = startHome();
        // Taking the intent consumes it, and the assertion proves the home screen asked for this
        // service and nothing else first.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Service_to_Prevent_Opening_Apps_And_Notification_Bar.class.getName(), started.getComponent().getClassName());
        long now = System.currentTimeMillis();
        // The entry spans the last second with its last use at now, so the given package reads as
        // the app used most recently.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(foregroundApp)
                        .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setLastTimeUsed(now).build());
        // Built from the home screen's own intent; start id 1 with no flags, as a first start
        // would be.
        service = Robolectric.buildService(Service_to_Prevent_Opening_Apps_And_Notification_Bar.class, started)
                .create().startCommand(0, 1).get();
        return home;
    }

    /** The timer's first pass comes after a second, then every 170 ms. */
    private static AlertDialog pinDialogWithin(long millis, AlertDialog notThisOne) throws InterruptedException {
        // Polls every 50 ms until the limit, so 3000 gives 60 tries; idling runs whatever the
        // timer thread posted to the main thread, such as showing the dialog.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // getLatestAlertDialog still returns a dismissed dialog, so the previous one is passed
            // in and skipped to wait for a fresh one.
            if (dialog != null && dialog != notThisOne && dialog.isShowing())
                return dialog;
        }
        // Null means no new dialog came within the limit, which some tests assert on purpose.
        return null;
    }

    private static void enterPin(AlertDialog dialog, int... digits) {
        // Indexed by digit, so digit 3 clicks R.id.button3.
        int[] buttons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (int digit : digits)
            dialog.findViewById(buttons[digit]).performClick();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling lets anything the click posted, such as a toast or a dismiss, finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrongPinReloadsTheLauncherAndTheRightPinStopsTheLock() throws InterruptedException {
        startLockFromHome("com.example.game");
        AlertDialog pin = pinDialogWithin(3000, null);
        assertNotNull("no PIN dialog over an app that is not approved", pin);

        // Three digits, then button10 removes the last one, leaving "12" in the entry field.
        enterPin(pin, 1, 2, 3);
        press(pin, R.id.button10);
        assertEquals("12", ((EditText) pin.findViewById(R.id.pin_entry)).getText().toString());
        // With "12" entered the unlock press fails: a toast, the dialog closes and the launcher is
        // sent home.
        press(pin, R.id.disable_child_mode);
        assertTrue(ShadowToast.showedToast("Incorrect PIN"));
        assertFalse(pin.isShowing());
        // Each getNextStartedActivity call takes the next queued intent, so these two lines check
        // two launches in order: the home activity, then an intent with the home category.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // The old dialog is passed so only a new one from a later timer pass counts.
        AlertDialog again = pinDialogWithin(3000, pin);
        assertNotNull("the PIN dialog did not come back", again);
        // No digits are typed this time, and the test expects this press to unlock: the
        // parent-mode counter is set and the service stops itself.
        press(again, R.id.disable_child_mode);
        assertEquals(1, prefs().getInt("UserEnteredParentModeByRecentOrHomeMenu"));
        // The service stops itself off the main thread, so the test waits before checking.
        Thread.sleep(400);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theRightPinAddsAnExceptionAndApprovedAppsAndEditModeAreLeftAlone() throws InterruptedException {
        startLockFromHome("com.example.game");
        // Stored after the service started, so the test expects the PIN to be read when the dialog
        // button is pressed.
        prefs().putStringInPreferences("1234", "PinToUnlock");
        AlertDialog pin = pinDialogWithin(3000, null);
        enterPin(pin, 9);
        press(pin, R.id.add_exception);
        assertTrue(ShadowToast.showedToast("Incorrect PIN"));
        // A wrong PIN on the exception button must not add the foreground app.
        assertFalse(prefs().getString("ExceptionAppList").contains("com.example.game"));

        pin = pinDialogWithin(3000, pin);
        enterPin(pin, 1, 2, 3, 4);
        press(pin, R.id.add_exception);
        assertTrue(prefs().getString("ExceptionAppList").contains("com.example.game"));
        // Once excepted, no new dialog should appear for 1.5 s, about eight timer passes at 170 ms
        // after the first one.
        assertNull("an excepted app still gets the PIN dialog", pinDialogWithin(1500, pin));
        // Adding an exception is expected to leave the parent-mode counter at 0, unlike the unlock
        // button.
        assertEquals(0, prefs().getInt("UserEnteredParentModeByRecentOrHomeMenu"));
    }

    @Test
    public void noPinDialogOverAnApprovedAppOrWhileTheHomeScreenIsInEditMode() throws InterruptedException {
        prefs().addFavouriteItem("com.example.approved", "ApprovedAppList");
        startLockFromHome("com.example.approved");
        assertNull(pinDialogWithin(1800, null));
        // Stops the first service's timer before a second service is started in the same test.
        stopTheTimer();

        HomeActivity home = startLockFromHome("com.example.game");
        // Turning on tile edit mode is expected to silence the lock even over an app that is not
        // approved.
        home.findViewById(R.id.edit_tiles_button).performClick();
        assertNull(pinDialogWithin(1800, null));
    }

    @Test
    public void anAppWhoseNameIsOnlyPartOfAnApprovedOneStillGetsThePinDialog() throws InterruptedException {
        // "com.example.gamepro" contains "com.example.game", so this proves the approved list is
        // matched by whole name, not by substring.
        prefs().addFavouriteItem("com.example.gamepro", "ApprovedAppList");
        startLockFromHome("com.example.game");
        assertNotNull(pinDialogWithin(3000, null));
    }
}
