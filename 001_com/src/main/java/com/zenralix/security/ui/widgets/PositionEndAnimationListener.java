/*
 * When an animation ends, lays the view out at the stored point with its own width and height,
 * then runs the stored Runnable if one was given, so a later step can wait until the view has been
 * placed.
 */
package com.zenralix.security.ui.widgets;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.animation.AnimationListenerAdapter;

final class PositionEndAnimationListener
  extends AnimationListenerAdapter
{
  final DraggableGridView gridView;
  private final View view;
  private final Point position;
  private final Runnable endAction;
  
  PositionEndAnimationListener(DraggableGridView paramDraggableGridView, View paramView, Point paramPoint, Runnable paramRunnable)
  {
    this.gridView = paramDraggableGridView;
    this.view = paramView;
    this.position = paramPoint;
    this.endAction = paramRunnable;
  }
  
  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // Cleared before layout so the finished animation's transform does not offset the new bounds.
    this.view.clearAnimation();
    View localView = this.view;
    int i = this.position.x;
    int j = this.position.y;
    int k = this.position.x;
    int m = this.view.getWidth();
    int n = this.position.y;
    localView.layout(i, j, k + m, n + this.view.getHeight());
    // A null endAction is allowed and is simply skipped; when present it runs in this same
    // callback, after layout.
    if (this.endAction != null) {
      this.endAction.run();
    }
  }
}
