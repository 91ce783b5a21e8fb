/*
 * Shows the owner's customItemArray as a grid of checkable cells and flips bits in the builder's
 * start-time mask when a cell is tapped. Each cell's holder caches its item's bit so the click
 * handler works from the tapped view alone, and notifyDataSetChanged makes getView redraw every
 * check mark from the mask.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.CheckableFrameLayout;

final class AppGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private AppGridAdapter(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    /**
     * The byte argument is unused; this constructor exists because the one-argument constructor is
     * private.
     */
    AppGridAdapter(TriggerActionEditorView triggeractioneditorview, byte b) {
        this(triggeractioneditorview);
    }

    private SeekItemBuilder itemAt(int position) {
        return (SeekItemBuilder) owner.customItemArray.get(position);
    }

    @Override
    public final int getCount() {
        return owner.customItemArray.size();
    }

    @Override
    public final Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id does not follow an item if the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View retView = null;
        AppGridHolder holder = null;
        if (convertView == null) {
            retView = LayoutInflater.from(owner.getContext())
                    .inflate(R.layout.main_applisteming, null);
            // The holder is stored as the view's tag so recycled views skip the findViewById
            // lookups.
            holder = new AppGridHolder((byte) 0);
            retView.setTag(holder);
            holder.check = (ImageView) retView.findViewById(R.id.checku);
            holder.label = (TextView) retView.findViewById(R.id.text);
            holder.icon = (ImageView) retView.findViewById(R.id.img);
        } else {
            holder = (AppGridHolder) convertView.getTag();
            retView = convertView;
        }
        SeekItemBuilder item = itemAt(position);
        // item.startTime is this cell's bit; keeping it in the holder lets onItemClick find the
        // bit from the tapped view.
        holder.mask = item.startTime;
        holder.label.setText(item.text);
        holder.icon.setImageResource(item.progress);
        // The cell is checked when its bit is set in the start-time mask; e.g. mask 0b101 with bit
        // 0b100 gives a nonzero AND, so it is checked.
        if ((owner.builder.getStartTime() & item.startTime) != 0L) {
            ((CheckableFrameLayout) retView).setChecked(true);
            holder.check.setVisibility(View.VISIBLE);
        } else {
            ((CheckableFrameLayout) retView).setChecked(false);
            holder.check.setVisibility(View.GONE);
        }
        return retView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AppGridHolder holder = (AppGridHolder) view.getTag();
        long value = owner.builder.getStartTime();
        if ((value & holder.mask) == 0L) {
            owner.builder.setStartTime(value | holder.mask);
            // Turning on the bit with value 128 also sets cycles to 4; clearing that bit leaves
            // cycles unchanged.
            if (holder.mask == 128L) {
                owner.builder.setCycles(4);
            }
        } else {
            // Inverting the mask and ANDing clears just this cell's bit, e.g. 0b1100 with mask
            // 0b0100 gives 0b1000.
            owner.builder.setStartTime(value & (0xffffffffffffffffL ^ holder.mask));
        }
        // Needed because the check mark is only drawn in getView.
        notifyDataSetChanged();
    }

    final TriggerActionEditorView owner;
}
