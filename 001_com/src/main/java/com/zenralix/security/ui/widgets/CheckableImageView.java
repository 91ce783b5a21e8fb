/*
 * Image view with a checked flag that, while set, adds ToggleButtonEx.CHECKED_STATE_SET to its
 * drawable state.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.widget.ImageView;

final class CheckableImageView extends ImageView
{
  private boolean checked;

  CheckableImageView(Context context)
  {
    super(context);
  }

  public final boolean isChecked()
  {
    return this.checked;
  }

  public final int[] onCreateDrawableState(int extraSpace)
  {
    // One extra slot is reserved so that the merged state fits.
    int[] drawableState = super.onCreateDrawableState(1 + extraSpace);
    if (this.checked)
      mergeDrawableStates(drawableState, ToggleButtonEx.CHECKED_STATE_SET);
    return drawableState;
  }

  public final void setChecked(boolean checked)
  {
    this.checked = checked;
    refreshDrawableState();
  }
}
