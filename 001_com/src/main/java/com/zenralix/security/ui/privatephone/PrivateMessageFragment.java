/*
 * Fragment listing the private call log for the current PrivatePhoneState mode, newest first, with
 * a bottom action that clears it after confirmation. onCreate builds the shared helper, contacts
 * map, adapter and progress dialog; onCreateView builds the list and action bar; onActivityCreated
 * marks call-log rows read and starts the loader. When loading finishes, names are loaded into
 * contacts before the cursor is swapped in, so bindView can resolve them, and the clear action is
 * enabled only when rows exist. Package-level fields are shared with the adapter and listeners.
 */
package com.zenralix.security.ui.privatephone;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.privatephone.CallLogColumns;
import com.zenralix.security.service.privatephone.ContactHelper;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.HashMap;

public final class PrivateMessageFragment extends Fragment implements LoaderManager.LoaderCallbacks, ActionListener {

	public static PrivateMessageFragment newInstance() {
		PrivateMessageFragment fragment = new PrivateMessageFragment();
		return fragment;
	}

	/**
	 * Contact id to name map, refilled by Base64Codec.loadPrivateNames on each load and read by
	 * ConversationAdapter and ConversationClickListener.
	 */
	HashMap contacts;
	View.OnClickListener itemClickListener = new ConversationClickListener(this);
	View.OnClickListener callClickListener = new CallClickListener(this);
	/**
	 * Decrypts phone numbers in the adapter and is passed to loadPrivateNames and restoreRecord.
	 */
	ContactHelper helper;
	RotatingProgressDialog progressDialog;
	private ConversationAdapter adapter;
	private ListViewEx listView;
	private StateIndicatorView actionMenu;
	private NotificationManager notificationManager;

	public final void onActionClick(ActionItem item) {
		DialogBuilder builder = new DialogBuilder(getActivity()).setMessage(R.string.clear_all_conversations_message)
		        .setTitle(2131232187).setPositiveButton(17039370, new ClearAllConversationsListener(this))
		        .setNegativeButton(17039360, null);
		builder.create().show();
	}

	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The update has no selection, so read=1 is sent for all rows at the URI, before the
		// loader queries them.
		ContentValues values = new ContentValues();
		values.put("read", Integer.valueOf(1));
		getActivity().getContentResolver().update(CallLogColumns.CONTENT_URI, values, null, null);

		// listView must exist here, since onCreateLoader calls it; onCreateView runs before
		// onActivityCreated.
		getLoaderManager().initLoader(0, null, this);
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new ContactHelper();
		contacts = new HashMap();
		// Built before onCreateView, which sets it on the list.
		adapter = new ConversationAdapter(this, getActivity());
		progressDialog = new RotatingProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.delete));
		progressDialog.setCancelable(false);
		notificationManager = ((NotificationManager) getActivity().getSystemService("notification"));

	}

	public final Loader onCreateLoader(int id, Bundle args) {
		listView.showLoadingScreen(getString(R.string.progress_loading));
		// With mode 1 the selection is uid = 1, sorted by date DESC.
		return new CursorLoader(getActivity(), CallLogColumns.CONTENT_URI, null, new StringBuilder("uid = ")
		        .append(PrivatePhoneState.getMode()).toString(), null, "date DESC");
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListViewEx(getActivity());
		listView.setEmptyText(R.string.empty_narrative);
		listView.getListView().setAdapter(this.adapter);

		BottomBarView actionBar = new BottomBarView(getActivity());
		actionMenu = actionBar.newTab();
		// Disabled until a load returns rows.
		actionMenu.setEnabled(false);
		actionMenu.setLabel(R.string.clear_all_conversations_action_label);
		actionMenu.setActionListener(this);
		actionBar.addTab(actionMenu);

		actionBar.setContentView(listView);
		actionBar.animateShow();
		return actionBar.getRootView();
	}

	public final void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		// A null or empty cursor keeps the clear action disabled.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			actionMenu.setEnabled(true);
		} else {
			actionMenu.setEnabled(false);
		}
		if (listView != null) {
			listView.hideLoadingScreen();
			notificationManager.cancel(16);
			// Names load before swapCursor so the rebinding rows can find them.
			Base64Codec.loadPrivateNames(getActivity(), contacts, helper, PrivatePhoneState.getMode());
			adapter.swapCursor(cursor);
		}
	}

	public final void onLoaderReset(Loader loader) {
		adapter.swapCursor(null);
	}
}
