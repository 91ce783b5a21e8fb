/*
 * Applies a mode picked from a row's expanded options. The clicked view's id selects mode 3, 2 or
 * 1; the row's positions go to setItemExpanded; the mode is stored under the activity's opKey,
 * saved through the SDK, and the list is refreshed.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;

import com.zenralix.security.utility.SdkAppFile;

final class PermissionChoiceListener
  implements View.OnClickListener
{
  final AppGroupAdapter adapter;
  private final int groupPosition;
  private final int childPosition;

  PermissionChoiceListener(AppGroupAdapter adapter, int groupPosition, int childPosition)
  {
    this.adapter = adapter;
    this.groupPosition = groupPosition;
    this.childPosition = childPosition;
  }

  @Override
  public final void onClick(View view)
  {
    SdkAppFile appFile = (SdkAppFile)view.getTag();
    // Starts from the current mode, so an unknown view id saves that mode unchanged.
    int mode = appFile.getSdkInfo().getMode(this.adapter.activity.opKey);
    switch (view.getId())
    {
    case 2131558718:
      mode = 3;
      break;
    case 2131558721:
      mode = 2;
      break;
    case 2131558724:
      mode = 1;
      break;
    default:
      break;
    }
    // The same call the row's image button makes, applied to this row's positions.
    this.adapter.activity.listView.setItemExpanded(this.groupPosition, this.childPosition);
    appFile.getSdkInfo().setMode(this.adapter.activity.opKey, mode);
    this.adapter.activity.sdk.savePolicyInfo(appFile.getPackageName(), appFile.getSdkInfo());
    this.adapter.activity.adapter.notifyDataSetChanged();
  }
}
