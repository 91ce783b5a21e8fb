/*
 * Estimates how long the remaining battery charge would last under thirteen usage profiles and
 * shows the results in a list. onCreate collects a per-component power breakdown from
 * BatteryEstimator, the battery capacity from BatteryUtils and the current level from the last
 * battery-changed broadcast, then fills timeEstimates. The adapter is created only after that
 * array is stored, so it is built against the finished values. If no battery broadcast is
 * available, the activity finishes before computing anything.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.util.BatteryEstimator;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.service.battery.util.PowerInfo;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.utility.DeviceSettings;

public class BatteryAvailableTimeActivity extends LBEActionBarActivity
{
  private ListViewEx listView;
  private AvailableTimeAdapter adapter;
  /**
   * Thirteen estimates in milliseconds, one per profile: entry 0 comes from
   * BatteryUtils.estimateUsageTime and entries 1 to 12 from the formulas below.
   */
  float[] timeEstimates;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    ReportUtils.sendUserClick(32);
    getActionBarView().setTitle(getString(2131231186));
    this.listView = new ListViewEx(this);
    setContentView(this.listView, new ViewGroup.LayoutParams(-1, -1));
    PowerInfo localPowerInfo = new BatteryEstimator(this).getPowerInfo();
    BatteryConfig localBatteryConfig = BatteryUtils.getBatteryInfo();
    // With a null receiver, registerReceiver only returns the last sticky battery-changed intent
    // and registers nothing, so there is nothing to unregister later. A null result means no such
    // broadcast is available.
    Intent localIntent = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    if (localIntent == null)
    {
      finish();
      return;
    }
    int i = BatteryUtils.getBatteryLevel(localIntent);
    int j = localBatteryConfig.getCapacity();
    float[] arrayOfFloat = new float[13];
    // Turns the device brightness into a fraction of 255 that scales the full-screen power term.
    // For example, 128 gives about 0.502, and Math.abs keeps a negative reading from producing a
    // negative term.
    float f1 = Math.abs(DeviceSettings.getInstance().getBrightness()) / 255.0F;
    // Idle plus standby is the baseline drain. Every profile from 2 to 12 includes it; profile 1
    // does not.
    float f2 = localPowerInfo.idlePower + localPowerInfo.standbyPower;
    // Each entry divides the remaining charge by the drain of one usage profile and converts hours to milliseconds
    arrayOfFloat[0] = BatteryUtils.estimateUsageTime(i, j, localPowerInfo);
    // Worked example with capacity 2000, radio plus CPU 200 and level 50: 2000/200 = 10 hours,
    // times 0.5 = 5 hours, times 3600000 = 18,000,000 ms. A zero power sum makes the float
    // division return Infinity rather than throw.
    arrayOfFloat[1] = (3600000.0F * ((float) j / (localPowerInfo.radioPower + localPowerInfo.cpuPower) * i / 100.0F));
    arrayOfFloat[2] = (3600000.0F * (j / (f2 + localPowerInfo.radioPower + localPowerInfo.cpuPower + localPowerInfo.bluetoothPower + localPowerInfo.screenOnPower + f1 * localPowerInfo.screenFullPower) * i / 100.0F));
    arrayOfFloat[3] = (3600000.0F * (j / (f2 + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower + localPowerInfo.radioPower) * i / 100.0F));
    arrayOfFloat[4] = (3600000.0F * (j / (f2 + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower + localPowerInfo.wifiPower) * i / 100.0F));
    arrayOfFloat[5] = (3600000.0F * (j / (f2 + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower + localPowerInfo.cpuPower + localPowerInfo.bluetoothPower) * i / 100.0F));
    arrayOfFloat[6] = (3600000.0F * (j / (f2 + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower + localPowerInfo.cpuPower + localPowerInfo.gpsPower) * i / 100.0F));
    arrayOfFloat[7] = (3600000.0F * (j / (f2 + localPowerInfo.audioPower + localPowerInfo.cpuPower) * i / 100.0F));
    arrayOfFloat[8] = (3600000.0F * (j / (f2 + localPowerInfo.videoPower + localPowerInfo.cpuPower + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower) * i / 100.0F));
    arrayOfFloat[9] = (3600000.0F * (j / (f2 + localPowerInfo.cpuPower + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower + localPowerInfo.gpsPower + localPowerInfo.bluetoothPower + localPowerInfo.videoPower) * i / 100.0F));
    arrayOfFloat[10] = (3600000.0F * (j / (f2 + localPowerInfo.cpuPower + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower + localPowerInfo.gpsPower + localPowerInfo.bluetoothPower) * i / 100.0F));
    arrayOfFloat[11] = (3600000.0F * (j / (f2 + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower) * i / 100.0F));
    arrayOfFloat[12] = (3600000.0F * (j / (f2 + f1 * localPowerInfo.screenFullPower + localPowerInfo.screenOnPower + localPowerInfo.wifiPower + localPowerInfo.gpsPower + localPowerInfo.bluetoothPower) * i / 100.0F));
    this.timeEstimates = arrayOfFloat;
    // Built only after timeEstimates is assigned.
    this.adapter = new AvailableTimeAdapter(this, (byte)0);
    this.listView.getListView().setAdapter(this.adapter);
    // Called once all estimates are ready, so the list never shows a partly filled array.
    this.listView.hideLoadingScreen();
  }
}
