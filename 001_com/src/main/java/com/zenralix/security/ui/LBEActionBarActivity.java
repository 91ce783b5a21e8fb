/*
 * Base activity that puts every content view inside a TitleBarWidget. onCreate installs the
 * container layout, creates the widget and sets a default title, and each setContentView and
 * setTitle overload then sends its argument to that widget.
 */
package com.zenralix.security.ui;

import android.os.Bundle;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public abstract class LBEActionBarActivity extends LBEActivity {
    public TitleBarWidget actionBarView;

    public final TitleBarWidget getActionBarView() {
        return actionBarView;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The superclass version is called directly because this class's own setContentView passes
        // the layout to actionBarView, which does not exist yet at this point.
        super.setContentView(R.layout.activity_action_bar_container);
        actionBarView = new TitleBarWidget(this);
        setTitle(R.string.task_manager_manager);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int resid) {
        // actionBarView is null until onCreate runs, so subclasses must set content only after
        // calling super.onCreate; the -1 values are MATCH_PARENT, so the view fills the widget.
        View v = getLayoutInflater().inflate(resid, null);
        actionBarView.setContentView(v, new android.view.ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void setContentView(View view) {
        actionBarView.setContentView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        actionBarView.setContentView(view, layoutparams);
    }

    public void setTitle(int resid) {
        actionBarView.setTitle(resid);
    }

    public void setTitle(CharSequence charsequence) {
        actionBarView.setTitle(charsequence);
    }
}
