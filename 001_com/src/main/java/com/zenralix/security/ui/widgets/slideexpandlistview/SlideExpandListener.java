/*
 * Callbacks for a row's slide state: each change reports the row view, expand view, position and
 * new expanded flag, and a separate call signals completion.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;

public interface SlideExpandListener {
    void onSlideChanged(View itemView, View expandView, int position, boolean expanded);

    void onSlideComplete();
}
