package com.zenralix.security.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

/**
 * Rows of the backup list: the backup's label over its file name.
 */
final class BackupListAdapter extends BaseAdapter {
	final BackupActivity activity;

	BackupListAdapter(BackupActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final int getCount() {
		return activity.backupFiles.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.backupFiles.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ListItemEx item = (ListItemEx) convertView;
		if (item == null) {
			item = new ListItemBuilder(activity).build();
		}
		BackupEntry entry = (BackupEntry) activity.backupFiles.get(position);
		item.setTopLineText(entry.label != null ? entry.label : entry.file.getName());
		item.setBottomLineText(entry.file.getName());
		return item;
	}
}
