/*
 * Screen for installing the antitheft plugin. onCreate first tries to launch the plugin and closes
 * at once if that succeeds. Otherwise it builds a title bar with an install action and a checkbox
 * that drives the shared enabled flag. ConfirmEnableListener starts PluginEnableThread, which
 * passes enabled to the download. InstallStatusReceiver handles the start, finish and error
 * broadcasts by showing or dismissing installDialog. The package-visible fields are shared with
 * those classes.
 */
package com.zenralix.security.ui.plugin;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.zenralix.security.R;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEActivity;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class AntiTheftActivity extends LBEActivity implements View.OnClickListener {

    /**
     * Set by InstallStatusReceiver on each install-start broadcast; null until then.
     */
    RotatingProgressDialog installDialog;
    PluginManager pluginManager;
    /**
     * 1 or 0. It is passed to startDownload and picks the failure title in the receiver.
     */
    int enabled;
    private int pluginState;
    private CheckBox enableCheckBox;
    private TitleBarWidget dialogBuilder;
    private BroadcastReceiver installReceiver = new InstallStatusReceiver(this);

    @Override
    public void onClick(View v) {
        if (enableCheckBox == v) {
            // Keeps enabled in step with the checkbox on each tap.
            enabled = enableCheckBox.isChecked() ? 1 : 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
			/* Deal with installing or uninstalling of 'antitheft' plugin */
            pluginManager = PluginManager.getInstance();
            pluginState = pluginManager.getInstallFlags("antitheft");
            // Starts at 1 and stays 1 only if the checkbox branch below leaves the box enabled.
            enabled = 1;

            // A true result finishes the activity before any layout is set or receivers are
            // registered.
            if (pluginManager.launchIfNotRunning("antitheft")) {
                finish();
                return;
            }

            setContentView(R.layout.activity_action_bar_container);

            dialogBuilder = new TitleBarWidget(this);
            dialogBuilder.setTitle(R.string.Plugins_AntiTheft);
            dialogBuilder.setContentLayout(R.layout.antitheft_activity);
            enableCheckBox = (CheckBox) findViewById(R.id.antitheft_enable);

            // Checked only when install-flag bit 0 is set and the environment reports type 2 with
            // text "root". In every other case the box is disabled and enabled drops to 0.
            if ((pluginState & 1) != 0
                            && ServiceLocator.getEnvironment().type == 2
                            && "root".equals(ServiceLocator.getEnvironment().text)) {
                //Only enable antitheft if rooted
                enableCheckBox.setChecked(true);
            } else {
                enableCheckBox.setChecked(false);
                enableCheckBox.setEnabled(false);
                enabled = 0;
            }

            enableCheckBox.setOnClickListener(this);

            StateIndicatorView indicator = dialogBuilder.newTab();
            indicator.setLabel(getString(R.string.AntiTheft_Install));
            indicator.setState(3);
            indicator.setActionListener(new ConfirmEnableListener(this));
            dialogBuilder.addTab(indicator);

            dialogBuilder.showBar();
            // One receiver takes all three actions; onDestroy unregisters it with a single call.
            BroadcastManager.getInstance().register(installReceiver,
                            "com.zenralix.security.action.plugin_install_start");
            BroadcastManager.getInstance().register(installReceiver,
                            "com.zenralix.security.action.plugin_install_finish");
            BroadcastManager.getInstance().register(installReceiver,
                            "com.zenralix.security.action.plugin_install_error");
        } catch (Exception e) {
            // Setup exceptions are printed and swallowed, so the activity stays open with whatever
            // was built before the throw.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (installReceiver != null) {
            BroadcastManager.getInstance().unregister(installReceiver);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any showing progress dialog is dismissed on both pause and resume.
        if (installDialog != null && installDialog.isShowing()) {
            installDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (installDialog != null && installDialog.isShowing()) {
            installDialog.dismiss();
        }
    }

}
