/*
 * Shows the marker types held by MarkerTypeContract in a list, with an add action in a bottom bar.
 * A CursorLoader queries every row and hands the cursor to MarkerAdapter, which tags each row with
 * a MarkerItem. The three listeners built in the constructor are shared by all rows and either
 * start other screens or call back into showEditDialog. Calls must come in lifecycle order:
 * onCreate makes the adapter, onCreateView sets it on the list, and onActivityCreated starts the
 * loader whose callbacks use that list.
 */
package com.zenralix.security.ui.phone2;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.MarkerTypeContract;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;

public final class MarkerListFragment extends Fragment implements
		LoaderManager.LoaderCallbacks, ActionListener {
	/**
	 * Package-visible so MarkerAdapter can attach them to every row.
	 */
	View.OnClickListener markerClickListener;
	View.OnClickListener deleteClickListener;
	View.OnLongClickListener longClickListener;
	/**
	 * SaveMarkerListener reads its cursor to check new names against the loaded rows.
	 */
	MarkerAdapter adapter;
	private BottomBarView listLayout;
	private ListViewEx listView;
	private StateIndicatorView headerBar;

	public MarkerListFragment() {
		this.markerClickListener = new MarkerClickListener(this);
		this.deleteClickListener = new MarkerDeleteListener(this);
		this.longClickListener = new MarkerLongClickListener(this);
	}

	public static MarkerListFragment newInstance() {
		MarkerListFragment fragment = new MarkerListFragment();
		return fragment;
	}

	/**
	 * Serves both add and edit. A null holder opens an empty editor titled for adding; otherwise
	 * the editor is prefilled with the marker's name and SaveMarkerListener updates that row.
	 */
	void showEditDialog(MarkerItem holder) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View customView = inflater.inflate(R.layout.phone_marker_dialog, null);
		EditText editor = (EditText) customView.findViewById(R.id.marker_name);

		if (holder != null) {
			editor.setText(holder.name);
		}

		new DialogBuilder(getActivity())
				.setCustomView(customView)
				.setMessage(
						holder == null ? R.string.phone_marker_add
								: R.string.phone_marker_name)
				.setIcon(0)
				.setPositiveButton(android.R.string.ok,
						new SaveMarkerListener(this, editor, holder))
				.setNegativeButton(android.R.string.cancel, null).create()
				.show();
	}

	@Override
	public final void onActionClick(ActionItem item) {
		showEditDialog(null);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader id 0 with no arguments; after a configuration change, initLoader reuses an
		// existing loader with that id.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new MarkerAdapter(this, getActivity());
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new CursorLoader(getActivity(), MarkerTypeContract.contentUri,
				null, null, null, null);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		listView = new ListViewEx(getActivity());
		// The loading screen stays until onLoadFinished hides it.
		listView.showLoadingScreen(getString(R.string.resident_loading));
		listView.setAdapter(adapter);
		listLayout = new BottomBarView(getActivity());
		listLayout.setContentView(listView);
		headerBar = listLayout.newTab();
		headerBar.setActionListener(this);
		headerBar.setLabel(getString(R.string.phone_marker_add));
		listLayout.addTab(headerBar);
		listLayout.animateShow();
		return listLayout.getRootView();
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		listView.hideLoadingScreen();
		// An empty result is swapped in as null, so SaveMarkerListener sees no cursor.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			adapter.swapCursor(cursor);
			return;
		}
		adapter.swapCursor(null);
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		// Drops the adapter's cursor before the loader releases it.
		adapter.swapCursor(null);
	}
}
