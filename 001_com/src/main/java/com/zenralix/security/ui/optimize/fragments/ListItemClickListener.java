/*
 * Reacts to a row click in the optimize list by refreshing the selection bar and then redrawing
 * the adapter, so the row's checked state shows.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
   final OptimizeListFragment fragment;

   ListItemClickListener(OptimizeListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onItemClick(AdapterView parent,
                                 View view,
                                 int position,
                                 long id) {
      fragment.updateSelection();
      fragment.adapter.notifyDataSetChanged();
   }
}
