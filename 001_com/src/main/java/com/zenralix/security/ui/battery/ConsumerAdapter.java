/*
 * Feeds the battery-consumer list. Each row is a SortedEntry taken from the parent view's items
 * list and shows a title, a toggle button and a percentage bar. The parent's total, summed by the
 * loader callbacks, is the divisor for every row's share. Rows of rank 0, 1, 2, 3 or 5 get a
 * button bound to a listener, and its icon reflects the device setting read from the parent's
 * DeviceSettings at bind time. The listeners find the clicked row through the entry stored as the
 * view tag.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.battery.internal.SortedEntry;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class ConsumerAdapter extends BaseAdapter
{
    /**
     * These listeners are built once and shared by all rows, because each one reads the row's
     * entry from the clicked view's tag.
     */
    private View.OnClickListener levelListener;
    final ConsumerListView parent;
    private View.OnClickListener toggleFirstListener;
    private View.OnClickListener toggleSecondListener;
    private View.OnClickListener toggleThirdListener;

    private ConsumerAdapter(ConsumerListView parent)
    {
        super();
        this.toggleFirstListener = new ToggleFirstClickListener(this);
        this.toggleSecondListener = new ToggleSecondClickListener(this);
        this.toggleThirdListener = new ToggleThirdClickListener(this);
        this.levelListener = new ThresholdClickListener(this);
        this.parent = parent;
    }

    /**
     * The byte argument only selects this overload and is ignored.
     */
    ConsumerAdapter(ConsumerListView parent, byte unused)
    {
        this(parent);
    }

    private SortedEntry getEntry(int position)
    {
        return (SortedEntry)this.parent.items.get(position);
    }

    public final int getCount()
    {
        return this.parent.items.size();
    }

    public final Object getItem(int position)
    {
        return this.getEntry(position);
    }

    public final long getItemId(int position)
    {
        // The position is the id, so ids change whenever the items list is reordered or refilled.
        return ((long)position);
    }

    public final View getView(int position, View convertView, ViewGroup parentGroup)
    {
        // A recycled row is reused as-is, and the switch below then overwrites its title, button
        // text, listener and icon for the entry's rank.
        View view = convertView == null ? new ListItemBuilder(this.parent.getContext()).setSubtitleInline().showButton().showProgress().build() : convertView;
        SortedEntry entry = this.getEntry(position);
        ((ListItemEx)view).setTag(entry);
        switch(entry.rank) {
            case 0: {
                ((ListItemEx)view).getTopLeftTextView().setText(2131231172);
                ((ListItemEx)view).setCompundButtonText(this.parent.activity.getString(2131231121));
                ((ListItemEx)view).setOnCompundButtonClickListener(this.toggleFirstListener);
                // The icon reflects the mobile-data state read now. It changes only when the row
                // is bound again.
                if(this.parent.settings.isMobileDataEnabled()) {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837713);
                }
                else {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837712);
                }

                break;
            }
            // The Wi-Fi row is wired to toggleThirdListener, which acts only on rank 1. The first
            // drawable set here is replaced by one of the two below.
            case 1: {
                ((ListItemEx)view).getTopLeftTextView().setText(2131231173);
                ((ListItemEx)view).setCompundButtonText(this.parent.activity.getString(2131231120));
                ((ListItemEx)view).setCompundButtonDrawable(2130837639);
                ((ListItemEx)view).setOnCompundButtonClickListener(this.toggleThirdListener);
                if(this.parent.settings.isWifiEnabled()) {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837737);
                }
                else {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837736);
                }

                break;
            }
            // The Bluetooth row is wired to toggleSecondListener, which acts only on rank 2.
            case 2: {
                ((ListItemEx)view).getTopLeftTextView().setText(2131231176);
                ((ListItemEx)view).setCompundButtonText(this.parent.activity.getString(2131231128));
                ((ListItemEx)view).setOnCompundButtonClickListener(this.toggleSecondListener);
                if(this.parent.settings.isBluetoothEnabled()) {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837716);
                }
                else {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837715);
                }

                break;
            }
            case 3: {
                ((ListItemEx)view).getTopLeftTextView().setText(2131231174);
                ((ListItemEx)view).setCompundButtonText(this.parent.activity.getString(2131231175));
                ((ListItemEx)view).setOnCompundButtonClickListener(this.levelListener);
                // Brightness picks one of five icons: 0 or less, 1 to 63, 64 to 127, 128 to 191,
                // and 192 or more. For example, 100 selects the third icon.
                int brightness = this.parent.settings.getBrightness();
                if(brightness <= 0) {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837718);
                }
                else if(brightness < 64) {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837719);
                }
                else if(brightness < 128) {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837720);
                }
                else if(brightness < 192) {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837721);
                }
                else {
                    ((ListItemEx)view).setCompundButtonDrawable(2130837722);
                }

                break;
            }
            case 5: {
                ((ListItemEx)view).getTopLeftTextView().setText(2131231113);
                ((ListItemEx)view).setCompundButtonText(this.parent.activity.getString(2131231373));
                ((ListItemEx)view).setCompundButtonDrawable(2130837819);
                ((ListItemEx)view).setOnCompundButtonClickListener(new TabSwitchClickListener(this));
                break;
            }
            default: {
                break;
            }
        }

        // The share is 100 * score / total in long arithmetic, truncated. For example, score 3 of
        // total 400 gives 0 and shows "<1%", while score 30 gives 7 and shows "7%". The loader
        // fills items only when total is above 0, so this divisor is never zero here.
        if(((int)(100L * entry.score / this.parent.total)) > 0) {
            ((ListItemEx)view).getTopRightTextView().setText(String.format("%d%%", ((int)(100L * entry.score / this.parent.total))));
        }
        else {
            ((ListItemEx)view).getTopRightTextView().setText("<1%");
        }

        ((ListItemEx)view).setProgress(((int)(100L * entry.score / this.parent.total)), 100);
        return view;
    }
}
