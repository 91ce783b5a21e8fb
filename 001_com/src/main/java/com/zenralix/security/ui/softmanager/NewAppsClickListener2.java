/*
 * Click handler that opens NewAppsActivity from the soft manager main activity, whichever view was
 * clicked.
 */
package com.zenralix.security.ui.softmanager;

import android.content.Intent;
import android.view.View;

final class NewAppsClickListener2
  implements View.OnClickListener
{
  final SoftManagerMainActivity activity;

  NewAppsClickListener2(SoftManagerMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.startActivity(new Intent(this.activity, NewAppsActivity.class));
  }
}
