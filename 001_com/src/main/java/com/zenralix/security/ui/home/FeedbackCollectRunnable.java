package com.zenralix.security.ui.home;

import android.net.Uri;
import android.os.Build;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.utility.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Worker thread: writes the system properties, the log buffer and the app's own information to
 * the three log files, joins them into one dated log file and tells the handler (1 done, 2 failed).
 */
final class FeedbackCollectRunnable implements Runnable {
	final FeedbackActivity activity;

	FeedbackCollectRunnable(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public final void run() {
		try {
			activity.uploadName = "log_" + activity.dateFormat.format(new Date()) + ".log";
			activity.logFilePath = CommonUtils.getExternalDir() + "/" + activity.uploadName;
			waitFor(FeedbackActivity.execToFile("getprop", FeedbackActivity.getpropLogPath));
			waitFor(FeedbackActivity.execToFile("logcat -d -v time", FeedbackActivity.logcatLogPath));
			PrintWriter writer = new PrintWriter(new FileOutputStream(FeedbackActivity.lbeInfoLogPath));
			writer.println("package=" + LBEApplication.packageName + " version=" + LBEApplication.versionName);
			writer.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
			activity.dumpUri(Uri.parse("content://sms"), writer);
			activity.dumpUri(Uri.parse("content://call_log/calls"), writer);
			writer.close();
			OutputStream out = new FileOutputStream(activity.logFilePath);
			for (String path : new String[] { FeedbackActivity.getpropLogPath,
					FeedbackActivity.logcatLogPath, FeedbackActivity.lbeInfoLogPath }) {
				File file = new File(path);
				if (!file.isFile()) {
					continue;
				}
				InputStream in = new FileInputStream(file);
				byte[] data = new byte[2048];
				int n;
				while ((n = in.read(data)) != -1) {
					out.write(data, 0, n);
				}
				in.close();
			}
			out.close();
			activity.uiHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			activity.uiHandler.sendEmptyMessage(2);
		}
	}

	private static void waitFor(Process process) {
		if (process == null) {
			return;
		}
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
