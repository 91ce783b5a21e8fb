/*
 * Collects feedback text and diagnostic logs and uploads them. Static paths place getprop, logcat
 * and info logs under the external dir. execToFile runs a command and writes its output to one of
 * these files, dumpUri writes the columns of a content query, and uploadLog sends the file at
 * logFilePath as an upload part named uploadName. Those fields and submitState are set by the
 * runnables, handler and listeners made in the constructor and onCreate. A draft survives pauses:
 * onPause saves it to SettingsStore unless submitState marks success, and onResume puts it back.
 */
package com.zenralix.security.ui.home;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.UploadThread;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class FeedbackActivity extends LBEActionBarActivity {
	/**
	 * Holds a string resource id for the last submit outcome; it is 0 until set, and onPause
	 * compares it with R.string.submit_success.
	 */
	int submitState = 0;
	String feedbackText;
	EditText feedbackInput;
	RotatingProgressDialog progressDialog;
	private StateIndicatorView logDialog;
	private StateIndicatorView feedbackDialog;
	Runnable refreshRunnable;
	static String getpropLogPath;
	static String logcatLogPath;
	static String lbeInfoLogPath;
	String logFilePath;
	String uploadName;
	SimpleDateFormat dateFormat;
	Runnable saveRunnable;
	Handler uiHandler;
	Runnable collectRunnable;

	static {
		getpropLogPath = CommonUtils.getExternalDir() + "/getprop.log";
		logcatLogPath = CommonUtils.getExternalDir() + "/logcat.log";
		lbeInfoLogPath = CommonUtils.getExternalDir() + "/lbeinfo.log";
	}

	public FeedbackActivity() {
		refreshRunnable = new FeedbackDialogRunnable(this);
		dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		saveRunnable = new FeedbackCollectRunnable(this);
		uiHandler = new FeedbackHandler(this);
		collectRunnable = new FeedbackSubmitTask(this);
	}

	/**
	 * Picks a unit in steps of 1024 and prints two decimals; for example, 1536 is below 1048576,
	 * so it prints 1536/1024 as 1.50K. The #.00 pattern drops a leading zero, so 0 gives .00B.
	 */
	public static String formatSize(long size) {
		DecimalFormat format = new DecimalFormat("#.00");
		if (size < 1024L) {
			return format.format(size) + "B";
		}
		if (size < 1048576L) {
			return format.format((double) size * 1.0 / 1024.0) + "K";
		}
		if (size < 1073741824L) {
			return format.format((double) size * 1.0 / 1048576.0) + "M";
		}
		return format.format((double) size * 1.0 / 1073741824.0) + "G";
	}

	// Writes the URI and the name and type of each column of the query result.
	void dumpUri(Uri uri, PrintWriter writer) {
		// Column types are read from the first row. If the result has no rows, getType fails
		// inside the inner try and the line is written with the column name only.
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			writer.println(uri);
			// getType needs API 11, so on older versions only the URI line is written.
			if (VERSION.SDK_INT >= 11) {
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					String line = String.format("-->%d : %s : ", i, cursor.getColumnName(i));
					try {
						int type = cursor.getType(i);
						if (type == Cursor.FIELD_TYPE_NULL) {
							line += String.format("NULL(%d);", type);
						} else if (type == Cursor.FIELD_TYPE_BLOB) {
							line += String.format("BLOB(%d);", type);
						} else if (type == Cursor.FIELD_TYPE_FLOAT) {
							line += String.format("FLOAT(%d);", type);
						} else if (type == Cursor.FIELD_TYPE_INTEGER) {
							line += String.format("INTEGER(%d);", type);
						} else if (type == Cursor.FIELD_TYPE_STRING) {
							line += String.format("STRING(%d);", type);
						} else {
							line += String.format("UNKNOWN(%d);", type);
						}
					} catch (Throwable e) {
						// the column type is left out
					}
					writer.println(line);
				}
			}
		} catch (Throwable e) {
			// the dump is best effort
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Copies the command's standard output in 2048-byte chunks into fileName until end of stream,
	 * so this blocks until the process closes its output. It returns null if the command cannot
	 * start; write errors are printed and the process is still returned.
	 */
	static Process execToFile(String command, String fileName) {
		BufferedInputStream stream;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(command);
		} catch (IOException e1) {
			e1.printStackTrace();
			return process;
		}
		
		try {
			stream = new BufferedInputStream(process.getInputStream());
			FileOutputStream outputStream = new FileOutputStream(new File(fileName));
			byte[] data = new byte[2048];
			while (true) {
				int s = stream.read(data);
				if (s == -1) {
					break;
				}
				outputStream.write(data, 0, s);
			}
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return process;
	}

	/**
	 * The dialog is created on the first call with that call's message; later calls only show the
	 * existing dialog again.
	 */
	void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new RotatingProgressDialog(this);
			progressDialog.show();
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}

	/**
	 * Reads the whole log into memory in 1 KB chunks, then starts an UploadThread posting it as
	 * the part upload. The URL carries the device id, the package and the version name with dots
	 * removed, so 1.2.3 becomes 123. Results go to FeedbackUploadCallback; errors are only
	 * printed.
	 */
	void uploadLog() {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		File file = new File(logFilePath);
		try {
			FileInputStream inputStream = new FileInputStream(file);
			if (file.exists() && file.isFile()) {
				byte[] data = new byte[1024];
				while (true) {
					int s = inputStream.read(data);
					if (s == -1) {
						break;
					}
					outputStream.write(data, 0, s);
				}
				inputStream.close();
				outputStream.flush();
				outputStream.close();
				UploadThread uploader = new UploadThread(this,
						new URL("http://www.vendor.example/feedback/up?imei="
								+ CommonUtils.getDeviceId2(this) + "&pkg="
								+ LBEApplication.packageName + "&ver="
								+ LBEApplication.versionName.replace(".", "")),
						new FeedbackUploadCallback(this));
				uploader.addPart("upload", uploadName, outputStream.toByteArray());
				uploader.start();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		setTitle(R.string.about_feedback);
		feedbackInput = ((EditText) findViewById(R.id.feedback));
		// Both tabs are added before their labels and listeners are set: logDialog gets the submit
		// listener and feedbackDialog gets the resend-log listener.
		logDialog = actionBarView.newTab();
		feedbackDialog = actionBarView.newTab();
		actionBarView.addTab(logDialog);
		actionBarView.addTab(feedbackDialog);
		logDialog.setLabel(R.string.advance_to_feedback);
		logDialog.setActionListener(new FeedbackSubmitClickListener(this));
		feedbackDialog.setLabel(R.string.resend_getlog);
		feedbackDialog.setActionListener(new FeedbackResendListener(this));
		actionBarView.showBar();
	}

	@Override
	public void onPause() {
		// Hides the keyboard and saves a non-empty draft with a toast, except after a successful
		// submit, so sent text is not stored again.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		feedbackText = feedbackInput.getText().toString();

		if (submitState != R.string.submit_success)
			if ((feedbackText != null) && (feedbackText.length() > 0)) {
				SettingsStore.setString("feedback",
						this.feedbackText);
				Toast.makeText(this, getString(R.string.feedback_smart_save),
						Toast.LENGTH_SHORT).show();
			}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The saved draft replaces whatever the field holds on every resume, and the keyboard is
		// requested with the window resized around it.
		feedbackInput.setText(SettingsStore
				.getString2("feedback"));
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
		                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
