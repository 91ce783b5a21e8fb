/*
 * Base activity for a lock screen that either creates or changes a lock record, through
 * setupKeyguard, or checks input against a stored record, through loadKeyguard. Both methods build
 * an AbsKeyguardView, which calls back through the abstract hooks that subclasses implement. Wrong
 * inputs are counted against a configured limit. When the limit is reached, input is disabled and
 * KeyguardHandler counts residueTime down once per second. onPause saves an unfinished countdown
 * under "keyguard_residue_time" so the next loadKeyguard can resume it. onCreate must run before
 * either setup method, because it creates titleBar and bottomBar and reads both limits.
 */
package com.zenralix.security.keyguard;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.keyguard.data.KeyguardContract;
import com.zenralix.security.keyguard.data.PrivateKeyguardContract;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockRecordStore;
import com.zenralix.security.keyguard.data.LockType;
import com.zenralix.security.keyguard.keyguardviews.AbsKeyguardView;
import com.zenralix.security.ui.BackgroundExitMonitor;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsKeyGuardActivity extends Activity {

	TextView countdownView;
	protected TitleBarWidget titleBar;
	AbsKeyguardView keyguardView;
	StateIndicatorView bottomBar;
	/**
	 * 0 selects the entry keyguard, 1 the first stored record, and -1 a new record being added;
	 * any other value is an existing store row id.
	 */
	long accountId;
	/**
	 * Left null by loadKeyguard(true); otherwise holds every record from LockRecordStore.
	 */
	List pendingAccounts = new ArrayList();
	LockRecord currentAccount;
	LockRecord defaultAccount;
	/**
	 * Number of wrong inputs allowed before lockout, read from settings in onCreate.
	 */
	private int inputErrorTime;
	/**
	 * Full lockout length in seconds, since KeyguardHandler subtracts one per 1000 ms tick.
	 */
	int forbidInputTimes;
	int errorCount;
	/**
	 * Seconds of lockout left; it equals forbidInputTimes whenever no countdown is running.
	 */
	int residueTime;
	Handler countdownHandler = new KeyguardHandler(this);
	boolean unlocked = false;

	// Account 0 is the entry keyguard; any other id is a private-space account.
	static void saveLockRecord(AbsKeyGuardActivity activity, LockRecord record) {
		if(activity.accountId == 0L) {
			KeyguardDbHelper.saveKeyguard(record);
			activity.onSetupFinished();
			return;
		}
		// Account 1 replaces the first record, and -1 inserts a new one; both finish with
		// onKeyguardCompleted rather than onSetupFinished.
		if(activity.accountId == 1L) {
			LockRecordStore.saveAsFirst(record);
			activity.onKeyguardCompleted();
			return;
		}
		if(activity.accountId == -1L) {
			LockRecordStore.insertRecord(record);
			activity.onKeyguardCompleted();
			return;
		}
		// For other ids the existing row is updated in place through the content resolver.
		long result = LBEApplication.getInstance().getContentResolver()
				.update(record.buildUri(KeyguardContract.keyguardUri), record.toContentValues(), null, null);
		Cursor cursor = null;
		try {
			// Re-reads the updated row and replaces the whole private keyguard table with that one
			// copy: delete runs first, so the table ends with exactly this record.
			cursor = LBEApplication.getInstance().getContentResolver()
					.query(KeyguardContract.keyguardUri, null, "_id=" + activity.accountId, null, null);
			if(cursor.moveToFirst()) {
				LockRecord saved = new LockRecord(cursor);
				LBEApplication.getInstance().getContentResolver().delete(PrivateKeyguardContract.keyguardUri, null, null);
				LBEApplication.getInstance().getContentResolver().insert(PrivateKeyguardContract.keyguardUri, saved.toContentValues());
			}
		} catch(Exception e) {
			// Failures while copying to the current account table are ignored.
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		// Runs even when the copy step threw.
		activity.onKeyguardCompleted();
	}

	static void resetErrorCount(AbsKeyGuardActivity activity) {
		activity.errorCount = 0;
	}

	/**
	 * With inputErrorTime 5, errorCount values 0 to 4 leave attempts, and 5 or more do not.
	 */
	private boolean hasAttemptsLeft() {
		if(errorCount >= inputErrorTime) {
			return false;
		} else {
			return true;
		}
	}

	static void markUnlocked(AbsKeyGuardActivity activity) {
		activity.unlocked = true;
	}

	// Counts a wrong input and starts the lockout countdown once no attempts are left.
	static void registerInputError(AbsKeyGuardActivity activity) {
		// With a limit of 3, the third wrong entry brings errorCount to 3; the view is then
		// disabled and message 0 starts the countdown.
		activity.errorCount = 1 + activity.errorCount;
		if(!activity.hasAttemptsLeft()) {
			activity.keyguardView.setKeyguardEnable(false);
			activity.countdownHandler.sendEmptyMessage(0);
		}
	}

	static boolean canRetry(AbsKeyGuardActivity activity) {
		return activity.hasAttemptsLeft();
	}

	/**
	 * type 1 is pattern, 2 password, 3 question-and-answer, and anything else none; force
	 * overwrites the loaded record's type with the requested one.
	 */
	protected final void setupKeyguard(int type, long accountId, boolean force) {
		defaultAccount = null;
		LockType lockType = LockType.NONE;
		if(type == 1) {
			lockType = LockType.PATTERN;
		} else if(type == 2) {
			lockType = LockType.PASSWD;
		} else if(type == 3) {
			lockType = LockType.QA;
		}
	    this.accountId = accountId;
	    if(this.accountId == 0L)
	    {
	    	currentAccount = KeyguardDbHelper.loadKeyguard();
	    } else
	    {
	        currentAccount = LockRecordStore.findById(this.accountId);
	        if(this.accountId == -1L)
	        {
	            // When adding, defaultAccount keeps record 1 alongside the new one.
	            defaultAccount = LockRecordStore.findById(1L);
	        }
	    }
	    if(force)
	    	currentAccount.setType(lockType);
	    switch(lockType) {
	    	case PATTERN:
	    	{
	            // The pattern level always comes from record 1, whatever accountId is.
	            LockRecord lockrecord = LockRecordStore.findById(1L);
	            boolean adding;
	            if(this.accountId == -1L) {
	                adding = true;
	            } else {
	                adding = false;
	            }
	            keyguardView = new PatternKeyguardView(this, this, true, adding, lockrecord.getLevel());
	            break;
	    	}
	        case PASSWD:
	        	keyguardView = new PasswdKeyguardView(this, this, true);
	        	break;
	        case QA:
	        	keyguardView = new QaKeyguardView(this, this, null);
	        	break;
	        default:
	        	break;
	    }
    	// keyguardView stays null for type NONE, so setup is cancelled instead of showing an empty
    	// screen.
    	if(keyguardView == null)
	    {
	    	onKeyguardCancelled();
	    	return;
	    } else
	    {
	        setContentView(keyguardView);
		    // A positive text id means the view wants a confirm button, so the bar is shown with
		    // that label; otherwise it is hidden.
		    if(keyguardView.getBottomBarTextId() > 0)
		    {
		        bottomBar.setLabel(keyguardView.getBottomBarTextId());
		        titleBar.showBar();
		        return;
		    } else
		    {
		        titleBar.hideBarAnimated();
		    	return;
		    }
	    }
	}

	public abstract void onUnlocked();

	public abstract void onAccountVerified(LockRecord lockrecord);

	/**
	 * single selects the entry record; otherwise the first store record is shown. Returns false,
	 * without setting content, when there is no record or its effective type is NONE.
	 */
	protected final boolean loadKeyguard(boolean single) {
		if(single) {
			pendingAccounts = null;
			currentAccount = KeyguardDbHelper.loadKeyguard();
		} else {
			pendingAccounts = LockRecordStore.findAll();
			if(pendingAccounts.size() > 0) {
				currentAccount = (LockRecord)pendingAccounts.get(0);
			}
		}
		if(currentAccount == null) {
			return false;
		}
		boolean hasQuestion = currentAccount.hasQuestion();
		// The forgot-password action is offered only when one record can be unlocked; with two or
		// more store records it is left out.
		if(pendingAccounts != null && pendingAccounts.size() > 1) {
			hasQuestion = false;
		}
		if(hasQuestion) {
			ActionItem action = titleBar.newAction();
			titleBar.addAction(action);
			action.setIcon(R.drawable.action_icon_forgotpwd);
			action.setActionListener(new ForgotPasswordListener(this));

		}
		switch(currentAccount.getEffectiveType()) {
			case PATTERN:
				keyguardView = new PatternKeyguardView(this, this, false, true, currentAccount.getLevel());
				break;
			case PASSWD:
				keyguardView = new PasswdKeyguardView(this, this, false);
				break;
			case QA:
				keyguardView = new QaKeyguardView(this, this, currentAccount.getQuestion());
				break;
			case NONE:
			default:
				return false;
		}
		setContentView(keyguardView);
		if(keyguardView.getBottomBarTextId() > 0) {
			bottomBar.setLabel(keyguardView.getBottomBarTextId());
			titleBar.showBar();
		} else {
			titleBar.hideBarAnimated();
		}

		// A saved lockout resumes: a stored 42 sets residueTime to 42, disables input, and the
		// first tick shows 41.
		if(SettingsStore.getInt2("keyguard_residue_time") > 0) {
			residueTime = SettingsStore.getInt2("keyguard_residue_time");
			keyguardView.setKeyguardEnable(false);
			countdownHandler.sendEmptyMessage(0);
		} else {
			// With no saved lockout the counter starts full, so onPause will store 0.
			residueTime = forbidInputTimes;
		}
		return true;

	}

	public abstract void onKeyguardCompleted();
	public abstract void onSetupFinished();
	public abstract void onKeyguardCancelled();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass directly because the override below needs titleBar, which does not
		// exist yet.
		super.setContentView(R.layout.activity_main);
		titleBar = new TitleBarWidget(this);
		titleBar.setTitle(R.string.app_name);
		titleBar.initViews();
		bottomBar = titleBar.newTab();
		titleBar.addTab(bottomBar);
		bottomBar.setActionListener(new KeyguardBottomBarListener(this));
		inputErrorTime = SettingsStore.getInt2("keyguard_input_error_time");
		forbidInputTimes = SettingsStore.getInt2("keyguard_forbid_input_times");
		errorCount = 0;
		countdownView = titleBar.getMessageView();
	}

	@Override
	protected void onPause() {
		super.onPause();
        // A value other than the full limit means a countdown is in progress: with a limit of 30
        // and 12 left, 12 is stored; equal values store 0.
        if(residueTime != SettingsStore.getInt2("keyguard_forbid_input_times"))
        {
        	SettingsStore.setInt("keyguard_residue_time", residueTime);
        } else
        {
        	SettingsStore.setInt("keyguard_residue_time", 0);
        }
		keyguardView.close();
		// Leaving the screen before unlocking counts as a cancel, every time the activity pauses.
		if(!unlocked)
		{
		    onKeyguardCancelled();
		    return;
		} else
		{
			return;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered with BackgroundExitMonitor only between onStart and onStop.
		BackgroundExitMonitor.addActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		BackgroundExitMonitor.removeActivity(this);
	}

	@Override
	public void setContentView(View view) {
		// All content goes into the title bar's content area; -1 for both sizes is
		// ViewGroup.LayoutParams.MATCH_PARENT.
		titleBar.setContentView(view, new ViewGroup.LayoutParams(-1, -1));
	}
}
