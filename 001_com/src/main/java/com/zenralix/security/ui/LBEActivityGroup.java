/*
 * ActivityGroup version of LBEActionBarActivity: content goes into a TitleBarWidget created in
 * onCreate. The final onStart and onStop always register and unregister the group with
 * BackgroundExitMonitor, and there is no keyguard or pause handling.
 */
package com.zenralix.security.ui;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class LBEActivityGroup extends ActivityGroup {
    protected TitleBarWidget actionBarView;

    protected final TitleBarWidget getActionBarView() {
        return actionBarView;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The superclass call installs the container directly, because the overrides below need
        // actionBarView, which is only assigned on the next line.
        super.setContentView(R.layout.activity_action_bar_container);
        actionBarView = new TitleBarWidget(this);
        setTitle(R.string.task_manager_manager);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        BackgroundExitMonitor.addActivity(this);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        BackgroundExitMonitor.removeActivity(this);
    }

    @Override
    public void setContentView(int resid) {
        actionBarView.setContentLayout(resid);
    }

    @Override
    public void setContentView(View view) {
        actionBarView.setContentView(view);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        actionBarView.setContentView(view, layoutparams);
    }
}
