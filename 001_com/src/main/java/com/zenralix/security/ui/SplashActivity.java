/*
 * Entry screen that first checks whether a beta build may run, then either shows a splash view for
 * two seconds or continues at once through proceedTask. The splash appears only on the first
 * create in a process and only when at least a day has passed since the last recorded run. A tap
 * and the delayed post both run the same task.
 */
package com.zenralix.security.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.DeviceChecks;

public class SplashActivity extends LBEActivity implements View.OnClickListener {
    /**
     * Static, so it resets only when the process restarts, and it is cleared only when the splash
     * is actually shown.
     */
    private static boolean firstRun = true;
    private TextView betaText;
    private View splashView;
    private TextView versionText;
    private Handler handler;
    private Runnable proceedTask;

    public SplashActivity() {
        proceedTask = new SplashRedirectTask(this);
    }

    @Override
    public void onClick(View v) {
        // The pending delayed post is removed first so the task does not run a second time after a
        // tap.
        handler.removeCallbacks(proceedTask);
        proceedTask.run();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        sendStickyBroadcast(new Intent("com.zenralix.security.intent.firstboot"));
        boolean checksPassed = true;
        // The device check runs once for each beta version: once it passes, that version is stored
        // and later launches skip the check. Non-BETA builds skip this branch entirely.
        if (LBEApplication.buildType.equalsIgnoreCase("BETA") && !LBEApplication.versionName.equalsIgnoreCase(SettingsStore.getString2("approved_beta_version")))
            if (!DeviceChecks.isBetaAllowed(this))
                checksPassed = false;
            else
                SettingsStore.setString("approved_beta_version", LBEApplication.versionName);
        if (!checksPassed) {
            Toast.makeText(this, R.string.beta_not_allowed, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        long lastRunTime = SettingsStore.getLong2("lastruntime");
        // 0x5265c00 is 86,400,000 ms, or 24 hours; for example, a last run 10 hours ago gives
        // 36,000,000, which is below the limit, so the splash is skipped.
        if (firstRun && System.currentTimeMillis() - lastRunTime >= 0x5265c00L) {
            SettingsStore.setLong("lastruntime", System.currentTimeMillis());
            firstRun = false;
            splashView = LayoutInflater.from(this).inflate(R.layout.activity_splash_main, null);
            setContentView(splashView);
            splashView.setOnClickListener(this);
            versionText = (TextView)findViewById(R.id.versionText);
            betaText = (TextView)findViewById(R.id.txt_splash_beta);
            handler = new Handler();
        } else {
            proceedTask.run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            TextView textview = versionText;
            Object aobj[] = new Object[1];
            aobj[0] = LBEApplication.versionName;
            textview.setText(getString(R.string.version, aobj));
            if ("BETA".equalsIgnoreCase(LBEApplication.buildType))
                betaText.setText(getString(R.string.txt_new_beta));
            // A delay of 2000 ms is the splash time; onClick cancels this post when it runs the
            // task early.
            handler.postDelayed(proceedTask, 2000);
        } catch (Exception e) {
            // the splash views are absent when the splash screen was skipped
        }
    }

}
