package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose recycleOnMeasure reports mRecycleOnMeasure. Every constructor starts it as true,
 * and code in this package may clear it.
 */
public class AlertController$RecycleListView extends ListView {
    boolean mRecycleOnMeasure;

    public AlertController$RecycleListView(Context context) {
        super(context);
        this.mRecycleOnMeasure = true;
    }

    public AlertController$RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mRecycleOnMeasure = true;
    }

    public AlertController$RecycleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mRecycleOnMeasure = true;
    }

    protected boolean recycleOnMeasure() {
        return this.mRecycleOnMeasure;
    }
}
