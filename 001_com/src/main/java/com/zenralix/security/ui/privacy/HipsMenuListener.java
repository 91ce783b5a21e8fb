/*
 * Handles taps on the protection screen's feature entry list by opening one activity per fixed
 * position, but only while protection is running; otherwise a short toast explains why nothing
 * opened.
 */
package com.zenralix.security.ui.privacy;

import android.content.Intent;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.ui.adblock.AdwareMainActivity;
import com.zenralix.security.ui.network.NetworkMainActivity;
import com.zenralix.security.ui.optimize.AutoBlockActivity;
import com.zenralix.security.ui.softmanager.AppHipsActivity;
import com.zenralix.security.ui.softmanager.AppUninstallActivity;
import com.zenralix.security.ui.widgets.EntryActionListener;

/**
 * 功能入口列表的点击处理器
 */
final class HipsMenuListener implements EntryActionListener {
  private final HipsMainActivity activity;

  HipsMenuListener(HipsMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemCheckedChanged(int position, boolean isChecked) {
    // not using this
  }

  @Override
  public void onItemClicked(int position) {
    // hipsEnabled is checked before the position, so no entry opens while the service is stopped.
    if (!activity.hipsEnabled) {
      Toast.makeText(activity, activity.getString(R.string.warning_hips_service_stop), Toast.LENGTH_SHORT).show();
      return;
    }

    // Positions are fixed: 0 AppHipsActivity, 1 AutoBlockActivity, 2 AdwareMainActivity, 3
    // AppUninstallActivity, 4 NetworkMainActivity, 5 HipsEventLogActivity; any other position does
    // nothing.
    if (position == 0) {
      activity.startActivity(new Intent(activity, AppHipsActivity.class));
    } else if (position == 1) {
      activity.startActivity(new Intent(activity, AutoBlockActivity.class));
    } else if (position == 2) {
      activity.startActivity(new Intent(activity, AdwareMainActivity.class));
    } else if (position == 3) {
      // The extra picks the starting page inside the target's view pager: 1 here, 0 for the
      // network screen below.
      activity.startActivity(new Intent(activity, AppUninstallActivity.class)
              .putExtra("com.zenralix.security.extra_viewpager_index", 1));
    } else if (position == 4) {
      activity.startActivity(new Intent(activity, NetworkMainActivity.class)
              .putExtra("com.zenralix.security.extra_viewpager_index", 0));
    } else if (position == 5) {
      activity.startActivity(new Intent(activity, HipsEventLogActivity.class));
    }
  }
}
