/*
 * Saves the data plan typed into the dialog's field, converting megabytes to bytes, or shows a
 * long error toast when the input cannot be used.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;

final class TrafficPlanDialogListener implements OnClickListener {

	final TrafficMonitorAction owner;
	private final EditText text;
	private final Context context;

	TrafficPlanDialogListener(TrafficMonitorAction trafficMonitorAction,
			EditText edittext, Context ctx) {
		super();
		owner = trafficMonitorAction;
		text = edittext;
		context = ctx;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int j) {
		long l;
		try {
			float f;
			long bytes;
			// the input is in megabytes
			f = Float.parseFloat(text.getText().toString());
			// For example, "1.5" gives 1.5 * 1048576 = 1572864 bytes.
			bytes = (long) (f * 1024F * 1024F);
			l = bytes;
		} catch (Exception exception) {
			// Non-numeric or empty text makes parseFloat throw, and that is treated like a
			// non-positive plan.
			l = -1;
		}
		// Zero, negative or tiny values such as 0.0000001, which truncates to 0 bytes, are
		// rejected. Storing a positive plan is what CheckResultDetailActivity.onSettingChanged
		// listens for.
		if (l > 0L) {
			SettingsStore.setLong("TrafficDataPlan", l);
			return;
		} else {
			Toast.makeText(context, R.string.scan_dataplan_error, 1).show();
			return;
		}
	}
}
