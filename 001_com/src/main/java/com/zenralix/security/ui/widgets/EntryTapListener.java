/*
 * Reports a tap on an entry view as onItemClicked on the scroll view's observer, with the position
 * stored at construction.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

final class EntryTapListener
  implements View.OnClickListener
{
  final EntryScrollView scrollView;
  private final int position;
  
  EntryTapListener(EntryScrollView paramEntryScrollView, int paramInt)
  {
    this.scrollView = paramEntryScrollView;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    try
    {
      // Exceptions from the observer, including a null observer, are swallowed here.
      this.scrollView.observer.onItemClicked(this.position);
      return;
    }
    catch (Exception localException) {}
  }
}
