package com.zenralix.security.ui.privatephone;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.privatephone.SmsLogColumns;

import java.util.ArrayList;

/**
 * This handler sends the typed messages
 */
final class SendMessageClickListener implements View.OnClickListener {
    final PrivateConversationActivity activity;
    
    SendMessageClickListener(PrivateConversationActivity act) {
        activity = act;
    }
    
    @Override
    public final void onClick(View v) {
        // The button is disabled while the click is handled and re-enabled at the end on every
        // path, including the early error toasts.
        activity.sendButton.setEnabled(false);
        boolean sendFailed = false;
        final String msgText = activity.inputField.getText().toString();
        if (TextUtils.isEmpty(msgText)) {
            // Empty message body, inform the user.
            Toast.makeText(
                    activity,
                    R.string.privacy_message_error_empty_text,
                    Toast.LENGTH_LONG).show();
        } else if (!activity.hasReadySim()) {
            Toast.makeText(
                    activity,
                    R.string.privacy_message_error_no_sim,
                    Toast.LENGTH_LONG).show();
        } else {
            // The message is logged before sending; a send that throws removes the row again. If
            // encoding fails, body and number are left out, but the row is still inserted.
            final ContentValues values = new ContentValues();
            try {
                values.put("body", 
                        activity.contactStore.encrypt(msgText.getBytes()));
                values.put("phone_number",
                        activity.contactStore.encrypt(activity.contactNumber.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            values.put("contact", activity.contactId);
            values.put("date", System.currentTimeMillis());
            values.put("read", 0);
            values.put("sim_index", 0);
            // Type 2 is the value ConversationCursorAdapter renders with the sent layout.
            values.put("type", 2);
            // The row is tagged with the current mode, which the list queries filter on as uid.
            values.put("uid", PrivatePhoneState.getMode());
            
            final Uri rowUri = activity.getContentResolver().insert(SmsLogColumns.CONTENT_URI,
                    values);
            ContentUris.parseId(rowUri);
            
            try {
                // Send the text message
                final SmsManager smsManager = SmsManager.getDefault();
                // divideMessage splits text longer than one SMS into parts. An empty result is
                // reported like an empty body. On a send failure the row is removed, the user is
                // told and the typed text is kept.
                final ArrayList<String> texts = smsManager.divideMessage(msgText);
                if (texts != null && texts.size() > 0) {
                    smsManager.sendMultipartTextMessage(activity.contactNumber, null, texts, null, null);
                } else {
                    Toast.makeText(
                            activity,
                            R.string.privacy_message_error_empty_text,
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                sendFailed = true;
                activity.getContentResolver().delete(rowUri, null, null);
                Toast.makeText(
                        activity,
                        R.string.submit_failure,
                        Toast.LENGTH_LONG).show();
            }
        }
        
        // The input is cleared and the keyboard hidden on every path except a failed send, so typed
        // text is lost when sending was refused.
        activity.sendButton.setEnabled(true);
        if (!sendFailed) {
            activity.inputField.setText("");
        }
        activity.inputField.clearFocus();
        final InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.inputField.getWindowToken(), 0);
    }

}
