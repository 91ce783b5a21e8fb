/*
 * When an animation ends, lays the view out with its top-left corner at the stored left and top
 * while keeping its current width and height.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.animation.AnimationListenerAdapter;

final class PositionAnimationListener
  extends AnimationListenerAdapter
{
  final DraggableGridView gridView;
  private final View view;
  private final int left;
  private final int top;
  
  PositionAnimationListener(DraggableGridView paramDraggableGridView, View paramView, int paramInt1, int paramInt2)
  {
    this.gridView = paramDraggableGridView;
    this.view = paramView;
    this.left = paramInt1;
    this.top = paramInt2;
  }
  
  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // Clearing the animation first keeps its transform from adding to the new position.
    this.view.clearAnimation();
    // Example: left 40 and top 60 on a 100 by 80 view gives bounds 40,60 to 140,140.
    this.view.layout(this.left, this.top, this.left + this.view.getWidth(), this.top + this.view.getHeight());
  }
}
