/*
 * Receives entry clicks and check-state changes, each keyed by entry position.
 */
package com.zenralix.security.ui.widgets;

public abstract interface EntryActionListener
{
  public abstract void onItemCheckedChanged(int paramInt, boolean paramBoolean);
  
  public abstract void onItemClicked(int paramInt);
}
