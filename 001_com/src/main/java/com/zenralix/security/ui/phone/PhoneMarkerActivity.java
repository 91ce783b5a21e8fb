/*
 * Lists the marked numbers of one marker category and lets the user manage them. onCreate reads
 * the category id from the "extra_category" extra and resolves the category name through
 * MarkerTypeContract. It then starts a loader over MarkerContract rows of that marker_type, which
 * feeds MarkerListAdapter. Tapping a row opens a dialog handled by MarkerItemActionListener, and
 * showMoveDialog offers the other categories as targets. The title-bar action opens
 * PhoneMarkerAddActivity for the same category.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.MarkerContract;
import com.zenralix.security.service.phone.provider.MarkerTypeContract;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class PhoneMarkerActivity extends LBEActionBarActivity implements LoaderManager.LoaderCallbacks,
		AdapterView.OnItemClickListener, ActionListener {
	private ListViewEx listView;
	private MarkerListAdapter adapter;
	private TitleBarWidget actionBarHelper;
	/**
	 * Package-visible, and read by the static showMoveDialog to exclude the current category.
	 */
	long categoryId;
	String categoryName;
	private StateIndicatorView actionButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		categoryId = getIntent().getLongExtra("extra_category", -1);

		// A missing extra yields -1, so the activity closes before building any UI.
		if (categoryId < 0) {
			finish();
			return;
		}

		// Fetches the single category row by appending its id to the content URI. An unknown id
		// gives an empty cursor, and the activity then finishes.
		Cursor cursor = managedQuery(Uri.withAppendedPath(MarkerTypeContract.contentUri, Long.toString(categoryId)),
				null, null, null, null);
		if (cursor.moveToNext()) {
			categoryName = cursor.getString(cursor.getColumnIndex("name"));
		} else {
			finish();
			return;
		}

		listView = new ListViewEx(this);
		listView.setEmptyText(R.string.no_number_marked);
		setContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		adapter = new MarkerListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.getListView().setOnItemClickListener(this);
		actionBarHelper = getActionBarView();
		actionBarHelper.setTitle(categoryName);
		// onCreateLoader shows the loading screen before the query runs, and onLoadFinished hides
		// it again.
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		listView.showLoadingScreen(getString(R.string.loading));
		// The numeric id is concatenated into the selection; category 3 gives "marker_type = 3".
		return new CursorLoader(this, MarkerContract.contentUri, null, "marker_type = " + categoryId, null, null);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Each row view must carry a MarkerItem tag; a null tag fails at tag.number.
		MarkerItem tag = (MarkerItem) view.getTag();
		new DialogBuilder(this)
				.setMessage(tag.phoneNumber)
				.setItems(R.array.phone_marker_activity_manage_dialog_item, new MarkerItemActionListener(this, tag))
				.create().show();
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		listView.hideLoadingScreen();
		adapter.swapCursor(cursor);
		// The add action is created only on the first load, so later reloads do not add a second
		// button.
		if (actionButton == null) {
			actionButton = actionBarHelper.newTab();
			actionButton.setActionListener(this);
			actionButton.setLabel(getString(R.string.menu_add_marked));
			actionBarHelper.addAction(actionButton);
			actionBarHelper.showBar();
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Drops the adapter's cursor when the loader's data is no longer valid.
		adapter.swapCursor(null);
	}

	// lets the user pick another category for the given marked number
	static void showMoveDialog(PhoneMarkerActivity activity, MarkerItem item) {
		// Selects every category except the current one; an id of 3 gives "_id != 3".
		Cursor cursor = activity.managedQuery(MarkerTypeContract.contentUri, null, "_id != " + activity.categoryId,
				null, null);
		if (cursor.getCount() == 0) {
			Toast.makeText(activity, R.string.no_other_marker_category, Toast.LENGTH_LONG).show();
			return;
		}
		int nameIndex = cursor.getColumnIndex("name");
		int idIndex = cursor.getColumnIndex("_id");
		// Names and ids are filled in the same cursor order, so dialog item i corresponds to
		// ids[i].
		String[] names = new String[cursor.getCount()];
		long[] ids = new long[cursor.getCount()];
		for (int i = 0; i < names.length; i++) {
			cursor.moveToNext();
			names[i] = cursor.getString(nameIndex);
			ids[i] = cursor.getLong(idIndex);
		}
		String title = activity.getString(R.string.move_marker_category_title, item.phoneNumber);
		new DialogBuilder(activity)
				.setMessage(title)
				.setItems(names, new MarkerTypeChangeListener(activity, ids, item))
				.create().show();
	}

	@Override
	public final void onActionClick(ActionItem actionItem) {
		// Compares by identity with the button built in onLoadFinished, so any other action is
		// ignored.
		if (actionItem == actionButton) {
			startActivity(new Intent(this, PhoneMarkerAddActivity.class).putExtra("extra_category", categoryId));
		}
	}
}
