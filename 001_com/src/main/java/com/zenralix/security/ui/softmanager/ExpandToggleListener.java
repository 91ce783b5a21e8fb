/*
 * Bound to a row's image button, it passes the group and child positions captured at bind time to
 * the list view's setItemExpanded.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;

final class ExpandToggleListener
  implements View.OnClickListener
{
  final AppGroupAdapter adapter;
  private final int groupPosition;
  private final int childPosition;

  ExpandToggleListener(AppGroupAdapter adapter, int groupPosition, int childPosition)
  {
    this.adapter = adapter;
    this.groupPosition = groupPosition;
    this.childPosition = childPosition;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.activity.listView.setItemExpanded(this.groupPosition, this.childPosition);
  }
}
