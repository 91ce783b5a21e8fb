/*
 * Action handler that shows a long toast and stops when the app's SDK policy is enabled. Otherwise
 * it shows a single-choice dialog built from a string array with no item preselected, and hands
 * the pick to OptionSelectListener.
 */
package com.zenralix.security.ui.softmanager;

import android.widget.Toast;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class ShowOptionsListener
  implements ActionListener
{
  final AppConfigActivity activity;

  ShowOptionsListener(AppConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onActionClick(ActionItem item)
  {
    if (this.activity.appInfo.getSdkInfo().isEnabled())
    {
      Toast.makeText(this.activity, 2131232117, Toast.LENGTH_LONG).show();
      return;
    }
    new DialogBuilder(this.activity).setMessage(2131232099).setSingleChoiceItems(this.activity.getResources().getStringArray(2131361829), -1, new OptionSelectListener(this)).create().show();
  }
}
