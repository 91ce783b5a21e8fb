/*
 * Passes a toggle button's new checked state to the scroll view's observer, along with the entry
 * position given at construction.
 */
package com.zenralix.security.ui.widgets;

import android.widget.CompoundButton;

final class EntryToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  final EntryScrollView scrollView;
  private final int position;
  
  EntryToggleListener(EntryScrollView paramEntryScrollView, int paramInt)
  {
    this.scrollView = paramEntryScrollView;
    this.position = paramInt;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    try
    {
      // Every exception is caught and discarded, so a missing observer or a failing callback does
      // not reach the toggle.
      this.scrollView.observer.onItemCheckedChanged(this.position, paramBoolean);
      return;
    }
    catch (Exception localException) {}
  }
}
