/*
 * Switch handler for AppConfigActivity. It writes and saves the enabled flag only when it differs
 * from the stored one, and in every case refreshes the HIPS button and the list.
 */
package com.zenralix.security.ui.softmanager;

import android.widget.CompoundButton;

final class PermissionSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final AppConfigActivity activity;

  PermissionSwitchListener(AppConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // An equal value, as when the switch is set to the stored state, causes no save.
    if (isChecked != this.activity.appInfo.getSdkInfo().isEnabled())
    {
      this.activity.appInfo.getSdkInfo().setEnabled(isChecked);
      this.activity.coreService.savePolicyInfo(this.activity.appInfo.getPackageName(), this.activity.appInfo.getSdkInfo());
    }
    this.activity.updateHipsButton();
    this.activity.adapter.notifyDataSetChanged();
  }
}
