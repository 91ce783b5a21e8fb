/*
 * Per-row state for a conversation item: the message fields set in bindView and the views found in
 * newView.
 */
package com.zenralix.security.ui.privatephone;

import android.view.View;
import android.widget.TextView;

final class MessageViewHolder {
    public long id;
    public int type;
    public String body;
    public String phoneNumber;
    public long date;
    public TextView bodyView;
    public TextView dateView;
    public View container;
    
    MessageViewHolder() {}
}
