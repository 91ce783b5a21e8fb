/*
 * Runs on the UI thread after a clean and turns its result pair into a toast. A zero byte count
 * shows the nothing-to-clean text; otherwise first and the formatted size fill the cleanup
 * message.
 */
package com.zenralix.security.ui.desktop.shortcut;

import android.text.format.Formatter;
import android.util.Pair;
import android.widget.Toast;

import com.zenralix.security.R;

final class CleanResultRunnable implements Runnable {
	final CleanThread thread;
	private final Pair result;

	CleanResultRunnable(CleanThread c, Pair r) {
		thread = c;
		result = r;
	}

	@Override
	public final void run() {
		// result.second must be a Long or this cast throws.
		if (((Long) result.second).longValue() == 0)
			Toast.makeText(thread.activity,
					thread.activity.getString(R.string.text_cleanup_nothing),
					Toast.LENGTH_SHORT).show();
		else {
			CleanActivity cleanactivity = thread.activity;
			CleanActivity cleanactivity1 = thread.activity;
			Object aobj[] = new Object[2];
			aobj[0] = result.first;
			// Byte count rendered as a short human-readable size for the second placeholder.
			aobj[1] = Formatter.formatShortFileSize(thread.activity,
					((Long) result.second).longValue());
			String s = cleanactivity1.getString(R.string.text_cleanup_toast,
					aobj);
			Toast.makeText(cleanactivity, s, Toast.LENGTH_SHORT).show();
		}
	}
}
