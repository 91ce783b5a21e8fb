/*
 * Hears when a drag starts and ends and when an item moves.
 */
package com.zenralix.security.ui.widgets;

public abstract interface OnRearrangeListener
{
  public abstract void onDragEnded();
  
  public abstract void onDragStarted();
  
  public abstract void onItemMoved(int paramInt1, int paramInt2);
}
