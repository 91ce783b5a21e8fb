/*
 * Answers permission requests that arrive as intents carrying a PermissionRequest binder under
 * extra_request, using a system-alert dialog. Intents from onCreate and onNewIntent are queued in
 * pendingIntents. processNextRequest drains the queue, answering each request from the stored
 * policy or a per-package cache. When neither gives an answer, it shows the dialog and stops until
 * a button or CountdownRunnable calls applyDecision. applyDecision records the answer, optionally
 * saves it, and resumes the queue; the activity finishes once the queue is empty.
 */
package com.zenralix.security.ui.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.core.sdk.PermissionRequest;
import com.zenralix.security.service.core.sdk.PermissionRequestStub;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.utility.IntentUtils;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.HashMap;
import java.util.LinkedList;

public class SecurityPromptHandler extends Activity {
	Handler handler;
	private BaseAlertDialog dialog;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView iconView;
	private TextView titleView;
	private TextView descriptionView;
	CheckBox checkBox;
	ProgressBar progressBar;

	/**
	 * Maps package name to a SparseIntArray of category to result; it lives only as long as this
	 * activity, so answers are reused only within one session.
	 */
	private HashMap decisionCache;

	private PowerManager powerManager;
	private TelephonyManager telephonyManager;

	private SdkFacade securityService;
	/**
	 * FIFO of request intents; the head is removed before it is handled.
	 */
	private LinkedList pendingIntents;
	private PermissionRequest request;
	private PackageInfo currentPackage;
	private PackageManager packageManager;

	private OpModes policy;

	/**
	 * True between onStop and onStart; while set, requests needing a prompt get result 1.
	 */
	private boolean stopped;
	private LayoutInflater inflater;

	/**
	 * Posted 100 ms after each prompt is shown and removed by every applyDecision.
	 */
	private Runnable timeoutTask = new CountdownRunnable(this);

	final void setCountdownText(final int textValue) {
		negativeButton.setText(getString(R.string.dlg_std_cancelBtn_text_countdown, textValue));
	}

	/**
	 * Cancels the countdown first so it cannot fire into the next request. The result is cached
	 * per package and category even when keepPolicy is false, so later requests for that category
	 * skip the dialog. With keepPolicy the result is also written into the policy and saved.
	 * Exceptions are printed, and the queue still advances when checkPending is true.
	 */
	final void applyDecision(final int resultValue, final boolean keepPolicy, final boolean checkPending) {
		handler.removeCallbacks(timeoutTask);
		try {
			// 存历史记录，供同一应用连续操作时重用决定
			SparseIntArray records = (SparseIntArray) decisionCache.get(currentPackage.packageName);
			if (records == null) {
				records = new SparseIntArray();
				decisionCache.put(currentPackage.packageName, records);
			}
			records.put(request.getCategory(), resultValue);

			// 如果需要持久化，保存策略
			if (keepPolicy) {
				policy.setMode(request.getCategory(), resultValue);
				securityService.savePolicyInfo(currentPackage.packageName, policy);
			}

			// 设置处理结果
			request.setResult(resultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (checkPending)
			processNextRequest();
	}

	/**
	 * Static entry for the dialog listeners; it always moves on to the next queued request.
	 */
	static void finishDecision(SecurityPromptHandler promptHandler, int resultValue, boolean keepPolicy) {
		promptHandler.applyDecision(resultValue, keepPolicy, true);
	}

	/**
	 * Only mode 2 can lead to a prompt; any other stored mode is applied at once. A prompt is
	 * replaced by result 1 when the screen is off, a call is off-hook or the activity is stopped,
	 * and by a cached answer when one exists. Otherwise the dialog is filled in and the method
	 * returns, leaving request and currentPackage set for applyDecision.
	 */
	private void processNextRequest() {
		// 若需处理多个请求，则一次处理完再退出
		boolean valid;
		while (pendingIntents.size() > 0) {
			final Intent newIntent = (Intent) pendingIntents.removeFirst();
			valid = false;
			try {
				// Cleared before parsing so a failure cannot act on the previous request.
				request = null;
				currentPackage = null;
				request = PermissionRequestStub.asInterface(IntentUtils.getBinderExtra(newIntent, "extra_request"));
				currentPackage = packageManager.getPackageInfo(request.getPackageName(), 0);
				// 判断是否符合决定条件
				policy = securityService.getPolicyInfo(currentPackage.packageName);
				// 检查策略完全性
				if (!policy.hasMode(request.getCategory())) {
					securityService.applyFlag(currentPackage.packageName, policy, request.getCategory());
				}
				final int resultValue = policy.getMode(request.getCategory());

				// A stored mode other than 2 is answered silently; continue skips the fallback
				// below.
				if (resultValue != 2) {
					// 直接应用已有决定
					applyDecision(resultValue, false, false);
					continue;
				} else if (!isScreenOn() || telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK
						|| stopped) {
					// 没有UI，直接拒绝
					applyDecision(1, false, false);
					// Marks the request as answered so the fallback result 3 is not applied as
					// well.
					valid = true;
				} else {
					// 根据历史记录匹配决定
					SparseIntArray records = (SparseIntArray) decisionCache.get(currentPackage.packageName);
					if (records == null) {
						records = new SparseIntArray();
						decisionCache.put(currentPackage.packageName, records);
					}
					// A default of 2 means no cached answer for this category.
					final int decision = records.get(request.getCategory(), 2);
					if (decision != 2) {
						applyDecision(decision, false, false);
						valid = true;
					} else {
						// 更新UI
						Drawable icon;
						try {
							icon = currentPackage.applicationInfo.loadIcon(packageManager);
						} catch (Throwable e) {
							icon = null;
						}
						try {
							final CharSequence name = currentPackage.applicationInfo.loadLabel(packageManager);
							iconView.setImageDrawable(icon == null ? getResources().getDrawable(
									android.R.drawable.sym_def_app_icon) : icon);
							titleView.setText(getString(R.string.dlg_security_prompt_title, name, request.getLabel()));
							if (request.getDescription() == null || request.getDescription().length() == 0) {
								descriptionView.setVisibility(View.GONE);
							} else {
								descriptionView.setVisibility(View.VISIBLE);
								descriptionView.setText(request.getDescription());
							}
							checkBox.setChecked(false);
							progressBar.setProgress(0);
							// The countdown starts at the progress maximum divided by 10; for
							// example, a max of 300 shows 30.
							setCountdownText(progressBar.getMax() / 10);

							// Returning keeps the rest of the queue waiting until applyDecision
							// resumes it.
							handler.postDelayed(timeoutTask, 100L);

							return;
						} catch (Throwable e) {
						}
					}
				}
			} catch (Throwable e) {
				// 遇到错误时返回“否”响应并继续处理其它
			}

			// Any failure, such as a missing binder, an unknown package or a UI error, answers 3
			// and moves on to the next intent.
			if (!valid) {
				applyDecision(3, false, false);
			}
		}

		// Reached only once the loop has emptied the queue, so state is cleared and the activity
		// closes.
		if (pendingIntents.size() == 0) {
			currentPackage = null;
			request = null;
			finish();
		}
	}

	/**
	 * Treats versions below Froyo, and any error, as screen on.
	 */
	private boolean isScreenOn() {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				return true;
			} else {
				return powerManager.isScreenOn();
			}
		} catch (Exception e) {
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		decisionCache = new HashMap();

		inflater = LayoutInflater.from(this);
		handler = new Handler(Looper.getMainLooper());

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		packageManager = new PackageManagerWrapper(this);

		pendingIntents = new LinkedList();

		securityService = ServiceLocator.getSdkService();

		final View view = inflater.inflate(R.layout.security_prompt, null);

		iconView = (ImageView) view.findViewById(R.id.icon);
		titleView = (TextView) view.findViewById(R.id.title);
		descriptionView = (TextView) view.findViewById(R.id.description);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);

		dialog = new DialogBuilder(this).setMessage(R.string.dlg_security_prompt_msg)
				.setIcon(R.drawable.ic_dialog_title).setCustomView(view)
				.setPositiveButton(R.string.btn_allow, null).setNegativeButton(2131230722, null)
				.setCancelable(false).setCanceledOnTouchOutside(false).create();

		// A system-alert window lets the dialog appear over other apps.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();

		positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

		positiveButton.setOnClickListener(new PromptCloseClickListener(this));
		negativeButton.setOnClickListener(new PromptConfirmClickListener(this));

		if (getIntent() != null) {
			pendingIntents.addLast(getIntent());
			processNextRequest();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// Only queued: a prompt on screen keeps its place, and this intent is handled after
			// that prompt is answered.
			pendingIntents.addLast(intent);
		}
	}

	@Override
	protected void onStart() {
		stopped = false;
		super.onStart();
	}

	@Override
	protected void onStop() {
		// A prompt still open when the activity stops is answered with 1. Because stopped is
		// already set, queued requests that need a prompt also get 1.
		stopped = true;
		// 当前请求若尚在执行，则直接拒绝
		if (currentPackage != null && request != null) {
			applyDecision(1, false, true);
		}
		super.onStop();
	}
}
