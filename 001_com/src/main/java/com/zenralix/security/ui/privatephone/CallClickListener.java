/*
 * Click handler for a call-log row's compound button that dials the row's phone number through
 * EditorHost.
 */
package com.zenralix.security.ui.privatephone;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.service.phone.EditorHost;

final class CallClickListener implements OnClickListener {

	CallClickListener(final PrivateMessageFragment fragment) {
		this.fragment = fragment;
	}

	final PrivateMessageFragment fragment;

	public final void onClick(View view) {
		// The tag is the ConversationItem that ConversationAdapter attaches in newView and refills
		// in bindView.
		ConversationItem info = (ConversationItem) view.getTag();
		EditorHost.callNumber(this.fragment.getActivity(), info.phoneNumber);
	}

}
