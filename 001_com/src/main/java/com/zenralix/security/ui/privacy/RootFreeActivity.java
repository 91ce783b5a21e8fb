/*
 * Runs the root-free patch screen. Each patch response reaching onPatchResponse is written to the
 * private file lbe_patch. The response is accepted only when its digest matches and the archive
 * carries LBE_PATCH_VERSION metadata. A rejected response makes PatchRequestTask retry with a
 * smaller version until that version reaches zero. Every outcome ends in updateUi, which posts
 * UpdateUiRunnable to the UI thread; the install tab then hands lbe_patch to a package installer,
 * and onDestroy deletes lbe_patch and the dexman file.
 */
package com.zenralix.security.ui.privacy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.protocol.Metadata;
import com.zenralix.protocol.MetadataBuilder;
import com.zenralix.protocol.Record;
import com.zenralix.protocol.RecordBuilder;
import com.zenralix.protocol.Token;
import com.zenralix.security.R;
import com.zenralix.security.proto.DexHeaderReader;
import com.zenralix.security.proto.PatchStatus;
import com.zenralix.security.proto.RootFreeChecker;
import com.zenralix.security.proto.ScanResult;
import com.zenralix.security.proto.ScanRule;
import com.zenralix.security.ui.BackgroundExitMonitor;
import com.zenralix.security.ui.LBEActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.FileDigest;
import com.zenralix.security.utility.HexUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.List;

public class RootFreeActivity extends LBEActivity implements View.OnClickListener, ActionListener {
	private ImageView closeButton;

	TextView titleView;
	ImageView iconView;
	View contentView;
	TextView messageView;
	View footerView;
	ProgressBar progressBar;
	TextView progressText;
	ScanResult packageRecord;
	PatchStatus patchStatus;

	RootFreeChecker rootDetector;

	RootFreeUpdateTask installTask;
	PatchRequestTask patchTask;

	/**
	 * Request currently in use; onPatchResponse replaces it with a copy carrying a smaller version
	 * for each retry.
	 */
	Metadata patchInfo;
	/**
	 * Set by verifyPatch to every response it checks, including rejected ones.
	 */
	Token patchResponse;

	boolean aborted;
	/**
	 * True only after verifyPatch accepted a response; cleared on errors, on exhausted retries and
	 * by resetPatchReady.
	 */
	boolean patchReady;

	/**
	 * Starting version placed in the request by createPatchRequest.
	 */
	int patchVersion;

	int attemptCount;

	Record remotePatch;
	Record localPatch;

	String errorMessage;

	/**
	 * Created in onCreate but not acquired there.
	 */
	PowerManager.WakeLock wakeLock;

	boolean fromUpdate;
	boolean fromRootFree;

	BottomBarView pageLayout;
	StateIndicatorView reloadButton;
	StateIndicatorView installButton;
	StateIndicatorView cancelButton;
	StateIndicatorView permissionButton;
	StateIndicatorView helpButton;

	/**
	 * When true, back shows the exit dialog instead of finishing.
	 */
	boolean showExitPrompt;

	/**
	 * OK runs ExitConfirmListener; the negative button has no listener, so it only dismisses the
	 * dialog.
	 */
	private void showExitDialog() {
		new DialogBuilder(this).setMessage(R.string.msg_rootfree_warning).setTitle(R.string.dlg_std_title)
				.setPositiveButton(android.R.string.ok, new ExitConfirmListener(this))
				.setNegativeButton(R.string.dlg_std_cancelBtn_text, null).create().show();
	}

	/**
	 * Null records are ignored. The labels give the patch meaning of each generic Record getter,
	 * matching buildPatchInfo: for example getName holds the file MD5 and getPriority the status
	 * flags.
	 */
	protected static void logPatchInfo(Record p) {
		if (p == null)
			return;
		StringBuilder sb = new StringBuilder();
		sb.append("fileMD5: " + p.getName() + "\n");
		sb.append("fileName: " + p.getTitle() + "\n");
		sb.append("criticalSize: " + p.getCreatedAt() + "\n");
		sb.append("odexMD5: " + p.getSummary() + "\n");
		sb.append("odexSize: " + p.getSize() + "\n");
		sb.append("odexToDexSize: " + p.getModified() + "\n");
		sb.append("odexFileName: " + p.getOwner() + "\n");
		sb.append("packageName: " + p.getPath() + "\n");
		sb.append("certMD5: " + p.getMimeType() + "\n");
		sb.append("fileStatus: " + p.getPriority() + "\n");
		sb.append("uploadStatus: " + p.getVersion() + "\n");
		sb.append("actionStatus: " + p.getFlags() + "\n");
		sb.append("fileContent: " + HexUtils.toHex(p.getMetadata().toByteArray()) + "\n");
		sb.append("dexContent: " + HexUtils.toHex(p.getThumbnail().toByteArray()) + "\n");
		sb.append("odexContent: " + HexUtils.toHex(p.getContent().toByteArray()) + "\n");
	}

	// Accepts a verified patch, otherwise retries the request with a lower version
	static void onPatchResponse(RootFreeActivity activity, Token response) {
		// An accepted response needs no retry, so the UI is refreshed at once with patchReady set.
		if (activity.verifyPatch(response)) {
			activity.patchReady = true;
			activity.updateUi();
			return;
		}
		// Parsed as (count - 1) & current version: with count 4 and version 6 the retry uses 3 & 6
		// = 2. A result of 0 or less stops retrying and leaves patchReady false.
		final int version = -1 + response.getCount() & activity.patchInfo.getVersion();
		if (version > 0) {
			// Copies the previous request and changes only its version, so the device fields from
			// createPatchRequest are kept.
			final MetadataBuilder builder = Metadata.newBuilderFrom(activity.patchInfo);
			builder.setVersion(version);
			activity.patchInfo = builder.build();
			activity.patchTask = new PatchRequestTask(activity);
			activity.patchTask.execute();
			return;
		}
		activity.patchReady = false;
		activity.updateUi();
	}

	/**
	 * The stored message is what updateUi shows.
	 */
	static void onPatchError(RootFreeActivity activity, String message) {
		activity.patchReady = false;
		activity.errorMessage = message;
		activity.updateUi();
	}

	/**
	 * Callable from any thread because the update always runs through runOnUiThread.
	 */
	static void postProgress(RootFreeActivity activity, String message, int progress, boolean done) {
		activity.runOnUiThread(new ProgressUpdateRunnable(activity, done, progress, message));
	}

	/**
	 * Overwrites lbe_patch with the response key bytes, then accepts only when the response label
	 * equals FileDigest of the written file and the package manager parses that file as an archive
	 * whose metaData contains LBE_PATCH_VERSION. Any exception, including null metaData, yields
	 * false, and a rejected file is left in place.
	 */
	private boolean verifyPatch(Token res) {
		try {
			patchResponse = res;
			final ByteBuffer tmpBuf = ByteBuffer.wrap(res.getKey().toByteArray());
			// MODE_WORLD_READABLE is refused since Android 7: the file is made readable to all (the
			// package installer reads it) after it is written.
			final FileOutputStream output = openFileOutput("lbe_patch", MODE_PRIVATE);
			output.getChannel().write(tmpBuf);
			output.close();

			// The digest is taken from the file as written, so it covers exactly the bytes the
			// installer will read.
			final File tmpFile = getFileStreamPath("lbe_patch");
			tmpFile.setReadable(true, false);
			if (!res.getLabel().equals(FileDigest.forFile(tmpFile))) {
				return false;
			}

			final PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(tmpFile.getAbsolutePath(),
					PackageManager.GET_META_DATA);
			if (null == packageInfo) {
				return false;
			}
			return packageInfo.applicationInfo.metaData.containsKey("LBE_PATCH_VERSION");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Fills a Record from a ScanRule: the start file's digest, path and the rule's size always,
	 * plus the end file's path, digest, size and dex header checksum when an end exists. Priority
	 * is a bit set: 1 for a dex entry in the start file, 2 when an end file exists, 4 when the
	 * rule is enabled. For example, an enabled rule with an end file and no dex entry gives 6. Any
	 * failure returns null.
	 */
	static Record buildPatchInfo(ScanRule dexInfo) {
		try {
			final RecordBuilder builder = Record.newBuilder();
			final File origFile = new File(dexInfo.getStart().getName());
			builder.setName(FileDigest.forFile(origFile));
			builder.setTitle(origFile.getAbsolutePath());
			builder.setCreatedAt(dexInfo.getSize());

			int flags = 0;

			// The end file is optional; without it the odex fields stay unset and bit 2 stays
			// clear.
			if (dexInfo.hasEnd()) {
				flags |= 2;
				final File odexFile = new File(dexInfo.getEnd().getName());
				builder.setOwner(odexFile.getAbsolutePath());
				builder.setSummary(FileDigest.forFile(odexFile));
				builder.setSize(dexInfo.getEnd().getEnd());
				final int checksum = DexHeaderReader.readDexChecksum(new FileInputStream(odexFile));
				builder.setModified(checksum);
			}

			builder.setPath(dexInfo.getName());
			builder.setMimeType(dexInfo.getLabel());

			if (dexInfo.getEnabled()) {
				flags |= 4;
			}

			// Bit 1 is set when RootFreeChecker.hasDexEntry reports a dex entry in the start file.
			if (RootFreeChecker.hasDexEntry(origFile)) {
				flags |= 1;
			}

			builder.setPriority(flags);

			return builder.build();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Can be called from worker threads because the work is posted to the UI thread.
	 */
	final void updateUi() {
		runOnUiThread(new UpdateUiRunnable(this));
	}

	/**
	 * Builds the request from Build fields, the starting version and a fixed priority of 1.
	 */
	final Metadata createPatchRequest() {
		final MetadataBuilder builder = Metadata.newBuilder();
		builder.setVersion(patchVersion);
		builder.setName(Build.MANUFACTURER);
		builder.setSummary(Build.FINGERPRINT);
		builder.setTitle(Build.MODEL);
		builder.setRegion(Build.PRODUCT);
		String deviceId;
		try {
			// Sends the uppercase hex SHA-1 of the device id; if hashing fails, the raw id is sent
			// instead.
			deviceId = HexUtils.toHex(MessageDigest.getInstance("SHA-1").digest(CommonUtils.getDeviceId2(this).getBytes()))
					.toUpperCase();
		} catch (Exception e) {
			deviceId = CommonUtils.getDeviceId2(this);
		}
		builder.setAuthor(deviceId);
		builder.setPriority(1);
		return builder.build();
	}

	static void resetPatchReady(RootFreeActivity activity) {
		activity.patchReady = false;
	}

	/**
	 * Tells the five tabs apart by reference; any exception is swallowed, so a failed tap does
	 * nothing.
	 */
	@Override
	public final void onActionClick(ActionItem view) {
		try {
			if (view == reloadButton) {
				runOnUiThread(new ReloadRunnable(this));
				return;
			}

			if (view == installButton) {
				// Installing does nothing until a patch file exists.
				final File fdex = getFileStreamPath("lbe_patch");
				if (!fdex.exists()) {
					return;
				}

				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(fdex), "application/vnd.android.package-archive");

				final PackageManager pm = getPackageManager();
				final List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

				// Stops at com.android.packageinstaller as soon as it appears. Otherwise the last
				// system-flagged handler seen wins, and handlers whose package info can't be read
				// are skipped. With no match the intent stays implicit and the system chooses.
				ResolveInfo firstSysInstaller = null;
				PackageInfo info;

				for (ResolveInfo resInfo : list) {
					if (resInfo.activityInfo == null) {
						continue;
					}
					if (resInfo.activityInfo.packageName.equals("com.android.packageinstaller")) {
						firstSysInstaller = resInfo;
						break;
					}

					try {
						info = pm.getPackageInfo(resInfo.activityInfo.packageName, 0);
						if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
							firstSysInstaller = resInfo;
						}
					} catch (Exception e) {
						continue;
					}
				}

				if (firstSysInstaller != null) {
					intent.setComponent(new ComponentName(firstSysInstaller.activityInfo.packageName,
							firstSysInstaller.activityInfo.name));
				}

				startActivity(intent);
				// Paired with BackgroundExitMonitor.resume in onResume when the user returns from
				// the installer.
				BackgroundExitMonitor.suspend();
				return;
			}

			if (view == cancelButton) {
				finish();
				return;
			}

			if (view == permissionButton) {
				RootFreeChecker.showRootDialog(this);
				return;
			}

			if (view == helpButton) {
				showExitDialog();
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		if (showExitPrompt) {
			showExitDialog();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// HipsMainActivity sets the update extra when it opens this screen for a status code of 8.
		fromRootFree = getIntent().getBooleanExtra("com.zenralix.security.extra_for_rootfree", false);
		fromUpdate = getIntent().getBooleanExtra("com.zenralix.security.extra_for_update", false);

		pageLayout = new BottomBarView(this);
		pageLayout.setContentLayout(R.layout.rootfree);
		setContentView(pageLayout.getRootView());

		titleView = (TextView) findViewById(R.id.title);
		iconView = (ImageView) findViewById(R.id.icon);
		contentView = findViewById(R.id.container);
		messageView = (TextView) findViewById(R.id.info);
		footerView = findViewById(R.id.pwd_container);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressText = (TextView) findViewById(R.id.progressText);

		closeButton = (ImageView) findViewById(R.id.btnClose);
		closeButton.setOnClickListener(this);

		// Each tab starts in state 3 and reports to onActionClick.
		reloadButton = pageLayout.newTab();
		reloadButton.setLabel(R.string.btn_hips_reload);
		reloadButton.setState(3);
		reloadButton.setActionListener(this);

		installButton = pageLayout.newTab();
		installButton.setLabel(R.string.btn_rootfree_patch);
		installButton.setState(3);
		installButton.setActionListener(this);

		cancelButton = pageLayout.newTab();
		cancelButton.setLabel(R.string.btn_cancel);
		cancelButton.setState(3);
		cancelButton.setActionListener(this);

		permissionButton = pageLayout.newTab();
		permissionButton.setLabel(R.string.btn_check_root);
		permissionButton.setState(3);
		permissionButton.setActionListener(this);

		helpButton = pageLayout.newTab();
		helpButton.setLabel(android.R.string.cancel);
		helpButton.setState(3);
		helpButton.setActionListener(this);

		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Partial lock: it keeps the CPU awake and leaves the screen free to turn off.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lbe_patch");

		// Started last, after every view and tab it may touch has been looked up.
		new LoadStateTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		File f;
		// Deleted here so neither the downloaded patch nor the dexman file outlives the screen.
		f = getFileStreamPath("lbe_patch");
		if (f != null && f.exists()) {
			f.delete();
		}
		f = new File(getFilesDir(), "dexman");
		if (f.exists()) {
			f.delete();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		BackgroundExitMonitor.resume();
		super.onResume();
	}

}
