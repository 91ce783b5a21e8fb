/*
 * Handles the confirm action of the optimize list. It adds each checked app's package name to a
 * TaskWhitelist, then drops the checked rows from the fragment's list, goes back and reports a
 * user click.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.util.SparseBooleanArray;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.optimizer.TaskWhitelist;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.utility.AppPackageFile;

final class ConfirmRemoveListener implements ActionListener {
   final OptimizeListFragment fragment;

   ConfirmRemoveListener(OptimizeListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onActionClick(ActionItem item) {
      TaskWhitelist whitelist = new TaskWhitelist(fragment.getActivity());
      SparseBooleanArray checked = fragment.listView.getListView()
                                                    .getCheckedItemPositions();
      // Checked positions must be read before removeSelectedItems runs, because that call clears
      // the list's choices. Each checked position is an index into the fragment's items list.
      if (checked != null)
         for (int i = 0; i < checked.size(); i++)
            if (checked.valueAt(i))
               whitelist.addPackage(((AppPackageFile) fragment.items.get(checked.keyAt(i)))
                                                                        .getPackageName());
      fragment.removeSelectedItems();
      fragment.getActivity().onBackPressed();
      ReportUtils.sendUserClick(42);
   }
}
