/*
 * Handles OK in the marker name dialog. Empty names and names already in the loaded list are
 * rejected; otherwise the edited marker is updated or a new one inserted.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.MarkerTypeContract;

final class SaveMarkerListener implements DialogInterface.OnClickListener {
	final MarkerListFragment owner;
	private final EditText input;
	private final MarkerItem marker;

	SaveMarkerListener(MarkerListFragment owner, EditText text, MarkerItem holder) {
		this.owner = owner;
		this.input = text;
		this.marker = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String name = input.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(owner.getActivity(),
					R.string.phone_marker_name_invalid, Toast.LENGTH_LONG)
					.show();
			return;
		}

		Cursor cursor = owner.adapter.getCursor();

		boolean nameExists = false;
		// The adapter holds no cursor while loading or when the list is empty
		if (cursor != null) {
			// Rewinds before the scan so moveToNext starts at the first row, wherever the adapter
			// left the cursor.
			cursor.moveToPosition(-1);

			int idx = cursor.getColumnIndex("name");
			while (cursor.moveToNext()) {
				if (TextUtils.equals(cursor.getString(idx), name)) {
					nameExists = true;
					break;
				}
			}
		}

		if (nameExists) {
			Toast.makeText(owner.getActivity(),
					R.string.phone_marker_exist, Toast.LENGTH_LONG)
					.show();
			return;
		}

		ContentValues val = new ContentValues();

		val.put("name", name);

		// An edit keeps the marker's category id and targets its row through the _id selection.
		if (marker != null) {
			val.put("catId",
					marker.categoryId);

			owner.getActivity()
					.getContentResolver()
					.update(MarkerTypeContract.contentUri,
							val,
							"_id =? ",
							new String[] { String.valueOf(marker.rowId) });

			return;
		}

		// New markers get catId -1, are editable so they can later be renamed or deleted, and
		// record the current time.
		val.put("catId",
				-1);
		val.put("editable", true);
		val.put("date", System.currentTimeMillis());

		owner.getActivity().getContentResolver()
				.insert(MarkerTypeContract.contentUri, val);
	}
}
