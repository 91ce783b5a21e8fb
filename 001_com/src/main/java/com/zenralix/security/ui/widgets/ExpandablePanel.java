/*
 * Stacks a content view above an expandable view in a vertical LinearLayout and hides or shows the
 * lower view through its bottom margin. A margin of minus its measured height cancels the space it
 * takes, and a margin of zero restores it. collapse and expand apply this to the stored lower
 * view, either at once or through a 300 ms decelerating SlideAnimation between those two margins.
 * setup must run first, since both stored views stay null until then.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public class ExpandablePanel extends LinearLayout
{

    // Hides the view by pushing its bottom margin up by its own height.
    private void collapseView(boolean flag, View view)
    {
        // Visibility 8 is GONE, so collapsing a view that is already hidden does nothing.
        if(view.getVisibility() == 8)
            return;
        if(flag)
        {
            // The animated path slides the margin from 0 to minus the height, but it sets neither
            // the margin nor GONE itself here.
            SlideAnimation animation = new SlideAnimation(view, 0, -(view.getMeasuredHeight()));
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300L);
            animation.setAnimationListener(new CollapseAnimationListener(this, view));
            view.startAnimation(animation);
            return;
        }
        // A view that has not been laid out reports a measured height of 0. measure(0, 0) passes
        // UNSPECIFIED specs so the view reports its natural height; without it the margin would be
        // 0 and nothing would hide.
        if(view.getMeasuredHeight() == 0)
            view.measure(0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
        layoutParams.bottomMargin = 0 - view.getMeasuredHeight();
        view.setLayoutParams(layoutParams);
        view.setVisibility(8);
    }

    // Shows the view by bringing its bottom margin back to zero.
    private void expandView(boolean flag, View view)
    {
        if(view.getVisibility() == 0)
            return;
        if(flag)
        {
            // The view is made VISIBLE (0) first so the slide can be drawn. The margin is then set
            // to the hidden position, for example -120 for a 120 px view, and animated back to 0.
            view.setVisibility(0);
            if(view.getMeasuredHeight() == 0)
                view.measure(0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
            layoutParams.bottomMargin = -(view.getMeasuredHeight());
            view.setLayoutParams(layoutParams);
            SlideAnimation animation = new SlideAnimation(view, layoutParams.bottomMargin, 0);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300L);
            animation.setAnimationListener(new ExpandAnimationListener(this, view));
            view.startAnimation(animation);
            return;
        }
        if(view.getMeasuredHeight() == 0)
            view.measure(0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
        layoutParams.bottomMargin = 0;
        view.setLayoutParams(layoutParams);
        view.setVisibility(0);
    }

    private void init()
    {
        // Orientation 1 is VERTICAL, which places the expandable view below the content view.
        setOrientation(1);
    }

    public void collapse(boolean flag)
    {
        collapseView(flag, expandView);
    }

    public void expand(boolean flag)
    {
        expandView(flag, expandView);
    }

    public View getContentView()
    {
        return contentView;
    }

    public View getExpandView()
    {
        return expandView;
    }

    public void setup(View contentView, View expandView)
    {
        this.contentView = contentView;
        this.expandView = expandView;
        // Clearing the children lets setup be called again to replace the pair. In the params, -1
        // is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        removeAllViews();
        addView(this.contentView, new LinearLayout.LayoutParams(-1, -2));
        addView(this.expandView, new LinearLayout.LayoutParams(-1, -2));
        // The lower view starts collapsed without animation, so it is hidden before the first
        // layout.
        collapseView(false, expandView);
    }

    public ExpandablePanel(Context context)
    {
        super(context);
        contentView = null;
        expandView = null;
        init();
    }

    public ExpandablePanel(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        contentView = null;
        expandView = null;
        init();
    }

    public ExpandablePanel(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        contentView = null;
        expandView = null;
        init();
    }

    private View contentView;
    private View expandView;
}
