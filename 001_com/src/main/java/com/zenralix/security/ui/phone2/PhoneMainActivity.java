/*
 * Entry screen for the phone firewall, with three swipeable pages: message log, call rules and
 * markers. On the first visit it may show a help dialog when a MIUI package is present. It then
 * always shows a dialog whose buttons enable or disable data upload. On later visits an intent
 * extra can ask for a password check. The "click" extra picks the starting page, and the action
 * bar's single action opens the phone settings screen.
 */
package com.zenralix.security.ui.phone2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.phone.PhoneSettingActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.ui.widgets.ViewPagerEx;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.PasswordGuard;

public class PhoneMainActivity extends LBEActionBarActivity implements ActionListener {

    private ActionItem tab;
    private TitleBarWidget actionBar;
    private ViewPagerEx pager;

    private Fragment[] fragments;
    private String[] pageKeys;
    private String[] pageTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports a user click with code 62 through ReportUtils.
        ReportUtils.sendUserClick(62);

        setContentView(2130903182);
        actionBar = getActionBarView();
        actionBar.setTitle(2131231500);
        tab = actionBar.newAction();
        tab.setIcon(2130837812);
        tab.setActionListener(this);
        // The action item is kept in a field so onActionClick can tell it apart from other
        // actions.
        actionBar.addAction(tab);

        if (SettingsStore.getBoolean2("phonemsg_firstenter_firewall")) {
            // The help dialog is only offered when a MIUI package is present; its negative button
            // just closes it.
            if (CommonUtils.hasMiuiPackage(this)) {
                new DialogBuilder(this).setMessage(2131231905).setTitle(2131231906)
                        .setPositiveButton(2131231907, new OpenHelpListener(this))
                        .setNegativeButton(2131231908, null).setCanceledOnTouchOutside(false).setCancelable(true)
                        .create().show();
            }

            // The flag is cleared before the dialogs are answered, so they appear on one visit
            // only even if the user backs out.
            SettingsStore.setBoolean("phonemsg_firstenter_firewall", false);

            // The upload choice is saved by the listener attached to each button; dismissing the
            // dialog another way runs neither listener.
            new DialogBuilder(this).setMessage(this.getString(2131231690)).setIcon(0)
                    .setTitle(this.getString(2131231807)).setPositiveButton(17039370, new EnableDataUploadListener(this))
                    .setNegativeButton(17039360, new DisableDataUploadListener(this)).create().show();
        } else if (getIntent().getBooleanExtra("show_password_dialog", false)) {
            // The password check is skipped on the first visit, even when "show_password_dialog"
            // is set.
            new PasswordGuard().verifyPassword(this);
        }

        MessageLogFragment messageLogFragment = MessageLogFragment.newInstance();
        PhoneRuleListFragment phoneRuleListFragment = PhoneRuleListFragment.newInstance();
        MarkerListFragment markerFragment = MarkerListFragment.newInstance();

        // The fragments, keys and titles are parallel arrays: index 0 is messages, 1 is call rules
        // and 2 is markers.
        fragments = new Fragment[] { messageLogFragment, phoneRuleListFragment, markerFragment };
        pageKeys = new String[] { "Mms", "call", "marker" };
        pageTitles = new String[] { getString(2131231715), getString(2131231714), getString(2131231893) };

        pager = new ViewPagerEx(this);
        pager.setItems(getSupportFragmentManager(), fragments, pageKeys, pageTitles);

        // A "click" extra of "call" opens page 1; any other value opens page 0. Without the extra,
        // the pager keeps its default page.
        if (getIntent().hasExtra("click")) {
            String str = getIntent().getExtras().getString("click");
            if (TextUtils.equals(str, "call")) {
                pager.setCurrentItem(1);
            } else {
                pager.setCurrentItem(0);
            }
        }

        actionBar.setContentView(pager);
    }

    @Override
    public final void onActionClick(ActionItem item) {
        // Only the tab created in onCreate leads to the settings screen; other items do nothing.
        if (item == tab) {
            startActivity(new Intent(this, PhoneSettingActivity.class));
        }
    }
}
