/*
 * Optimizes the app of the clicked row and asks the consumer loader to reload so the list
 * refreshes. It then shows a short toast naming the app.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenralix.security.service.optimizer.OptimizerHelper;
import com.zenralix.security.ui.battery.internal.ConsumerItem;

final class ConsumerItemClickListener implements View.OnClickListener {
    final ConsumerAdapter2 adapter;

    ConsumerItemClickListener(ConsumerAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The item comes from the clicked view's tag, so that view must carry a ConsumerItem
        // there.
        ConsumerItem item = (ConsumerItem)view.getTag();
        OptimizerHelper.optimizeApp(this.adapter.list.getContext(), item.appFile.getPackageName());
        // Needs the loader with id loaderIdFirst to be set up already, which ConsumerListView2's
        // constructor does; onContentChanged starts a new load.
        this.adapter.list.activity.getSupportLoaderManager().getLoader(BatteryConsumerActivity.loaderIdFirst).onContentChanged();
        Context toastContext = this.adapter.list.mContext;
        Context textContext = this.adapter.list.mContext;
        int messageId = 2131231115;
        Object[] args = new Object[1];
        CharSequence label = item.appFile.getLabel();
        args[0] = label;
        String message = textContext.getString(messageId, args);
        int duration = Toast.LENGTH_SHORT;
        Toast.makeText(toastContext, message, duration).show();
    }
}
