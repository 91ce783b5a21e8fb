/*
 * Shows battery consumers on two pages of a ViewPagerEx, a ConsumerListView and a
 * ConsumerListView2. One ConsumerDataReceiver stays registered while the activity is in the
 * foreground. onResume registers it with the system for battery, connectivity, Bluetooth and Wi-Fi
 * state broadcasts, and with BroadcastManager for an app-internal action. It then starts one
 * loader per page, and onPause removes both registrations.
 */
package com.zenralix.security.ui.battery;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.battery.internal.SeekBarItem;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class BatteryConsumerActivity extends LBEActionBarActivity
{
  private BroadcastReceiver connectivityReceiver = new ConsumerDataReceiver(this);
  private ConsumerListView2 consumerPage;
  SeekBarItem seekBarItem;
  ConsumerListView usagePage;
  ViewPagerEx viewPager;
  /**
   * Each page gets its own loader id so the two loaders don't replace each other in the shared
   * LoaderManager.
   */
  static int loaderIdFirst = 1;
  static int loaderIdSecond = 2;

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    ReportUtils.sendUserClick(31);
    setTitle(2131230986);
    this.viewPager = new ViewPagerEx(this);
    setContentView(this.viewPager);
    this.usagePage = new ConsumerListView(this, this);
    this.consumerPage = new ConsumerListView2(this, this);
    ViewPagerEx localViewPagerEx = this.viewPager;
    View[] arrayOfView = new View[2];
    arrayOfView[0] = this.usagePage;
    arrayOfView[1] = this.consumerPage;
    localViewPagerEx.setItems(arrayOfView, new int[] { 2131231111, 2131231113 });
  }

  protected void onPause()
  {
    // Both registrations made in onResume must be undone on every pause. The platform's
    // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered, so
    // this call depends on onResume having run first.
    unregisterReceiver(this.connectivityReceiver);
    BroadcastManager.getInstance().unregister(this.connectivityReceiver);
    super.onPause();
  }

  protected void onResume()
  {
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("android.intent.action.BATTERY_CHANGED");
    localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    localIntentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    localIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
    BroadcastManager.getInstance().register(this.connectivityReceiver, "com.zenralix.security.intent.connectivity_status");
    registerReceiver(this.connectivityReceiver, localIntentFilter);
    super.onResume();
    // On later resumes, initLoader reuses the loader already registered under the same id instead
    // of creating a new one.
    getSupportLoaderManager().initLoader(loaderIdFirst, null, this.consumerPage.loaderCallbacks);
    getSupportLoaderManager().initLoader(loaderIdSecond, null, this.usagePage.loaderCallbacks);
  }
}
