/*
 * Feeds the activity's items list into the grid, inflating grid_item views and reusing recycled
 * ones through an ItemViewHolder stored as the view tag. Each tile shows the on icon and status
 * badge only when its key matches the activity's statusMessage, so calling notifyDataSetChanged
 * after that value changes redraws which mode is active.
 */
package com.zenralix.security.ui.privacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;

final class HipsItemAdapter extends BaseAdapter {
  final HipsMainActivity activity;
  private LayoutInflater inflater;

  public HipsItemAdapter(HipsMainActivity activity, Context context) {
    this.activity = activity;
    inflater = LayoutInflater.from(context);
  }

  private HipsItem getItemAt(int position) {
    // Reads the activity's list directly, so the grid reflects whatever LoadHipsTask has appended.
    return (HipsItem) activity.items.get(position);
  }

  @Override
  public int getCount() {
    return activity.items.size();
  }

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int arg0) {
    // Every row reports id 0, so the adapter provides no stable ids.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ItemViewHolder holder;
    View view;

    if (convertView == null) {
      // A null convertView means there is nothing to recycle; the holder caches the three child
      // views so later binds skip findViewById.
      view = inflater.inflate(R.layout.grid_item, null);
      holder = new ItemViewHolder();
      holder.iconView = (ImageView) view.findViewById(R.id.hips_icon);
      holder.titleView = (TextView) view.findViewById(R.id.hips_title);
      holder.statusIcon = (ImageView) view.findViewById(R.id.hips_status);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (ItemViewHolder) view.getTag();
    }

    HipsItem item = getItemAt(position);
    holder.titleView.setText(item.titleRes);
    if (item.key.equals(activity.statusMessage)) {
      holder.iconView.setImageResource(item.iconOnRes);
      holder.titleView.setEnabled(true);
      holder.statusIcon.setImageResource(R.drawable.hips_item_status_on);
    } else {
      holder.iconView.setImageResource(item.iconOffRes);
      holder.titleView.setEnabled(true);
      holder.statusIcon.setImageResource(R.drawable.hips_item_status_off);
    }
    return view;
  }
}
