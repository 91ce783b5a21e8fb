/*
 * Handles the option picked in a message's menu, chosen by its list position in which.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.SmsLogColumns;

final class MessageActionListener implements DialogInterface.OnClickListener {
    final PrivateConversationActivity activity;
    private final MessageViewHolder message;
    
    MessageActionListener(PrivateConversationActivity act, MessageViewHolder msg) {
        activity = act;
        message = msg;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        // Position 0 opens the delete confirmation for this message.
        case 0:
            activity.showMessageConfirm(message);
            return;
        case 1:
            // Position 1 restores the record through Base64Codec for the current mode. Only when
            // that returns true are the local row deleted and the success toast shown, so a failed
            // restore keeps the message here.
            final boolean result = Base64Codec.restoreRecord(activity,
                    PrivatePhoneState.getMode(),
                    message.id, false, true,
                    activity.contactStore);
            if (result) {
                activity.getContentResolver().delete(
                        Uri.withAppendedPath(SmsLogColumns.CONTENT_URI,
                                Long.toString(message.id)),
                        null, null);
                Toast.makeText(activity, R.string.private_system_delete_sms_item_success, Toast.LENGTH_LONG).show();
            }
            return;
        // Position 2 and any other index close without action.
        case 2:
        default:
            return;
        }
    }

}
