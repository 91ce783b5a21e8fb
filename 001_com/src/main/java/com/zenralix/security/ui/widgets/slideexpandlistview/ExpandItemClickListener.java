/*
 * Forwards a click on a row's sub-view to the owning adapter's itemClickListener, with the row
 * position captured at construction. The callback is read at click time, so a null callback makes
 * the click do nothing.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;

final class ExpandItemClickListener implements View.OnClickListener {
    final SlideExpandableWrapperAdapter owner;
    private final int position;
    private final View view;

    ExpandItemClickListener(SlideExpandableWrapperAdapter wrapperAdapter,
            View view, int position) {
        this.owner = wrapperAdapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.itemClickListener != null) {
            this.owner.itemClickListener.onItemClick(v, this.position);
        }
    }
}
