/*
 * Shows the block log rows of type 3, newest first, through a CursorLoader feeding a
 * CallLogAdapter inside a ListViewEx, with a bottom bar tab that clears the call log after
 * confirmation. Its static helpers are called from the item listeners to confirm deletes, offer
 * whitelisting and add to the blacklist; the progressDialog field is shared with AddRuleTask's
 * show and dismiss runnables, which replace and close it on the UI thread. onCreate builds the
 * adapter and dialog, onCreateView the list, and onActivityCreated marks call log rows read before
 * starting loader 0.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.BlockLogContract;
import com.zenralix.security.service.phone.provider.CallLogContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;

public final class PhoneRuleListFragment extends Fragment implements
		android.support.v4.app.LoaderManager.LoaderCallbacks,
		ActionListener {
	private ListViewEx listView;
	private CallLogAdapter adapter;
	private BottomBarView listBuilder;
	private StateIndicatorView listConfig;
	/**
	 * Package-visible so ShowAddProgressRunnable can replace it and DismissAddProgressRunnable can
	 * close the current instance.
	 */
	RotatingProgressDialog progressDialog;

	public static PhoneRuleListFragment newInstance() {
		return new PhoneRuleListFragment();
	}

	static void confirmDelete(PhoneRuleListFragment fragment, long ruleId) {
		new DialogBuilder(fragment.getActivity())
				.setMessage(fragment.getString(R.string.ask_delete_confirm))
				.setTitle(R.string.delete_record)
				.setPositiveButton(android.R.string.ok,
						new DeleteItemClickListener(fragment, ruleId))
				.setNegativeButton(android.R.string.cancel, null).create()
				.show();
	}

	/**
	 * Item positions in R.array.block_log_item_actions are decoded by ItemOptionClickListener, so
	 * the array order and its switch must stay in step.
	 */
	static void showItemOptions(PhoneRuleListFragment fragment, long ruleId,
			String name, String phoneNumber) {
		new DialogBuilder(fragment.getActivity())
				.setMessage(fragment.getString(R.string.ask_delete_confirm))
				.setItems(R.array.block_log_item_actions,
						new ItemOptionClickListener(fragment, ruleId, name,
								phoneNumber)).create().show();
	}

	static void confirmAddToWhiteList(PhoneRuleListFragment fragment,
			String name, String phoneNumber) {
		// Only offer to whitelist numbers that are not on the whitelist yet
		boolean exists;
		Cursor cursor = null;
		try {
			cursor = fragment
					.getActivity()
					.getContentResolver()
					.query(Uri.withAppendedPath(
							WhitelistContract.byPhoneUri, phoneNumber),
							null, null, null, null);
			// A null cursor throws here and, like any query failure, is caught below as not
			// existing, so the dialog is still offered.
			exists = cursor.getCount() > 0;
		} catch (Exception exception) {
			exists = false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (!exists) {
			new DialogBuilder(fragment.getActivity())
					.setMessage(fragment.getString(R.string.ask_delete_confirm))
					.setTitle(R.string.add_to_white_list)
					.setPositiveButton(android.R.string.ok,
							new AddRuleClickListener(fragment, name, phoneNumber))
					.setNegativeButton(android.R.string.cancel, null).create()
					.show();
		}
	}

	static void addToBlackList(PhoneRuleListFragment fragment, String name,
			String phoneNumber) {
		// Inserts straight away on the calling thread with apply_to 3 and type 0; an empty name is
		// replaced by the number, as in AddRuleTask.
		ContentValues values = new ContentValues();
		values.put("apply_to", Integer.valueOf(3));
		if (TextUtils.isEmpty(name)) {
			name = phoneNumber;
		}
		values.put("name", name);
		values.put("phone_number", phoneNumber);
		values.put("type", Integer.valueOf(0));
		fragment.getActivity().getContentResolver()
				.insert(BlacklistContract.contentUri, values);
	}

	@Override
	public final void onActionClick(ActionItem item) {
		// An empty list shows no dialog; otherwise confirming runs ClearAllClickListener.
		if (adapter.getCount() <= 0) {
			return;
		} else {
			new DialogBuilder(getActivity())
					.setMessage(getString(R.string.ask_delete_confirm))
					.setTitle(R.string.delete_all_records)
					.setPositiveButton(getString(android.R.string.ok),
							new ClearAllClickListener(this))
					.setNegativeButton(android.R.string.cancel, null).create()
					.show();
			return;
		}
	}

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		try {
			// Marks every call log row read by passing no selection; a failing update is swallowed
			// so the loader still starts.
			ContentValues values = new ContentValues();
			values.put("read", Integer.valueOf(1));
			getActivity()
					.getContentResolver()
					.update(CallLogContract.callUri, values,
							null, null);
		} catch (Exception exception) {
		}
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		adapter = new CallLogAdapter(this, getActivity());
		progressDialog = new RotatingProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.process));
		progressDialog.setCancelable(false);
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle bundle) {
		// The loader id and bundle are ignored; every load queries the block log provider for rows
		// whose type is 3.
		String sortOrder = "date DESC";
		return new CursorLoader(getActivity(),
				BlockLogContract.contentUri, null, "type = 3", null, sortOrder);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle) {
		listView = new ListViewEx(getActivity());
		listView.setEmptyText(R.string.no_phone_log_yet);
		listView.showLoadingScreen(getString(R.string.loading));
		listBuilder = new BottomBarView(getActivity());
		listBuilder.setContentView(listView);
		listConfig = listBuilder.newTab();
		listConfig.setState(3);
		listConfig.setLabel(R.string.delete_all);
		listConfig.setActionListener(this);
		listBuilder.addTab(listConfig);
		listBuilder.animateShow();
		return listBuilder.getRootView();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onLoadFinished(Loader loader, Object obj) {
		Cursor cursor = (Cursor) obj;
		// listView is null before onCreateView runs, in which case the loaded cursor is not shown.
		if (listView == null) {
			return;
		}
		// The adapter is recreated if missing, then attached and given the new cursor.
		if (adapter == null) {
			adapter = new CallLogAdapter(this, getActivity());
		}
		listView.setAdapter(adapter);
		listView.hideLoadingScreen();
		adapter.swapCursor(cursor);
		adapter.getCount();
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		// Drops the cursor reference when the loader resets so the adapter no longer reads from
		// it.
		adapter.swapCursor(null);
	}
}
