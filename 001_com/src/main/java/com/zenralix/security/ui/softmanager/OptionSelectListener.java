/*
 * Handles a pick in the single-choice dialog. It shows the activity's progress dialog, starts an
 * ItemStateUpdater on a new thread with the chosen index, then closes the choice dialog.
 */
package com.zenralix.security.ui.softmanager;

import android.content.DialogInterface;

final class OptionSelectListener
  implements DialogInterface.OnClickListener
{
  final ShowOptionsListener owner;

  OptionSelectListener(ShowOptionsListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.activity.progressDialog.show();
    new Thread(new ItemStateUpdater(this, which)).start();
    dialog.dismiss();
  }
}
