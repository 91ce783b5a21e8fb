/*
 * Forwards a compound button's checked change to the scroll view's observer, tagged with the entry
 * position fixed at construction.
 */
package com.zenralix.security.ui.widgets;

import android.widget.CompoundButton;

final class EntryCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final EntryScrollView scrollView;
  private final int position;
  
  EntryCheckListener(EntryScrollView paramEntryScrollView, int paramInt)
  {
    this.scrollView = paramEntryScrollView;
    this.position = paramInt;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    try
    {
      // Any exception, including the one from a null observer, is caught and dropped so nothing
      // propagates back to the button.
      this.scrollView.observer.onItemCheckedChanged(this.position, paramBoolean);
      return;
    }
    catch (Exception localException) {}
  }
}
