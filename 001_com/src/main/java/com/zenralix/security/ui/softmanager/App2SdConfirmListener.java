/*
 * Positive-button handler for the MIUI dialog in ActionSelectListener: it opens App2SDActivity
 * from that listener's activity and ignores the dialog and button index.
 */
package com.zenralix.security.ui.softmanager;

import android.content.DialogInterface;
import android.content.Intent;

final class App2SdConfirmListener
  implements DialogInterface.OnClickListener
{
  final ActionSelectListener listener;

  App2SdConfirmListener(ActionSelectListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.listener.activity.startActivity(new Intent(this.listener.activity, App2SDActivity.class));
  }
}
