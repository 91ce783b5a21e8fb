/*
 * Action listener that opens the add page of WhiteListActivity for any clicked action item; the
 * item itself is not read.
 */
package com.zenralix.security.ui.optimize;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class WhiteListChangeListener implements ActionListener {
  final WhiteListActivity activity;

  WhiteListChangeListener(WhiteListActivity activity) {

    this.activity = activity;
  }

  @Override public final void onActionClick(ActionItem item) {

    WhiteListActivity.showAddPage(activity);
  }
}
