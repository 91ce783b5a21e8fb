/*
 * Binds the ConsumerListView2 items to reusable rows. Each row shows the app's icon, its label and
 * its share of the list total, both as text and as a progress bar. Each row also has a button
 * whose click is handled by ConsumerItemClickListener.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.battery.internal.ConsumerItem;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class ConsumerAdapter2 extends BaseAdapter
{
    final ConsumerListView2 list;

    private ConsumerAdapter2(final ConsumerListView2 list)
    {
        super();
        this.list = list;
    }

    // Package-level entry point to the private constructor; the byte is ignored.
    ConsumerAdapter2(final ConsumerListView2 list, final byte ignored)
    {
        this(list);
    }

    /**
     * Items live in a raw list, so this cast needs every entry to be a ConsumerItem.
     */
    private ConsumerItem getItemAt(final int position)
    {
        return (ConsumerItem) list.items.get(position);
    }

    @Override public final int getCount()
    {
        return list.items.size();
    }

    @Override public final Object getItem(final int position)
    {
        return getItemAt(position);
    }

    @Override public final long getItemId(final int position)
    {
        return position;
    }

    @Override public final View getView(final int position, final View convertView,
                                        final ViewGroup parent)
    {
        // A row is built only when there is no recycled view; recycled rows keep their layout and
        // are only refilled below.
        final ListItemEx view = (ListItemEx) ((convertView == null) ? new ListItemBuilder(
                list.getContext()).setSubtitleInline().showIcon().setText(2131230856)
                .setButtonIcon(2130837817).showProgress().build() : convertView);
        final ConsumerItem item = getItemAt(position);
        view.setTag(item);
        view.setIconImageDrawable(item.appFile.getIcon());
        view.getTopLeftTextView().setText(item.appFile.getLabel());

        // The share of list.total is truncated. For example, a sortKey of 250 out of 1000 gives 25
        // and "25%", while 3 out of 1000 gives 0 and "<1%". If the total is 0, the double division
        // yields NaN, which the int cast turns into 0.
        final int percentage = (int) (100.0 * ((double) item.sortKey / list.total));
        if (percentage > 0)
        {
            view.getTopRightTextView().setText(String.format("%d%%", percentage));
        }
        else
        {
            view.getTopRightTextView().setText("<1%");
        }

        view.setCompundButtonShow(item.checked);
        view.setProgress(percentage, 100);
        view.setOnCompundButtonClickListener(new ConsumerItemClickListener(this));

        return view;
    }
}
