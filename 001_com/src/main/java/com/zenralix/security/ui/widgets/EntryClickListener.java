/*
 * Turns a view click into onItemClicked on the scroll view's observer, using the position captured
 * at construction.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

final class EntryClickListener
  implements View.OnClickListener
{
  final EntryScrollView scrollView;
  private final int position;
  
  EntryClickListener(EntryScrollView paramEntryScrollView, int paramInt)
  {
    this.scrollView = paramEntryScrollView;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    try
    {
      // A null observer or a throwing callback is caught and ignored.
      this.scrollView.observer.onItemClicked(this.position);
      return;
    }
    catch (Exception localException) {}
  }
}
