/*
 * Receives a click on a row sub-view: the clicked view and its row position in the adapter.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, int itemPosition);
}
