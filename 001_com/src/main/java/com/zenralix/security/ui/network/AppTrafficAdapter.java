/*
 * Supplies list rows that show an app's icon, label, two traffic byte counts and two buttons whose
 * images reflect the app's modes for the fragment's mobile and wifi permissions. Items are
 * SdkAppFile objects whose tag holds the TrafficUsage set by TrafficStatsLoader. setItems swaps in
 * a fresh list, and updatePolicy patches modes in place after a bulk change. The fragment is both
 * the click listener for the row buttons and the owner of the selected-row state that getView
 * reads.
 */
package com.zenralix.security.ui.network;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.utility.SdkAppFile;

import java.util.List;

final class AppTrafficAdapter extends BaseAdapter
{
	final NetworkAccessFragment fragment;
	private LayoutInflater inflater;
	private List items;

	public AppTrafficAdapter(NetworkAccessFragment fragment, Context context, List items)
	{
		super();
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	private SdkAppFile getEntry(int position)
	{
		return (SdkAppFile) this.items.get(position);
	}

	/**
	 * Walks every item and sets the mode on each one whose package name equals pkg, so duplicate
	 * entries all change; a null list does nothing. It is called from PermissionApplyTask's worker
	 * thread, changes data only, and leaves redrawing to the caller.
	 */
	public final void updatePolicy(String pkg, Permission perm, int policy)
	{
		if (this.items != null)
		{
			int count = this.items.size();
			for (int i = 0; i < count; i++)
			{
				SdkAppFile app = (SdkAppFile) this.items.get(i);
				if (app.getPackageName().equals(pkg))
					app.getSdkInfo().setMode(perm, policy);
			}
		}
	}

	public final void setItems(List items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	@Override public final int getCount()
	{
		return this.items.size();
	}

	@Override public final Object getItem(int position)
	{
		return getEntry(position);
	}

	@Override public final long getItemId(int position)
	{
		return position;
	}

	@Override public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// run only when a new row is inflated.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.traffic_row, null);
			viewHolder.icon = ((ImageView) convertView.findViewById(R.id.icon));
			viewHolder.label = ((TextView) convertView.findViewById(R.id.label));
			viewHolder.incomingText = ((TextView) convertView.findViewById(R.id.txt_incoming));
			viewHolder.outgoingText = ((TextView) convertView.findViewById(R.id.txt_outgoing));
			viewHolder.mobileButton = ((ImageButton) convertView.findViewById(R.id.entry_mobile));
			viewHolder.wifiButton = ((ImageButton) convertView.findViewById(R.id.entry_wifi));
			viewHolder.mobileButton.setOnClickListener(fragment);
			viewHolder.wifiButton.setOnClickListener(fragment);
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (ViewHolder) convertView.getTag();
		SdkAppFile mEntry = getEntry(position);
		// The tag must be set: the loader attaches a zeroed TrafficUsage to apps without traffic,
		// so stats is never null for items the loader built.
		TrafficUsage stats = (TrafficUsage) mEntry.getTag();
		viewHolder.icon.setImageDrawable(mEntry.getIcon());
		viewHolder.label.setText(mEntry.getLabel());
		viewHolder.incomingText.setText(Formatter.formatShortFileSize(fragment.getActivity(), stats.rxBytes));
		viewHolder.outgoingText.setText(Formatter.formatShortFileSize(fragment.getActivity(), stats.txBytes));
		// Mode 3 is drawn with btn_allow_s, 2 with btn_pre and 1 with btn_deny_s; any other mode
		// leaves im at 0, which gives the button no image.
		int im = 0;
		switch (mEntry.getSdkInfo().getMode(fragment.mobilePolicy))
		{
			case 3:
				im = R.drawable.btn_allow_s;
				break;
			case 2:
				im = R.drawable.btn_pre;
				break;
			case 1:
				im = R.drawable.btn_deny_s;
				break;
		}
		viewHolder.mobileButton.setImageResource(im);
		im = 0;
		switch (mEntry.getSdkInfo().getMode(fragment.wifiPolicy))
		{
			case 3:
				im = R.drawable.btn_allow_s;
				break;
			case 2:
				im = R.drawable.btn_pre;
				break;
			case 1:
				im = R.drawable.btn_deny_s;
				break;
		}
		viewHolder.wifiButton.setImageResource(im);
		// Re-applied on every bind, because a recycled view may still carry the highlight it had
		// at another position.
		fragment.updateRowBackground(viewHolder, position == fragment.selectedPosition);
		return convertView;
	}
}
