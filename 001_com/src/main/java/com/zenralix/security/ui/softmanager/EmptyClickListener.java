/*
 * Click listener that does nothing; AppGroupAdapter attaches it to group header views.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;

final class EmptyClickListener
  implements View.OnClickListener
{
  final AppGroupAdapter adapter;

  EmptyClickListener(AppGroupAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
  }
}
