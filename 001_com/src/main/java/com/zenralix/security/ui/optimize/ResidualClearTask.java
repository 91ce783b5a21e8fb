/*
 * Background work of a residual clear: it removes the chosen items through the activity, then
 * posts ResidualClearDoneRunnable to the UI thread.
 */
package com.zenralix.security.ui.optimize;

import java.util.List;

final class ResidualClearTask implements Runnable {

  final ResidualClearView view;

  ResidualClearTask(ResidualClearView view, List list) {

    this.view = view;
    this.list = list;
  }

  private final List list;

  @Override public final void run() {

    view.activity.removeCleanedItems(list, 1, null);
    view.activity.runOnUiThread(new ResidualClearDoneRunnable(this, list));
  }
}
