/*
 * Routes taps on the soft manager's main menu entries, by position, to the uninstall, HIPS, SD APK
 * and App2SD screens after checking device state. Positions 2 and 3 need external storage in the
 * "mounted" state. Position 3 also needs API level 8 or above and must not be in limited mode, and
 * on MIUI it first asks for confirmation through App2SdConfirmListener. A failed check shows a
 * short toast and opens no screen.
 */
package com.zenralix.security.ui.softmanager;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.EntryActionListener;
import com.zenralix.security.utility.CommonUtils;

final class ActionSelectListener
  implements EntryActionListener
{
  /**
   * Host activity, used both to launch screens and to supply the toast context.
   */
  final SoftManagerMainActivity activity;

  ActionSelectListener(SoftManagerMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClicked(int position)
  {
    // Positions outside 0 to 3 match no branch and do nothing.
    if (position == 0)
    {
      this.activity.startActivity(new Intent(this.activity, AppUninstallActivity.class));
    }
    else
    {
      if (position == 1)
      {
        this.activity.startActivity(new Intent(this.activity, AppHipsActivity.class));
        return;
      }
      if (position == 2)
      {
        // Any storage state other than "mounted", such as removed or shared, shows the toast below
        // instead.
        if (Environment.getExternalStorageState().equals("mounted"))
        {
          this.activity.startActivity(new Intent(this.activity, SDApkHelperActivity.class));
          return;
        }
        Toast.makeText(this.activity.getBaseContext(), 2131232425, Toast.LENGTH_SHORT).show();
        return;
      }
      if (position == 3)
      {
        if (Build.VERSION.SDK_INT < 8)
        {
          Toast.makeText(this.activity.getBaseContext(), 2131232424, Toast.LENGTH_SHORT).show();
          return;
        }
        if (!Environment.getExternalStorageState().equals("mounted"))
        {
          Toast.makeText(this.activity.getBaseContext(), 2131232425, Toast.LENGTH_SHORT).show();
          return;
        }
        // Checked after the storage test, so with storage missing the storage toast shows even in
        // limited mode.
        if (SoftManagerMainActivity.limitedMode)
        {
          Toast.makeText(this.activity.getBaseContext(), 2131232431, Toast.LENGTH_SHORT).show();
          return;
        }
        if (CommonUtils.isMiui())
        {
          // On MIUI the screen opens only from the positive button; the negative button has no
          // listener and just closes the dialog.
          new DialogBuilder(this.activity).setMessage(2131232419).setTitle(2131232432).setPositiveButton(17039370, new App2SdConfirmListener(this)).setNegativeButton(17039360, null).create().show();
          return;
        }
        this.activity.startActivity(new Intent(this.activity, App2SDActivity.class));
        return;
      }
    }
  }

  /**
   * Menu entries carry no checked state here, so check changes are ignored.
   */
  @Override
  public final void onItemCheckedChanged(int position, boolean checked)
  {
  }
}
