/*
 * Measures the layout normally. When the parent only caps the width, it remeasures at a fixed
 * fraction of the screen width if the first pass came out narrower than that. The fractions come
 * from two float attributes read by the attribute constructor.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.zenralix.security.AttrIdTable;

/**
 * <p>
 * WeightedLinearLayout widens itself to a share of the screen width, using the
 * minor weight in portrait and the major weight in landscape.
 * </p>
 * 
 */

public class WeightedLinearLayout extends LinearLayout {
    private float mMajorWeight;
    private float mMinorWeight;

    public WeightedLinearLayout(Context context) {
        super(context);
    }

    public WeightedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AttrIdTable.weightedLinearLayoutAttrs);
        // Index 0 is the major weight and index 1 the minor; both default to 0, which turns
        // widening off, as with the one-argument constructor.
        mMajorWeight = a.getFloat(0, 0.0F);
        mMinorWeight = a.getFloat(1, 0.0F);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics mDisplayMetrics = getContext().getResources().getDisplayMetrics();
        int w = mDisplayMetrics.widthPixels;
        int h = mDisplayMetrics.heightPixels;
        // A square screen counts as landscape and so uses the major weight.
        final boolean portrait = w < h ? true : false;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        boolean delayed = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();

        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);

        float mInternalMinorWeight = portrait ? mMinorWeight : mMajorWeight;
        // Example: portrait 1080 by 1920 with a minor weight of 0.9 gives a target of 972, so a
        // first pass of 600 under AT_MOST is remeasured at exactly 972, with the height fixed to
        // the first pass.
        if (widthMode == MeasureSpec.AT_MOST && mInternalMinorWeight > 0.0f
                && measuredWidth < mInternalMinorWeight * w) {
            delayed = true;
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mInternalMinorWeight * w),
                    MeasureSpec.EXACTLY);
        }

        if (delayed) {
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
        }
    }
}
