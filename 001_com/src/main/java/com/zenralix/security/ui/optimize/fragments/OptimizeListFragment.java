/*
 * Shows installed apps in a multi-choice list filled by InstalledAppLoader, with a bottom bar
 * whose one action confirms the checked apps. The loader's list goes through setItems, which
 * copies it into items and sorts it. Row clicks reach updateSelection through
 * ListItemClickListener. The bar action runs ConfirmRemoveListener, which reads the checked
 * positions and then calls removeSelectedItems. Positions reported by the list view are used as
 * indexes into items, which both listeners reach through the fragment's fields.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OptimizeListFragment extends Fragment implements
      LoaderManager.LoaderCallbacks {
   InstalledAppAdapter adapter;
   private BottomBarView actionBarHelper;
   private StateIndicatorView actionMenu;
   int emptyColor;
   List items;
   ListViewEx listView;

   /**
    * Replaces the contents in place, so items keeps the same list object. A null list leaves it
    * empty, and the loading screen is hidden in every case.
    */
   private void setItems(List list) {
      if (items == null)
         items = new ArrayList();
      items.clear();
      if (list != null) {
         items.addAll(list);
         Collections.sort(items, new ItemNameComparator());
      }
      if (adapter != null)
         adapter.notifyDataSetChanged();
      if (listView != null)
         listView.hideLoadingScreen();
   }

   // Shows the action bar with the number of checked items, or hides it when nothing is checked.
   final void updateSelection() {
      if ((actionBarHelper == null) || (listView == null))
         return;
      // With three rows checked, the label is formatted with 3 and the bar is shown. With none
      // checked, the bar is hidden with an animation.
      int i = listView.getListView().getCheckItemIds().length;
      if (i > 0) {
         actionMenu.setLabel(getString(2131232551, new Object[] { Integer.valueOf(i) }));
         actionBarHelper.showBar();
         return;
      }
      actionBarHelper.hideBarAnimated();
   }

   protected final void removeSelectedItems() {
      if (listView == null)
         return;
      // Removal works on a copy so the checked positions still index the unchanged items list.
      // Removing straight from items would shift every later position after the first removal.
      ArrayList remaining = new ArrayList(items);
      SparseBooleanArray checked;
      if (listView != null) {
         checked = listView.getListView().getCheckedItemPositions();
         for (int i = 0; i < checked.size(); i++)
            if (checked.valueAt(i))
               remaining.remove((AppPackageFile) items.get(checked
                                                              .keyAt(i)));
      }
      items.clear();
      // Choices are cleared together with the list so no stale checked positions remain.
      // updateSelection then counts zero and hides the bar.
      listView.getListView().clearChoices();
      items.addAll(remaining);
      updateSelection();
   }

   public final Loader onCreateLoader(int id, Bundle args) {
      return new InstalledAppLoader(getActivity());
   }

   public final View onCreateView(LayoutInflater inflater,
                                  ViewGroup container,
                                  Bundle savedInstanceState) {
      emptyColor = getActivity().getResources().getColor(2131427336);
      listView = new ListViewEx(getActivity());
      actionBarHelper = new BottomBarView(getActivity());
      actionBarHelper.setContentView(listView);
      adapter = new InstalledAppAdapter(this);
      listView.setAdapter(adapter);
      listView.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
      listView.getListView().setOnItemClickListener(new ListItemClickListener(this));
      actionMenu = actionBarHelper.newTab();
      actionMenu.setActionListener(new ConfirmRemoveListener(this));
      actionMenu.setState(3);
      actionMenu.setLabel(getString(2131232551));
      actionBarHelper.addTab(actionMenu);
      updateSelection();
      listView.setEmptyText(2131232548);
      // items outlives view recreation. Only when no list exists yet is an empty one made, and the
      // loading screen is shown until setItems runs.
      if (items == null) {
         items = new ArrayList();
         listView.showLoadingScreen();
      }
      adapter.notifyDataSetChanged();
      return actionBarHelper.getRootView();
   }

   public final void onLoadFinished(Loader loader, Object data) {
      setItems((List) data);
   }

   public final void onLoaderReset(Loader loader) {
      setItems(null);
   }

   public final void onResume() {
      super.onResume();
      // onContentChanged makes loader 0 load again on every resume, not only the first time, so
      // the list is rebuilt whenever the fragment comes back.
      getLoaderManager().initLoader(0, null, this).onContentChanged();
   }
}
