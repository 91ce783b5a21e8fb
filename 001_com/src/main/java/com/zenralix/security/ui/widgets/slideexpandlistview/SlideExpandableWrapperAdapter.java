/*
 * Wraps a BaseAdapter to add slide-expand behaviour: the base class builds each row, and this
 * class tells it by id which views to act on. getView then attaches click forwarders to chosen
 * sub-views. The toggle and slide ids are fixed at construction; the click ids come from
 * setItemClickListener.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class SlideExpandableWrapperAdapter extends
        AbstractSlideExpandableListAdapter {
    private int[] clickViewIds = null;
    ItemClickCallback itemClickListener;
    private int toggleViewId;
    private int[] viewIds;

    public SlideExpandableWrapperAdapter(BaseAdapter baseAdapter,
            int toggleViewId, int... slideViewIds) {
        super(baseAdapter);
        this.toggleViewId = toggleViewId;
        this.viewIds = slideViewIds;
    }

    /**
     * Click ids reach only rows built after this call, since getView reads them. A new callback
     * applies at once to rows already wired, because each forwarder reads it at click time.
     */
    public final void setItemClickListener(ItemClickCallback callback,
            int... clickViewIds) {
        this.itemClickListener = callback;
        this.clickViewIds = clickViewIds;
    }

    @Override
    public final View[] findToggleViews(View view) {
        View[] multiViews = new View[this.viewIds.length];
        for (int i = 0; i < multiViews.length; i++) {
            multiViews[i] = view.findViewById(this.viewIds[i]);
        }
        return multiViews;
    }

    @Override
    public final View findContentView(View view) {
        return view.findViewById(this.toggleViewId);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (this.clickViewIds == null || view == null) {
            return view;
        }
        // Runs on every getView, recycled rows included, so each forwarder carries the current
        // position rather than the one the row was first built for.
        for (int id : this.clickViewIds) {
            View clickView = view.findViewById(id);
            if (clickView != null) {
                clickView.findViewById(id).setOnClickListener(
                        new ExpandItemClickListener(this, view, position));
            }
        }

        return view;
    }
}
