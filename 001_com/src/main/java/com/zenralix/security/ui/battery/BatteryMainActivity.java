/*
 * Battery dashboard. It shows a progress bar and percentage text driven by PercentAnimation,
 * status, level and time texts, a charging icon, and a six-entry EntryScrollView menu handled by
 * MainMenuListener. While the activity is resumed, BatteryStateReceiver listens for
 * battery-changed and power connect and disconnect broadcasts, and loader 0 supplies data through
 * MainLoaderCallbacks. The static helpers take the activity as a parameter, so other classes can
 * show or hide the charging icon and set sawPowerChange.
 */
package com.zenralix.security.ui.battery;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.util.PowerInfo;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.EntryScrollView;

public class BatteryMainActivity extends LBEActionBarActivity
{
  BatteryConfig batteryInfo;
  PowerInfo batteryStats;
  EntryScrollView entryScrollView;
  PercentAnimation progressController;
  TextView statusText;
  TextView levelText;
  TextView timeText;
  ProgressBar progressBar;
  ImageView chargingIcon;
  BroadcastReceiver batteryReceiver = new BatteryStateReceiver(this);
  /**
   * Starts at -1, which lies outside the 0 to 100 range of a battery percentage.
   */
  int lastLevel = -1;
  /**
   * Static, so its value is shared by all instances and outlives a single activity. In the code
   * shown, only markPowerChanged sets it, and only to true.
   */
  static boolean sawPowerChange = false;
  private TextView progressText;
  private LoaderManager.LoaderCallbacks loaderCallbacks = new MainLoaderCallbacks(this);

  static void hideChargingIcon(BatteryMainActivity paramActivity)
  {
    // The icon's animation repeats forever, so it has to be cleared before the icon is hidden, or
    // it keeps running. 8 is View.GONE.
    paramActivity.chargingIcon.clearAnimation();
    paramActivity.chargingIcon.setVisibility(8);
  }

  static void markPowerChanged()
  {
    sawPowerChange = true;
  }

  static void startChargingAnimation(BatteryMainActivity paramActivity)
  {
    // Endless fade in and out of the charging icon
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.1F, 1.0F);
    localAlphaAnimation.setDuration(1000L);
    localAlphaAnimation.setRepeatCount(-1);
    localAlphaAnimation.setRepeatMode(2);
    paramActivity.chargingIcon.setAnimation(localAlphaAnimation);
    // 0 is View.VISIBLE. The animation never ends on its own; only hideChargingIcon stops it.
    paramActivity.chargingIcon.setVisibility(0);
    localAlphaAnimation.start();
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    ReportUtils.sendUserClick(27);
    setContentView(2130903059);
    setTitle(2131230978);
    this.progressText = ((TextView)findViewById(2131558482));
    this.progressBar = ((ProgressBar)findViewById(2131558481));
    this.progressController = new PercentAnimation(this.progressText, this.progressBar);
    this.chargingIcon = ((ImageView)findViewById(2131558483));
    this.entryScrollView = ((EntryScrollView)findViewById(2131558488));
    this.entryScrollView.setOnItemClickObserver(new MainMenuListener(this));
    this.entryScrollView.append(0, 2131230979, 2131230980);
    this.entryScrollView.append(1, 2131230981, 2131230982);
    this.entryScrollView.append(2, 2131230983, 2131230984);
    this.entryScrollView.append(3, 2131230986, 2131230987);
    this.entryScrollView.append(4, 2131230988, 2131230989, true, false);
    this.entryScrollView.append(5, 2131230990, 2131230991, false, true, true);
    this.statusText = ((TextView)findViewById(2131558484));
    this.levelText = ((TextView)findViewById(2131558486));
    this.timeText = ((TextView)findViewById(2131558487));
    // The two click targets open further screens through their own listeners, and each listener
    // holds a reference to this activity.
    findViewById(2131558480).setOnClickListener(new BatteryInfoClickListener(this));
    findViewById(2131558485).setOnClickListener(new AvailableTimeClickListener(this));
  }

  protected void onPause()
  {
    // Balances the registerReceiver call made in onResume.
    unregisterReceiver(this.batteryReceiver);
    super.onPause();
  }

  protected void onRestoreInstanceState(Bundle paramBundle)
  {
    super.onRestoreInstanceState(paramBundle);
    // A missing bundle, or a missing or empty PROGRESS_KEY string, leaves the progress text as the
    // layout set it.
    if (paramBundle != null)
    {
      String str = paramBundle.getString("PROGRESS_KEY");
      if (!TextUtils.isEmpty(str))
        this.progressText.setText(str);
    }
  }

  protected void onResume()
  {
    super.onResume();
    ProgressBar localProgressBar = this.progressBar;
    // Moves the bar back 10 units before the receiver and loader update it. ProgressBar clamps at
    // 0, so a bar at 5 ends at 0.
    int i = -10 + this.progressBar.getProgress();
    localProgressBar.setProgress(i);
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("android.intent.action.BATTERY_CHANGED");
    localIntentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
    localIntentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
    // Priority affects only ordered broadcasts. Because battery-changed is sticky, the receiver is
    // called with the last battery intent right after registration.
    localIntentFilter.setPriority(1000);
    registerReceiver(this.batteryReceiver, localIntentFilter);
    getSupportLoaderManager().initLoader(0, null, this.loaderCallbacks);
  }
}
