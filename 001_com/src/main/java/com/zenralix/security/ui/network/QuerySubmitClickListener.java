/*
 * Runs the manual traffic query from the query dialog, and whichever of the SMS or call layouts is
 * visible decides whether it sends a text or places a call. Entered values are first saved under
 * the manual keys, which showTrafficQueryDialog reads back as prefills next time.
 */
package com.zenralix.security.ui.network;

import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class QuerySubmitClickListener implements View.OnClickListener {
	final TrafficSettingsDialogs owner;

	private final LinearLayout smsLayout;

	private final EditText numberInput;

	private final EditText contentInput;
	private final LinearLayout callLayout;
	private final EditText callInput;
	private final BaseAlertDialog dialog;

	QuerySubmitClickListener(TrafficSettingsDialogs owner, LinearLayout smsLayout,
			EditText numberInput, EditText contentInput, LinearLayout callLayout,
			EditText callInput, BaseAlertDialog dialog) {
		this.owner = owner;

		this.smsLayout = smsLayout;

		this.numberInput = numberInput;

		this.contentInput = contentInput;
		this.callLayout = callLayout;
		this.callInput = callInput;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		// 0 is View.VISIBLE; if neither layout is visible, the click does nothing.
		if (this.smsLayout.getVisibility() == 0) {
			SettingsStore.setString("traffic_query_number_manual", this.numberInput.getText().toString());
			SettingsStore.setString("traffic_query_content_manual", this.contentInput.getText().toString());
			try {
				SmsManager smsManager = SmsManager.getDefault();
				String number = this.numberInput.getText().toString();
				String content = this.contentInput.getText().toString();
				// No sent or delivery intents are passed, and any exception from sending is
				// swallowed. This branch leaves the dialog open.
				smsManager.sendTextMessage(number, null, content, null,
						null);
			} catch (Exception exception) {
			}
		}

		else if (this.callLayout.getVisibility() == 0) {
			SettingsStore.setString("traffic_query_call_manual", this.callInput.getText().toString());
			try {
				Intent intent = new Intent("android.intent.action.CALL");
				// Uri.encode escapes characters such as '#' but leaves '*', so "*100#" becomes
				// "tel:*100%23".
				intent.setData(Uri.parse("tel:"
						+ Uri.encode(this.callInput.getText().toString())));
				this.owner.activity.startActivity(intent);
			} catch (Exception exception) {
			}
			this.dialog.dismiss();
		}
	}
}
