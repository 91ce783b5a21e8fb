/*
 * Checks the entry keyguard and reports the outcome to each ResultReceiver passed under
 * "extra_receiver", including receivers that arrive later through onNewIntent. If no entry record
 * can be loaded, password use is switched off and the screen closes.
 */
package com.zenralix.security.keyguard;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.keyguard.data.LockRecord;

import java.util.ArrayList;
import java.util.Iterator;

public class EntryKeyguardUnlockActivity extends AbsKeyGuardActivity {

	/**
	 * Receivers collected from every intent, each notified once and then dropped.
	 */
	private ArrayList receivers;
	/**
	 * Static, so it is shared with EntryKeyguardTrainActivity, which also sets it.
	 */
	public static boolean unlockResult = false;

	private void addReceiver(Intent intent) {
	    ResultReceiver receiver = (ResultReceiver) intent.getParcelableExtra("extra_receiver");
	    if(receiver != null)
	    	receivers.add(receiver);
	}

	private void notifyReceivers()
	{
	    Iterator iterator = receivers.iterator();
	    do
	    {
	        if(!iterator.hasNext())
	            break;
	        ResultReceiver resultreceiver = (ResultReceiver)iterator.next();
	        // Sends -1 after a successful unlock and 0 otherwise; clearing afterwards keeps a
	        // receiver from being told twice.
	        resultreceiver.send(unlockResult ? -1 : 0, null);
	    } while(true);
	    receivers.clear();
	}

	@Override
	public final void onUnlocked() {
		unlockResult = true;
		notifyReceivers();
		finish();

	}

	@Override
	public final void onAccountVerified(LockRecord lockrecord) {
	}

	@Override
	public final void onKeyguardCompleted() {
	}

	@Override
	public final void onSetupFinished() {
	}

	@Override
	public final void onKeyguardCancelled() {
	    // With nobody waiting for a result, a cancel sends the user to the home screen instead.
	    if(receivers.size() == 0)
	    {
	        Intent intent1 = new Intent("android.intent.action.MAIN");
	        intent1.setFlags(0x4000000);
	        intent1.addCategory("android.intent.category.HOME");
	        startActivity(intent1);
	        return;
	    } else
	    {
		    unlockResult = false;
		    notifyReceivers();
	        return;
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receivers = new ArrayList();
	    addReceiver(getIntent());
	    if(!loadKeyguard(true))
	    {
	        // No stored entry record: the password setting is turned off so callers stop requiring
	        // it.
	        SettingsStore.setBoolean("use_password", false);
	        finish();
	        return;
	    } else
	    {
	        return;
	    }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		addReceiver(intent);
	}
}
