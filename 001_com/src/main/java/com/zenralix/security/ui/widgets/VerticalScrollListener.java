/*
 * Treats a scroll as handled only when it is mostly vertical.
 */
package com.zenralix.security.ui.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class VerticalScrollListener
  extends GestureDetector.SimpleOnGestureListener
{
  final CustomScrollView scrollView;
  
  VerticalScrollListener(CustomScrollView paramCustomScrollView)
  {
    this.scrollView = paramCustomScrollView;
  }
  
  @Override
  public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // distanceY must exceed twice distanceX: dx 10 with dy 25 returns true, while dy 20 returns
    // false.
    return Math.abs(paramFloat2) > 2.0F * Math.abs(paramFloat1);
  }
}
