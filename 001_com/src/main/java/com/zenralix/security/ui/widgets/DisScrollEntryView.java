/*
 * An EntryScrollView whose measure pass always gets an AT_MOST height limit equal to the largest
 * size a MeasureSpec can hold, in place of the limit its parent gives.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

public class DisScrollEntryView extends EntryScrollView {
        public DisScrollEntryView(Context context) {
                super(context);
        }
        
        public DisScrollEntryView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }
        
        public DisScrollEntryView(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
        }
        
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // MeasureSpec stores the mode in the top two bits, so shifting MAX_VALUE right by
                // two gives the largest size that fits, and the parent's height limit is ignored.
                int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, height);
        }
}
