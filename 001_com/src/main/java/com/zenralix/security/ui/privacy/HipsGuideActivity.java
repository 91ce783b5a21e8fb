/*
 * Guides the user after the HIPS service reports its setup result. onCreate maps the environment
 * message to a SetupResult and, for conflicts, a RomType. It then shows one of four screens:
 * generic failure, load timeout, reboot required, or a two-page conflict guide in a ViewPager. In
 * the conflict guide the action first turns to page two, then opens the conflicting app or a
 * settings screen and sets returnedFromSettings. onResume then offers a reboot once, and the flag
 * survives recreation through the saved state.
 */
package com.zenralix.security.ui.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.mode.HipsModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HipsGuideActivity extends LBEActionBarActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private TextView messageView;
    private TextView linkView;
    private LinearLayout conflictContainer;
    /**
     * Package-visible, like status, conflictItems and returnedFromSettings, so the listener and
     * adapter classes can use it.
     */
    ViewPager conflictPager;
    private TitleBarWidget dialogBuilder;
    private GuidePagerAdapter pagerAdapter;
    private RomType romType;
    private String conflictPackage;
    SetupResult status;
    /**
     * GuidePage entries the pager shows; each page's indicator view is also placed in
     * conflictContainer.
     */
    ArrayList conflictItems;
    /**
     * Set when the guide opens a settings screen; onResume reads and clears it, and it is saved
     * under "back_from_setting".
     */
    boolean returnedFromSettings = false;

    /**
     * Returns null for a null package; the package manager also returns null when the package has
     * no launch activity.
     */
    private Intent getLaunchIntent(String packageName) {
        if (packageName != null) {
            return getPackageManager().getLaunchIntentForPackage(packageName);
        } else {
            return null;
        }
    }

    final void openConflictSettings(Intent intent) {
        // The first tap only advances the guide to its second page
        if (conflictPager.getCurrentItem() == 0) {
            conflictPager.setCurrentItem(1, true);
            return;
        }
        // Set before the try, so onResume shows the reboot prompt even if startActivity throws.
        returnedFromSettings = true;
        try {
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches to the reboot-required screen: pager, indicators and link are hidden, and the
     * single action is a FAQ tab handled by HipsGuideRecheckListener.
     */
    final void showRebootRequired() {
        conflictContainer.setVisibility(View.GONE);
        conflictPager.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        linkView.setVisibility(View.GONE);

        titleView.setText(R.string.HIPS_Setup_Fail_Title);
        messageView.setText(R.string.HIPS_Setup_Fail_Message_akita);

        // Cleared first so that repeated calls replace the tab instead of adding more tabs.
        dialogBuilder.clearActions();
        StateIndicatorView indicator = dialogBuilder.newTab();
        indicator.setLabel(R.string.HIPS_Setup_Fail_FAQ);
        indicator.setState(3);
        indicator.setActionListener(new HipsGuideRecheckListener(this));
        dialogBuilder.addTab(indicator);
        dialogBuilder.showBar();
    }

    /**
     * Turns the HIPS service setting on and keeps hips_mode valid. For example, a stored "x" with
     * supported modes ["a", "b"] becomes "a"; with an empty list the stored mode is left as it is.
     * ServiceLocator.reload is called after the toast.
     */
    final void enableHipsService() {
        SettingsStore.setBoolean("enable_hips_service", true);
        String mode = SettingsStore.getString2("hips_mode");
        List modes = HipsModes.getSupportedModes();
        // Fall back to the first supported mode if the stored one is unavailable
        if (!modes.contains(mode) && modes.size() > 0) {
            SettingsStore.setString("hips_mode", (String) modes.get(0));
        }
        Toast.makeText(this, 2131232138, Toast.LENGTH_LONG).show();
        ServiceLocator.reload();
    }

    /**
     * Builds the conflict guide: two pages and a launch intent chosen by romType, one action tab,
     * the indicator row, and the pager adapter.
     */
    private void showConflict() {
        conflictContainer.setVisibility(View.VISIBLE);
        conflictPager.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        linkView.setVisibility(View.GONE);

        // The list is reused between calls and cleared so pages never pile up.
        if (conflictItems == null) {
            conflictItems = new ArrayList();
        }

        conflictItems.clear();

        Intent launchIntent;
        final LayoutInflater inflater = LayoutInflater.from(this);

        // MIUIV4 and the default branch launch the conflicting package's own launcher activity,
        // while MIUIV5 opens a fixed system settings activity.
        if (romType == RomType.MIUIV4) {
            titleView.setText(R.string.HIPS_Conflict_Title_Miui_v4);
            GuidePage page1 = new GuidePage(this, inflater);
            page1.title.setText(R.string.HIPS_Conflict_Step_VPN);
            page1.icon.setImageResource(R.drawable.ic_guide_firstconflice01);
            page1.indicator.setImageResource(R.drawable.ic_guide_arrow);

            GuidePage page2 = new GuidePage(this, inflater);
            page2.title.setText(R.string.HIPS_Conflict_Step_Authorize);
            page2.icon.setImageResource(R.drawable.ic_guide_firstconflice02);
            page2.indicator.setImageResource(R.drawable.ic_guide_arrow02);

            conflictItems.add(page1);
            conflictItems.add(page2);

            launchIntent = getLaunchIntent(conflictPackage);
        } else if (romType == RomType.MIUIV5) {
            titleView.setText(R.string.HIPS_Conflict_Title_Miui_v4);

            GuidePage page1 = new GuidePage(this, inflater);
            page1.title.setText(R.string.HIPS_Conflict_Step_VPN);
            page1.icon.setImageResource(R.drawable.ic_secondconflice_01);
            page1.indicator.setImageResource(R.drawable.ic_guide_arrow);

            GuidePage page2 = new GuidePage(this, inflater);
            page2.title.setText(R.string.HIPS_Conflict_Step_Authorize_v5);
            page2.icon.setImageResource(R.drawable.ic_secondconflice_02);
            page2.indicator.setImageResource(R.drawable.ic_guide_arrow02);
            conflictItems.add(page1);
            conflictItems.add(page2);

            // Explicit intent to PermManageActivity in com.android.settings, started in a new
            // task.
            launchIntent = new Intent();
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.setClassName("com.android.settings",
                            "com.android.settings.permission.PermManageActivity");
        } else {
            titleView.setText(R.string.HIPS_Conflict_Title);

            GuidePage page1 = new GuidePage(this, inflater);
            page1.title.setText(R.string.HIPS_Conflict_Step_OpenSettings);
            page1.icon.setImageResource(R.drawable.ic_guide_other_01);
            page1.indicator.setImageResource(R.drawable.ic_guide_arrow);

            GuidePage page2 = new GuidePage(this, inflater);
            page2.title.setText(2131232131);
            page2.icon.setImageResource(R.drawable.ic_guide_other_02);
            page2.indicator.setImageResource(R.drawable.ic_guide_arrow02);

            conflictItems.add(page1);
            conflictItems.add(page2);

            launchIntent = getLaunchIntent(conflictPackage);
        }

        dialogBuilder.clearActions();
        final StateIndicatorView indicator = dialogBuilder.newTab();
        indicator.setLabel(R.string.HIPS_Conflict_Checkbox);
        indicator.setState(3);
        // The listener gets the intent chosen above, which is null when getLaunchIntent returned
        // null.
        indicator.setActionListener(new HipsGuideIntentListener(this, launchIntent));
        dialogBuilder.addTab(indicator);

        dialogBuilder.showBar();

        // Indicator views are rebuilt from the page list on each call, in page order.
        conflictContainer.removeAllViews();
        for (int i = 0; i < conflictItems.size(); i++) {
            conflictContainer.addView(((GuidePage) conflictItems.get(i)).indicator);
        }
        // Adapter and page listener are attached only once; later calls only notify the adapter of
        // changed data.
        if (pagerAdapter == null) {
            pagerAdapter = new GuidePagerAdapter(this);
            conflictPager.setAdapter(pagerAdapter);
            conflictPager.setOnPageChangeListener(new HipsGuidePageChangeListener(this, indicator));
        }

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_activity);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        conflictContainer = (LinearLayout) findViewById(R.id.indicator_container);
        conflictPager = (ViewPager) findViewById(R.id.conflict_pager);
        linkView = (TextView) findViewById(R.id.link_view);
        backButton.setOnClickListener(this);

        dialogBuilder = getActionBarView();
        dialogBuilder.initViews();

        if (savedInstanceState != null) {
            // Restores the flag so the reboot prompt still appears if the activity was recreated
            // while settings was open.
            returnedFromSettings = savedInstanceState.getBoolean("back_from_setting");
        }

        SDKMessage sdkMessage = ServiceLocator.getEnvironment();
        // Any type other than 4 counts as success. For type 4, code 1 means timeout, codes 2–5 and
        // 8 mean reboot required, and 7 means conflict. Any other code, such as 6, is a generic
        // failure.
        if (sdkMessage.type != 4) {
            status = SetupResult.SUCCESS;
        } else {
            switch (sdkMessage.code) {
                case 1:
                    status = SetupResult.LOAD_TIMEOUT;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 8:
                    status = SetupResult.REBOOT_REQUIRED;
                    break;
                case 7:
                    status = SetupResult.CONFLICT;

                    if (sdkMessage.extra instanceof SDKMessage.PackageExtra) {
                        conflictPackage = ((SDKMessage.PackageExtra) sdkMessage.extra).packageName;
                        // The "com.zenralix.security.miui" package selects MIUIV5 on a MIUI ROM and
                        // MIUIV4 otherwise. Any other package selects LBESU.
                        if ("com.zenralix.security.miui".equals(conflictPackage)) {
                            if (CommonUtils.isMiui()) {
                                romType = RomType.MIUIV5;
                            } else {
                                romType = RomType.MIUIV4;
                            }
                        } else {
                            romType = RomType.LBESU;
                        }
                    } else if (sdkMessage.extra instanceof SDKMessage.PackageListExtra) {
                        List packages = ((SDKMessage.PackageListExtra) sdkMessage.extra).packages;
                        if (packages.contains("com.zenralix.security.miui")) {
                            if (CommonUtils.isMiui()) {
                                romType = RomType.MIUIV5;
                            } else {
                                romType = RomType.MIUIV4;
                            }
                        } else {
                            romType = RomType.LBESU;
                        }
                    } else {
                        // Extra of any other kind: no package is known and romType falls to LBESU.
                        conflictPackage = null;
                        romType = RomType.LBESU;
                    }
                    break;
                default:
                    status = SetupResult.GENERIC_FAILURE;
            }
        }

        if (status == SetupResult.GENERIC_FAILURE) {
            conflictContainer.setVisibility(View.GONE);
            conflictPager.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            linkView.setVisibility(View.GONE);

            titleView.setText(R.string.HIPS_Init_Fail_Title);
            messageView.setText(R.string.HIPS_RootLoad_Fail_Type1_Message);
            dialogBuilder.clearActions();
            StateIndicatorView indicator = dialogBuilder.newTab();
            indicator.setLabel(R.string.HIPS_Setup_Fail_FAQ);
            indicator.setState(3);
            indicator.setActionListener(new HipsGuideAdvanceListener(this));
            dialogBuilder.addTab(indicator);
            dialogBuilder.showBar();
        } else if (status == SetupResult.LOAD_TIMEOUT) {
            conflictContainer.setVisibility(View.GONE);
            conflictPager.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            linkView.setVisibility(View.VISIBLE);

            titleView.setText(R.string.HIPS_Init_Fail_Title);
            messageView.setText(R.string.HIPS_RootLoad_Fail_Type0_Message_lbesu);
            dialogBuilder.clearActions();
            StateIndicatorView indicator = dialogBuilder.newTab();
            indicator.setLabel(android.R.string.ok);
            indicator.setState(3);
            indicator.setActionListener(new HipsGuideDoneListener(this));
            SpannableStringBuilder str = new SpannableStringBuilder();
            str.append(this.getString(R.string.HIPS_RootLoad_Fail_Type0_OpenRoot));
            URLSpan urlSpan = new URLSpan("#");
            // The whole text gets a "#" URLSpan only for its link look; the tap is handled by
            // OpenRootWarnClickListener set on the view.
            str.setSpan(urlSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkView.setText(str, TextView.BufferType.SPANNABLE);
            linkView.setOnClickListener(new OpenRootWarnClickListener(this));
            dialogBuilder.addTab(indicator);
            dialogBuilder.showBar();
        } else if (status == SetupResult.REBOOT_REQUIRED) {
            showRebootRequired();
        } else if (status == SetupResult.CONFLICT) {
            showConflict();
        } else {
            // Only SUCCESS reaches this branch, so the guide closes at once.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The prompt shows only after returning from a settings screen opened from the conflict
        // guide. The "later" button has no listener.
        if (returnedFromSettings && status == SetupResult.CONFLICT) {
            new DialogBuilder(this).setTitle(R.string.HIPS_RebootRequired_Title)
                            .setMessage(R.string.interception_suggest_miui_reboot).setIcon(0)
                            .setPositiveButton(R.string.interception_reboot_now, new HipsGuideRebootListener(this))
                            .setNegativeButton(
                                            R.string.interception_reboot_later,
                                            null).create().show();
            // Reset so the prompt shows once per trip to settings.
            returnedFromSettings = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Saved so onCreate can restore it if the activity is recreated.
        savedInstanceState.putBoolean("back_from_setting", returnedFromSettings);
    }
}
