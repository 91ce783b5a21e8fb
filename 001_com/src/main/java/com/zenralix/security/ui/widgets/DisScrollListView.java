/*
 * A ListView that is measured against an almost unlimited AT_MOST height, so it sizes itself to
 * the full height of its rows instead of scrolling within a limited height.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.widget.ListView;

public class DisScrollListView extends ListView {
        public DisScrollListView(Context context) {
                super(context);
        }

        public DisScrollListView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        public DisScrollListView(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // With AT_MOST and the largest size a MeasureSpec can hold (MAX_VALUE shifted
                // right by the two mode bits), ListView measures the height of its rows and does
                // not clip to the parent's limit.
                int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, height);
        }
}
