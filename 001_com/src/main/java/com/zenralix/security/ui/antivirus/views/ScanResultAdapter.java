/*
 * Turns each ScanEntry in ScanListView.scanStatus into a ListItemEx row. Each row shows the app's
 * icon and label from its package file, plus an icon for the risk level. Rows are built once with
 * a fixed layout and reused through convertView.
 */
package com.zenralix.security.ui.antivirus.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.R;
import com.zenralix.security.ui.antivirus.ScanEntry;
import com.zenralix.security.ui.widgets.IconSize;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppPackageFile;

final class ScanResultAdapter extends BaseAdapter
{
	final ScanListView listView;

	ScanResultAdapter(ScanListView scannablelistview)
	{
		super();
		listView = scannablelistview;
	}

	@Override
	public final int getCount()
	{
		// A null list yields zero rows.
		return listView.scanStatus != null ? listView.scanStatus.size() : 0;
	}

	@Override
	public final Object getItem(int i)
	{
		return listView.scanStatus != null ? listView.scanStatus.get(i) : null;
	}

	@Override
	public final long getItemId(int i)
	{
		// The row id is simply the position.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		ListItemEx listitem;
		// New rows get the builder's one-time setup; recycled views are assumed to be rows built
		// here.
		if (view == null)
		{
			ListItemBuilder builder = new ListItemBuilder(listView.getContext());
			builder.showIcon();
			builder.showImageButton();
			builder.setIconSize(IconSize.SMALL);
			builder.setSubtitleInline();
			builder.disableButtonBackground();
			builder.setFixedHeight();
			builder.disableImageButtonBackground();
			listitem = builder.build();
		}
		else
		{
			listitem = (ListItemEx) view;
		}
		// If binding fails, the row's tag, icon, label and risk icon are cleared.
		try
		{
			ScanEntry scanentry = (ScanEntry) listView.scanStatus.get(i);
			listView.getContext();
			// The icon and label come from an AppPackageFile wrapping the entry's package file.
			AppPackageFile file = new AppPackageFile(scanentry.virusItem.getPackageFile());
			int j = scanentry.virusItem.getLevel();
			listitem.setTag(scanentry);
			listitem.setIconImageDrawable(file.getIcon());
			listitem.getTopLeftTextView().setText(file.getLabel().toString());
			// Level 2 shows the bad icon, 1 the suspicious icon, and any other value the normal
			// one.
			if (j == 2)
				listitem.setImageButtonDrawable(R.drawable.ic_bad_white);
			else if (j == 1)
				listitem.setImageButtonDrawable(R.drawable.ic_suspicious_white);
			else
				listitem.setImageButtonDrawable(R.drawable.btn_normal_white);
		}catch(Exception ex)
		{
			// 出错时返回未填充内容的列表项
			listitem.setTag(null);
			listitem.setIconImageDrawable(null);
			listitem.getTopLeftTextView().setText("");
			listitem.setImageButtonDrawable(null);
		}
		
		return listitem;
	}

}
