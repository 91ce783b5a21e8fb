/*
 * Confirm handler that deletes one message log row by appending the held message id to the log
 * URI; for example, id 42 deletes CONTENT_URI/42. It does not check which button was pressed.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.net.Uri;

import com.zenralix.security.service.privatephone.SmsLogColumns;

final class DeleteMessageListener implements DialogInterface.OnClickListener {
    final PrivateConversationActivity activity;
    private final MessageViewHolder message;
    
    DeleteMessageListener(PrivateConversationActivity act, MessageViewHolder msg) {
        activity = act;
        message = msg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getContentResolver().delete(
                Uri.withAppendedPath(SmsLogColumns.CONTENT_URI,
                        Long.toString(message.id)),
                null, null);
    }

}
