/*
 * Runs a started service that polls the app in front on a timer and covers it with a PIN dialog
 * unless it is this app, the system package, or listed as approved or as an exception. On each
 * pass it also collapses the notification shade through reflection. onStartCommand starts the
 * Timer. Each tick reads the edit mode, checks shouldServiceRun, gets the package from
 * printForegroundTask and posts DIALOG_SHOW to mDialogHandler, which builds the dialog. The Timer
 * thread and the handler share the static flags stopService and alertShowing. A correct PIN either
 * switches to parent mode, which stops the service, or adds the app to the exception list.
 */
package ellanix.kids.game.launcher;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mygdx.game.android.R;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class Service_to_Prevent_Opening_Apps_And_Notification_Bar extends Service {

 /**
  * Set to 1 by stopService(). The next tick then cancels the timer, calls stopSelf and stores
  * ServiceIsRunning as 0. It is volatile because it is read on the Timer thread.
  */
 private static volatile int stopService=0;
 /**
  * Holds 1 from the moment the handler starts building a dialog, so at most one is requested at a
  * time. It is cleared on a pass with an allowed app, on each start command, or by the periodic
  * check when diag is no longer showing.
  */
 private static volatile int alertShowing=0;
 /**
  * Rises by 2 with each dialog request and falls by 1 on each allowed pass, with a floor of -100.
  * Requests stop once it reaches 51. From 0, the 26th request takes it to 52, and two allowed
  * passes bring it back to 50.
  */
 private static  int stuckInLoop=0;
 /**
  * Copied from HomeActivity.IsEditModeEnabled() on every tick, and set to 0 when that call throws.
  * Any nonzero value makes shouldServiceRun false.
  */
 private int mIsEditModeEnabled=0;
 protected static final int DIALOG_SHOW = 0;
 protected static final int DIALOG_DISMISS = 1;
 protected static final int IS_DIALOG_SHOWING = 1;
 /**
  * Counts blocked passes from 0 to 5. On the pass after it reaches 5 it resets and clears
  * alertShowing if the dialog has gone away, so once every six blocked passes a new dialog can be
  * requested.
  */
 private int resetDialogueAfter5RunThroughs =0;
 static SharedPreference prefs;
 /**
  * The package the current dialog was raised for. The Add exception listener reads it when
  * clicked.
  */
 private String packageInForeground=null;
 private Timer timer;

 @Override
 @Nullable
 public IBinder onBind(Intent intent) {
  return null;
 }

 Intent intent;
AccessibilityServiceInfo ServiceInfo;

 /**
  * The last dialog built. It is static so the timer task and the button listeners all reach the
  * same instance.
  */
 private static AlertDialog diag;

/**
 * Handles only DIALOG_SHOW, whose obj carries the blocked package name. It builds views on the
 * looper thread the service was created on, not on the Timer thread.
 */
private  Handler mDialogHandler = new Handler() {
 public void handleMessage(Message msg) {
  switch (msg.what) {
   case DIALOG_SHOW:
    // Re-checked here because the preferences can change between posting the message and handling
    // it.
    if (alertShowing==0 && shouldServiceRun())
    {
     try {

      // Set before the build, so if the empty catch swallows a failure the flag stays 1 until an
      // allowed pass or the periodic reset clears it.
      alertShowing=1;

      final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getApplicationContext());
      LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);

      final View alertView = inflater.inflate(R.layout.return_to_launcher, null);

      alertDialog.setView(alertView);

      LinearLayout ll = (LinearLayout) alertView;
      ll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
      alertView.setFocusableInTouchMode(true);

      final EditText pinEntry =  ((EditText) alertView.findViewById(R.id.pin_entry));
      pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);

      diag = alertDialog.create();
      // The system-alert window type is what lets a dialog built from a service context appear
      // over other apps.
      diag.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

      diag.show();
      // A touch outside or the back key cancels the dialog, and the cancel listener then
      // relaunches the launcher.
      diag.setCanceledOnTouchOutside(true);
      diag.setOnCancelListener(new DialogInterface.OnCancelListener() {
       @Override
       public void onCancel(DialogInterface dialog) {
        reloadLauncher();
        diag.dismiss();
       }
      });


      // Each digit button appends its view tag to the PIN field, so the layout must give every
      // digit button a tag.
      alertView.findViewById(R.id.button0).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      alertView.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener(){
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }});

      alertView.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      alertView.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      alertView.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      alertView.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      alertView.findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      alertView.findViewById(R.id.button7).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      alertView.findViewById(R.id.button8).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      alertView.findViewById(R.id.button9).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Just append the new text to the existing text.
        ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText() + v.getTag().toString());
       }
      });

      // Deletes the last character. The length check keeps substring from getting an end of -1 on
      // an empty field.
      alertView.findViewById(R.id.button10).setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
        //Remove the last digit.

        if(((EditText) alertView.findViewById(R.id.pin_entry)).getText().length()>0)
        {
         ((EditText) alertView.findViewById(R.id.pin_entry)).setText(((EditText) alertView.findViewById(R.id.pin_entry)).getText().toString().substring(0,((EditText) alertView.findViewById(R.id.pin_entry)).getText().length() - 1));
        }
       }
      });

      // Cancel, not dismiss, so the cancel listener sends the user back to the launcher.
      Button returnToLauncher = (Button) alertView.findViewById(R.id.return_to_launcher);
      returnToLauncher.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
        diag.cancel();
       } });

      TextView returnToLauncher2 = (TextView) alertView.findViewById(R.id.NoAccess);
      returnToLauncher2.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
        diag.cancel();
       } });

      // On a PIN match it sets the parent-mode flag, which makes shouldServiceRun false, and
      // raises the stop flag. It then dismisses, which skips the relaunch. On a mismatch it
      // cancels, which returns to the launcher.
      Button disableChildMode = (Button) alertView.findViewById(R.id.disable_child_mode);
      disableChildMode.setOnClickListener(new View.OnClickListener() {public void onClick(View v)

      {if (prefs.getString("PinToUnlock").equals(String.valueOf(pinEntry.getText())))

      {
       prefs.putIntInPreferences(1, "UserEnteredParentModeByRecentOrHomeMenu");
       stopService();
       diag.dismiss();
      }
      else
      {
       diag.cancel();
       Toast.makeText(getApplicationContext(),"Incorrect PIN",Toast.LENGTH_SHORT).show();
      }



      }});

      // Overwrites the shared field with this message's package, which the exception button's
      // label and listener use.
      packageInForeground = msg.obj.toString();

      Button addException = (Button) alertView.findViewById(R.id.add_exception);

      addException.setText("Add EXCEPTION ("+packageInForeground+")");

      // On a PIN match the package is added to ExceptionAppList, so from the next tick it counts
      // as allowed.
      addException.setOnClickListener(new View.OnClickListener()
      {public void onClick(View v)

      {if (prefs.getString("PinToUnlock").equals(String.valueOf(pinEntry.getText())))

      {
       //Store app in exception list if the correct PIN was entered.
       prefs.addFavouriteItem(packageInForeground,"ExceptionAppList");
       diag.dismiss();
       Toast.makeText(getApplicationContext(),"Exception list can be cleared via parent mode > 'Settings' icon.",Toast.LENGTH_LONG).show();
      }
      else
      {
       diag.cancel();
       Toast.makeText(getApplicationContext(),"Incorrect PIN",Toast.LENGTH_SHORT).show();
      }
      } });
     }

     catch (Exception e) {}
    }
    break;}}};

 /**
  * Resets both flags and reloads the preferences on every start, so a restart after stopService()
  * runs again.
  */
 @Override
 public int onStartCommand(Intent intent, int flags, int startId)

 {
  stopService=0;
  alertShowing=0;
  prefs = new SharedPreference(getApplicationContext());

 // Each call replaces the timer of the call before. The first pass runs after 1000 ms, then every 170 ms.
 if (timer!=null){timer.cancel();}
 timer = new Timer();

timer.scheduleAtFixedRate(new TimerTask()
 {@Override
  public void run()
  {if (stopService==1)

  {timer.cancel();timer.purge();stopSelf();if (prefs!=null)
  {prefs.putIntInPreferences(0, "ServiceIsRunning");}}

  // Any exception is treated as edit mode being off.
  try{mIsEditModeEnabled= HomeActivity.IsEditModeEnabled();}
  catch(Exception e){mIsEditModeEnabled=0;}

  if(shouldServiceRun())
  {String nameOfForeGroundTask =printForegroundTask();

   // Matches whole entries of the stored lists. "NULL" means no foreground app could be read, and
   // "android" is the system package.
   if (nameOfForeGroundTask.equals(getPackageName())||Arrays.asList(prefs.getFavouriteList("ApprovedAppList")).contains(nameOfForeGroundTask)||nameOfForeGroundTask.equals("NULL")||nameOfForeGroundTask.equals("android")||Arrays.asList(prefs.getFavouriteList("ExceptionAppList")).contains(nameOfForeGroundTask))
   {alertShowing=0;if (diag!=null&&diag.isShowing()){diag.dismiss();} stuckInLoop=stuckInLoop-1; if (stuckInLoop<-100){stuckInLoop=-100;}}
   else
   {
    // Runs only on blocked passes, so the periodic reset never fires while an allowed app is in
    // front.
    if (resetDialogueAfter5RunThroughs==5)
    {
     resetDialogueAfter5RunThroughs=0;
     if (diag!=null&&!diag.isShowing()){alertShowing=0;}
    }
    else
    {resetDialogueAfter5RunThroughs++;}

    // Sends a request only when no dialog is pending, parent mode has not been entered and the
    // loop counter is below 51. The package goes along in msg.obj.
    if (alertShowing==0&&prefs.getInt("UserEnteredParentModeByRecentOrHomeMenu")==0&&stuckInLoop<51)
    {stuckInLoop=stuckInLoop+2; Message msg2 = new Message(); msg2.what = DIALOG_SHOW; msg2.obj =nameOfForeGroundTask; mDialogHandler.sendMessage(msg2);}}



   //Collapse the notification bar via reflection on every run.

   Object statusBarService = getSystemService("statusbar");

   // StatusBarManager is looked up by name through reflection, and the service instance by the
   // string "statusbar".
   Class<?> statusBarManager = null;



   try{statusBarManager = Class.forName("android.app.StatusBarManager");}
   catch (ClassNotFoundException e)
   {e.printStackTrace();}

   Method collapseStatusBar = null;

   try {
    // Above JELLY_BEAN the method is named collapsePanels; on JELLY_BEAN and earlier it is
    // collapse.
    if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN)
    {
     collapseStatusBar = statusBarManager.getMethod("collapsePanels");}

    else
    {
     collapseStatusBar = statusBarManager.getMethod("collapse");}}

   catch (NoSuchMethodException e) {e.printStackTrace();}

   // Stays null when the method lookup throws NoSuchMethodException, in which case the shade is
   // left alone on this pass.
   if (collapseStatusBar!=null)
   {collapseStatusBar.setAccessible(true);

   try {collapseStatusBar.invoke(statusBarService);}

   catch (Exception e) {e.printStackTrace();}}}

 }


 }, 1000, 170);

  // START_STICKY asks the system to recreate the service after it is killed, which calls
  // onStartCommand again.
  return START_STICKY;}


 /**
  * Cancelling the timer here stops ticks from reaching a destroyed service.
  */
 @Override
 public void onDestroy()
 {if (timer!=null){timer.cancel();}
  super.onDestroy();}

 /**
  * True only when edit mode is off, DisableChildMode is 0 and parent mode has not been entered. It
  * creates prefs if no start command has run yet.
  */
 public boolean shouldServiceRun()
 {if (prefs==null){prefs = new SharedPreference(getApplicationContext());}return (mIsEditModeEnabled==0&&prefs.getInt("DisableChildMode")==0&&prefs.getInt("UserEnteredParentModeByRecentOrHomeMenu")==0);}


 /**
  * First fires a generic HOME intent, then starts HomeActivity with CLEAR_TOP so that an existing
  * instance comes to the front. NEW_TASK is required because both calls start from a non-activity
  * context.
  */
 public void reloadLauncher()
 {
  Toast.makeText(getApplicationContext(),"Please wait, reloading launcher!",Toast.LENGTH_LONG).show();
  Intent i = new Intent();
  i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  i.setAction(Intent.ACTION_MAIN);
  i.addCategory(Intent.CATEGORY_HOME);
  getApplicationContext().startActivity(i);

  Intent intent = new Intent(getApplicationContext(),
          HomeActivity.class);
  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
  intent.setAction(Intent.ACTION_MAIN);
  intent.addCategory(Intent.CATEGORY_LAUNCHER);
  startActivity(intent);

 }


 /**
  * Returns the most recently used package, or "NULL" when nothing can be read or anything throws.
  * The timer treats "NULL" as allowed.
  */
 @SuppressWarnings("deprecation")
 private  String printForegroundTask()
 {String currentApp = "NULL";
   try
   {

   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
   {
    UsageStatsManager usm = (UsageStatsManager) getSystemService("usagestats");
    long time = System.currentTimeMillis();

    // The window spans the last 1000*1000 ms, which is 1,000,000 ms or about 16.7 minutes.
    List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000*1000, time);

    if (appList != null && appList.size() > 0)
    {SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
     // Keyed by last-used time, so lastKey() is the newest entry. Two apps with the same time keep
     // only the one that comes later in the list.
     for (UsageStats usageStats : appList)
     {mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);}
    if (mySortedMap != null && !mySortedMap.isEmpty()) {currentApp = mySortedMap.get(mySortedMap.lastKey()).getPackageName();}}}

   else
   {ActivityManager am = (ActivityManager) getSystemService("activity");
    // Before LOLLIPOP it takes the top activity of the single most recent running task.
    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
    ComponentName componentInfo = taskInfo.get(0).topActivity;
    currentApp = componentInfo.getPackageName(); }}
  catch (Exception e){}

 return currentApp;}

 /**
  * Only raises the flag. The timer thread does the actual stop on its next pass.
  */
 public static void stopService()
 {stopService=1;}
}
