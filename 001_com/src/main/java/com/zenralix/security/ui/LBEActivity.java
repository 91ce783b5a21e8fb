/*
 * Base activity that places the app behind a password keyguard and tracks started activities in
 * BackgroundExitMonitor. Starting an activity registers it and stopping it unregisters it; when
 * none remain, the static unlock flag is cleared, and the next resume launches
 * EntryKeyguardUnlockActivity. pauseAutoGC keeps an activity registered while another package is
 * in front, and GcPauseWatcher ends that state.
 */
package com.zenralix.security.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.keyguard.EntryKeyguardUnlockActivity;
import com.zenralix.security.service.appmonitor.AppMonitorService;
import com.zenralix.security.service.manager.ServiceCache;

public abstract class LBEActivity extends FragmentActivity {
    private ResultReceiver mUnlockReceiver;
    private boolean mShowKeyguard;
    private boolean mNoSecureKeyguard;

    public LBEActivity() {
        pauseGc = false;
        // The keyguard reports its result through this receiver; any code other than RESULT_OK
        // (-1) finishes the activity, so leaving the unlock screen without unlocking also closes
        // this one.
        mUnlockReceiver = new ResultReceiver(null) {
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode != -1)
                    finish();
            }
        };
    }

    boolean pauseGc;

    public IBinder getLocalService(String s) {
        return ServiceCache.getBinder(s);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The keyguard is shown by default; the non-secure subclasses turn it off after this call,
        // so they must call super.onCreate first.
        mNoSecureKeyguard = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShowKeyguard = SettingsStore.getBoolean2("use_password");
        if (mShowKeyguard && !EntryKeyguardUnlockActivity.unlockResult && mNoSecureKeyguard)
            startActivity((new Intent(this, EntryKeyguardUnlockActivity.class)).putExtra("extra_receiver", mUnlockReceiver));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When another package was on top, onStop kept the registration, so here the flag is
        // cleared instead of registering again.
        if (pauseGc) {
            pauseGc = false;
            return;
        }
        BackgroundExitMonitor.addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!pauseGc) {
            BackgroundExitMonitor.removeActivity(this);
        } else {
            // While a pause is in effect, the activity stays registered unless the top activity of
            // the front task belongs to this app; "activity" is Context.ACTIVITY_SERVICE.
            ActivityManager am = (ActivityManager)getSystemService("activity");
            String rz = am.getRunningTasks(1).get(0).topActivity.getPackageName();
            if (TextUtils.equals(rz, getPackageName()))
                BackgroundExitMonitor.removeActivity(this);
        }
        if (BackgroundExitMonitor.activityCount() == 0)
            EntryKeyguardUnlockActivity.unlockResult = false;
    }

    public void pauseAutoGC(String withpkg) {
        pauseGc = true;
        AppMonitorService.getInstance().addListener(new GcPauseWatcher(this, withpkg));
    }

    protected void showNoSecureKeyguard(boolean nosecure) {
        mNoSecureKeyguard = nosecure;
    }
}
