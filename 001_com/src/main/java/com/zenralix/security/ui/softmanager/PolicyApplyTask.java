/*
 * Background job that sets one mode on every app in the activity's first group and saves each app
 * through the SDK. It then posts LoaderRestartTask so the list reloads on the UI thread.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.SdkAppFile;

import java.util.Iterator;
import java.util.List;

final class PolicyApplyTask implements Runnable
{
  final PermissionOptionSelectListener listener;

  private final int mode;

  PolicyApplyTask(PermissionOptionSelectListener listener, int mode)
  {
    this.listener = listener;
    this.mode = mode;
  }

  @Override
  public final void run()
  {
    // Translate the chosen option into the mode applied to every app of the first group
    int newMode = 2;
    // Option 1 gives mode 2, or mode 1 when category 2 is missing; option 2 gives mode 1; any
    // other option gives mode 3, so option 0 sets 3.
    if (this.mode == 1)
    {
      if (this.listener.parent.activity.permission.findCategory(newMode) == null)
        newMode = 1;
    }
    else if (this.mode == newMode)
      newMode = 1;
    else
      newMode = 3;
    // Needs at least one group; each app is saved one at a time on this worker thread.
    Iterator iterator = ((List)((AppGroup)this.listener.parent.activity.groups.get(0)).second).iterator();
    while (iterator.hasNext())
    {
      SdkAppFile appFile = (SdkAppFile)iterator.next();
      appFile.getSdkInfo().setMode(this.listener.parent.activity.opKey, newMode);
      this.listener.parent.activity.sdk.savePolicyInfo(appFile.getPackageName(), appFile.getSdkInfo());
    }
    this.listener.parent.activity.runOnUiThread(new LoaderRestartTask(this));
  }
}
