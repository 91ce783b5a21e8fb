package com.zenralix.security.service.phone;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.zenralix.security.service.phone.provider.BlockLogContract;

/**
 * Watches the block log and reports the unread blocked SMS, MMS and call counts whenever it
 * changes (and once at start).
 */
public abstract class StatusObserver extends ContentObserver {
    private final Context context;

    public StatusObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        context.getContentResolver().registerContentObserver(BlockLogContract.contentUri, true, this);
        // The first report goes out once the subclass is set up.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onChange(false);
            }
        });
    }

    @Override
    public void onChange(boolean selfChange) {
        onStatusChanged(EditorHost.getUnreadSmsCount(context), EditorHost.getUnreadMmsCount(context),
                EditorHost.getUnreadCallCount(context));
    }

    public void release() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    public abstract void onStatusChanged(int unreadSms, int unreadMms, int unreadCalls);
}
