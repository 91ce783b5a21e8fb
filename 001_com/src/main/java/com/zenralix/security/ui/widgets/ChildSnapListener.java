/*
 * When a child's animation ends, lays the child out at a stored point using the grid's fixed cell
 * size rather than the child's own size.
 */
package com.zenralix.security.ui.widgets;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.animation.AnimationListenerAdapter;

final class ChildSnapListener
  extends AnimationListenerAdapter
{
  final DraggableGridView gridView;
  private final View view;
  private final Point position;
  
  ChildSnapListener(DraggableGridView paramDraggableGridView, View paramView, Point paramPoint)
  {
    this.gridView = paramDraggableGridView;
    this.view = paramView;
    this.position = paramPoint;
  }
  
  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // The animation is cleared first so its transform is no longer drawn on top of the new bounds.
    this.view.clearAnimation();
    View localView = this.view;
    int i = this.position.x;
    int j = this.position.y;
    int k = this.position.x;
    int m = this.gridView.childWidth;
    int n = this.position.y;
    int i1 = this.gridView.childHeight;
    // Example: point (100, 200) with cells 150 by 120 gives bounds 100,200 to 250,320.
    localView.layout(i, j, k + m, n + i1);
  }
}
