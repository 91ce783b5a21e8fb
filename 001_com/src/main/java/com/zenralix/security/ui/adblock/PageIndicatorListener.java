/*
 * Mirrors the ViewPager's current page on five indicator dots. When a page is selected, its dot is
 * marked selected and the other four are cleared, so at most one dot is selected at a time. Scroll
 * callbacks are ignored. For any position outside 0 to 4, the dots keep their previous state.
 */
package com.zenralix.security.ui.adblock;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final AdwareDetailActivity activity;
    /**
     * The dots are in page order, from dot1 at position 0 to dot5 at position 4.
     */
    private final ImageView      dot1;
    private final ImageView      dot2;
    private final ImageView      dot3;
    private final ImageView      dot4;
    private final ImageView      dot5;

    PageIndicatorListener(final AdwareDetailActivity activity,
            final ImageView dot1, final ImageView dot2,
            final ImageView dot3, final ImageView dot4,
            final ImageView dot5) {
        this.activity = activity;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
    }

    @Override
    public final void onPageScrollStateChanged(final int arg0) {
    }

    @Override
    public final void onPageScrolled(final int arg0, final float arg1,
            final int arg2) {
    }

    @Override
    public final void onPageSelected(final int position) {
        // For example, selecting position 2 sets only dot3 and clears dots 1, 2, 4 and 5. A
        // position of 5 or more matches no branch, so the previously selected dot stays selected.
        if (position == 0) {
            dot1.setSelected(true);
            dot2.setSelected(false);
            dot3.setSelected(false);
            dot4.setSelected(false);
            dot5.setSelected(false);
        } else if (position == 1) {
            dot1.setSelected(false);
            dot2.setSelected(true);
            dot3.setSelected(false);
            dot4.setSelected(false);
            dot5.setSelected(false);
        } else if (position == 2) {
            dot1.setSelected(false);
            dot2.setSelected(false);
            dot3.setSelected(true);
            dot4.setSelected(false);
            dot5.setSelected(false);
        } else if (position == 3) {
            dot1.setSelected(false);
            dot2.setSelected(false);
            dot3.setSelected(false);
            dot4.setSelected(true);
            dot5.setSelected(false);
        } else if (position == 4) {
            dot1.setSelected(false);
            dot2.setSelected(false);
            dot3.setSelected(false);
            dot4.setSelected(false);
            dot5.setSelected(true);
        }
    }

}
