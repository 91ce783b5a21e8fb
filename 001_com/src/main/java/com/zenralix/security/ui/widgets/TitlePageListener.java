/*
 * Keeps TitleIndicator's tab strip in step with its ViewPager and forwards each page event to
 * delegatePageListener when one is set. While scrolling, it records the page and offset and
 * scrolls the strip. Once scrolling settles, it snaps the strip to the current page. On selection,
 * it marks only the matching tab.
 */
package com.zenralix.security.ui.widgets;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

final class TitlePageListener implements OnPageChangeListener
{

  private TitlePageListener(TitleIndicator indicator)
  {
    this.indicator = indicator;
  }

  TitlePageListener(TitleIndicator indicator, byte dummy)
  {
    this(indicator);
  }

  public final void onPageScrollStateChanged(int state)
  {
    // State 0 is ViewPager.SCROLL_STATE_IDLE.
    if (state == 0)
      indicator.scrollToChild(indicator.viewPager.getCurrentItem(), 0);
    if (indicator.delegatePageListener != null)
      indicator.delegatePageListener.onPageScrollStateChanged(state);
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    indicator.currentPosition = position;
    indicator.currentPositionOffset = positionOffset;
    if (indicator.tabsContainer.getChildAt(position) != null)
    {
      // The scrolled fraction becomes pixels of the current tab's width, so 0.5 of a 120 px tab
      // gives 60.
      int k = (int)(positionOffset * (float)indicator.tabsContainer.getChildAt(position).getWidth());
      indicator.scrollToChild(position, k);
      indicator.invalidate();
    }
    if (indicator.delegatePageListener != null)
      indicator.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  public final void onPageSelected(int position)
  {
    int j = 0;
    do
    {
      // The delegate hears of the selection only after every tab's selected flag has been updated.
      if (j >= indicator.tabCount)
      {
        if (indicator.delegatePageListener != null)
          indicator.delegatePageListener.onPageSelected(position);
        return;
      }
      View child = indicator.tabsContainer.getChildAt(j);
      if (j == position)
        child.setSelected(true);
      else
        child.setSelected(false);
      j++;
    }
    while (true);
  }

  final TitleIndicator indicator;
}
