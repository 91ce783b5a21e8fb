/*
 * Lists backup files and lets the user create a new backup or restore one. The constructor sets up
 * a handler and a service observer. onCreate builds the list, a progress dialog and an action-bar
 * tab, and looks up the local backup service. If external storage is mounted it shows the progress
 * dialog and starts BackupScanThread; otherwise the activity closes. parseBackup turns each file
 * into a BackupEntry. onActionClick asks for a name for a new backup, and onItemClick asks the
 * user to confirm a restore. Storage is checked again on every resume.
 */
package com.zenralix.security.ui.home;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.service.protocol.BackupMessage;
import com.zenralix.security.service.protocol.BackupObserver;
import com.zenralix.security.service.protocol.IBackupService;
import com.zenralix.security.service.protocol.BackupServiceStub;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BackupActivity extends LBEActionBarActivity implements ActionListener,
		AdapterView.OnItemClickListener {
	Handler handler;
	RotatingProgressDialog progressDialog;
	ArrayList backupFiles;
	BackupObserver serviceListener;
	IBackupService backupService;
	private ListViewEx listView;
	BackupListAdapter adapter;

	public BackupActivity() {
		handler = new BackupHandler(this);
		backupFiles = new ArrayList();
		serviceListener = new BackupCallback(this);
	}

	private StateIndicatorView dialog;
	
	/**
	 * Reads the file as a BackupMessage; a failure while opening or parsing returns null, so a
	 * null result means the file could not be read.
	 */
	BackupEntry parseBackup(File file) {
		try {
			BackupEntry e1 = new BackupEntry();
			e1.file = file;
			e1.info = BackupMessage.parseFrom(new FileInputStream(file));
			// A backup whose config source is another package is returned with its file and info
			// but no label; only this app's own backups get a label here.
			if (!LBEApplication.packageName.equals(e1.info.getConfig().getSource())) {
				return e1;
			}
			if (e1.info.getConfig().hasLabel()) {
				e1.label = e1.info.getConfig().getLabel();
			} else {
				// Without a stored label, one is built through the title format from three values
				// in order: the backup time with year, date, short month and time, then the device
				// string, then the config title.
				Object[] args = new Object[3];
				args[0] = DateUtils.formatDateTime(this, e1.info.getConfig()
						.getTime(),
						DateUtils.FORMAT_SHOW_YEAR
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_MONTH
								| DateUtils.FORMAT_SHOW_TIME);
				args[1] = getString(R.string.backup_device);
				args[2] = e1.info.getConfig().getTitle();
				e1.label = getString(R.string.backup_entry_item_title_format,
						args);
			}
			return e1;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Besides returning the mount state, this shows a long toast when storage is absent; onCreate
	 * and onResume both rely on that toast before they finish.
	 */
	private boolean isStorageMounted() {
		boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		if (!mounted) {
			Toast.makeText(this, R.string.msg_sdcard_absent, Toast.LENGTH_LONG)
					.show();
		}
		return mounted;
	}

	@Override
	public final void onActionClick(ActionItem item) {
		LayoutInflater inflater = getLayoutInflater();
		View inputView = inflater.inflate(R.layout.path_dialog, (ViewGroup) findViewById(R.id.path_dialog_root));
		TextView inputBox = (TextView) inputView.findViewById(R.id.path_input);
		TextView textView = (TextView) inputView.findViewById(R.id.path_view);

		// The proposed name is backup, then the current time as yyyyMMddHHmm, then .bak, so it is
		// unique only to the minute.
		String timeFormat = String.format("backup%s%s", new Object[]{(new SimpleDateFormat("yyyyMMddHHmm")).format(Long.valueOf(System.currentTimeMillis())), ".bak"});
		String pathFormat;
		// If the name is taken in the backup dir, the loop raises count to 1 and tries
		// backup<time>(1).bak, then (2) and so on, until it finds a free name.
		for (int count = 0; (new File(CommonUtils.getBackupDir(), timeFormat)).exists(); timeFormat = String
				.format("backup%s(%d)%s",
						new Object[] { (new SimpleDateFormat("yyyyMMddHHmm"))
								.format(Long.valueOf(System
										.currentTimeMillis())),
								Integer.valueOf(count), ".bak" })) {
			++count;
		}

		inputBox.setText(timeFormat);
		// The second text shows the label this backup would get, built with the same format
		// parseBackup uses, but with the app version name in the title slot.
		String timeOfBackup = DateUtils.formatDateTime(this,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_YEAR
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_MONTH
						| DateUtils.FORMAT_SHOW_TIME);
		pathFormat = getString(R.string.backup_entry_item_title_format,
				new Object[] { timeOfBackup, getString(R.string.backup_device),
						LBEApplication.versionName });
		textView.setText(pathFormat);
		// OK passes both text views to BackupConfirmListener; cancel passes the same views to
		// HideKeyboardListener.
		new DialogBuilder(this)
				.setCustomView(inputView)
				.setMessage(R.string.action_backup_new)
				.setIcon(0)
				.setPositiveButton(
						android.R.string.ok,
						new BackupConfirmListener(this, inputBox,
								textView))
				.setNegativeButton(android.R.string.cancel,
						new HideKeyboardListener(this, inputBox,
								textView)).create().show();
	}

	// A listed backup is restored after the user confirms it.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes that every row the adapter supplies is a BackupEntry.
		File file = ((BackupEntry) parent.getItemAtPosition(position)).file;
		new DialogBuilder(this)
				.setMessage(getString(R.string.backup_restore_confirm, file.getName()))
				.setPositiveButton(android.R.string.ok, new RestoreConfirmListener(this, file))
				.setNegativeButton(android.R.string.cancel, null).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListViewEx(this);
		setContentView(listView);
		setTitle(R.string.list_captional_backup);
		adapter = new BackupListAdapter(this);
		listView.getListView().setAdapter(adapter);
		listView.getListView().setOnItemClickListener(this);
		listView.setEmptyScreen(getString(R.string.backup_no_backup), null);
		progressDialog = new RotatingProgressDialog(this);
		progressDialog.setMessage(getString(R.string.backup_loading));
		progressDialog.setCancelable(false);
		
		// The field named dialog is an action-bar tab; tapping it reaches onActionClick through
		// setActionListener.
		dialog = actionBarView.newTab();
		dialog.setLabel(R.string.action_backup_new);
		dialog.setActionListener(this);

		actionBarView.addTab(dialog);
		actionBarView.showBar();

		// The service is looked up before the storage check, so the field is set even when the
		// activity finishes right away.
		backupService = BackupServiceStub
				.asInterface(getLocalService("BackupService"));
		if (isStorageMounted()) {
			// The dialog cannot be cancelled and stays up while BackupScanThread runs; onDestroy
			// dismisses it.
			progressDialog.show();
			(new BackupScanThread(this)).start();
		} else {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		progressDialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Storage can be unmounted while the screen is in the background, so the check repeats
		// here and closes the activity after the toast.
		if (!isStorageMounted())
			finish();
	}
}
