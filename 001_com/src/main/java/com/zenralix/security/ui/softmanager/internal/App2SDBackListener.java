/*
 * Bottom-bar action for App2SDFragment that acts like the Back key by calling the hosting
 * activity's onBackPressed.
 */
package com.zenralix.security.ui.softmanager.internal;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class App2SDBackListener implements ActionListener {
    final App2SDFragment fragment;

    App2SDBackListener(App2SDFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onActionClick(ActionItem item) {
        this.fragment.getActivity().onBackPressed();
    }
}
