/*
 * Rebuilds the grid whenever the adapter reports a change: all children are removed, one view per
 * adapter item is added in adapter order, and a new layout is requested.
 */
package com.zenralix.security.ui.widgets;

import android.database.DataSetObserver;

final class GridDataObserver
  extends DataSetObserver
{
  final DraggableGridView gridView;
  
  GridDataObserver(DraggableGridView paramDraggableGridView)
  {
    this.gridView = paramDraggableGridView;
  }
  
  public final void onChanged()
  {
    this.gridView.removeAllViews();
    int i = 0;
    int j = this.gridView.mAdapter.getCount();
    while (i < j)
    {
      // Null is passed as the view to reuse, so the adapter has none to recycle.
      this.gridView.addView(this.gridView.mAdapter.getView(i, null, this.gridView));
      i += 1;
    }
    this.gridView.requestLayout();
  }
}
