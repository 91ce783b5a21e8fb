/*
 * Home screen with a scan-result fragment, a status balloon and a draggable grid of feature
 * entries inside a slide-up pane. Scan callbacks from the fragment drive a progress bar, and the
 * pane and a touch overlay stay locked while a scan runs. SDK messages arrive only between
 * onResume and onPause; they recolor the status view and can post a one-off tooltip. The grid
 * order is saved as a comma list of item ids under home_entries on each move and reloaded in
 * onCreate. The pane's open state is saved in onDestroy and restored in onCreate.
 */
package com.zenralix.security.ui.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.service.privacy.SdkMessageListener;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEActivity;
import com.zenralix.security.ui.adblock.AdwareMainActivity;
import com.zenralix.security.ui.antivirus.VirusScanActivity;
import com.zenralix.security.ui.battery.BatteryMainActivity;
import com.zenralix.security.ui.desktop.DesktopShortcutPromo;
import com.zenralix.security.ui.network.NetworkMainActivity;
import com.zenralix.security.ui.notificationmanager.NotificationManagerActivity;
import com.zenralix.security.ui.optimize.OptimizeMainActivity;
import com.zenralix.security.ui.phone2.PhoneEnhanceActivity;
import com.zenralix.security.ui.phone2.PhoneMainActivity;
import com.zenralix.security.ui.plugin.AntiTheftActivity;
import com.zenralix.security.ui.privacy.HipsMainActivity;
import com.zenralix.security.ui.privatephone.PrivateMainActivity;
import com.zenralix.security.ui.privatephone.keyguard.PrivacySpaceHelper;
import com.zenralix.security.ui.softmanager.SoftManagerMainActivity;
import com.zenralix.security.ui.widgets.DraggableGridView;
import com.zenralix.security.ui.widgets.OnRearrangeListener;
import com.zenralix.security.ui.widgets.RotateView;
import com.zenralix.security.ui.widgets.SlideUpPaneLayout;
import com.zenralix.security.ui.widgets.TooltipPopup;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;
import com.zenralix.security.ui.home.scan.ScanListener2;

public class HomeActivity extends LBEActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ScanListener2, OnRearrangeListener
{
    private SlideUpPaneLayout slidePane;
    View hipsButton;
    private View aboutButton;
    RotateView rotateView;
    private ProgressBar progressBar;
    private HomeItemAdapter gridAdapter;
    private com.zenralix.security.ui.home.scan.ScanResultFragment scanFragment;
    /**
     * One instance for the activity's life. onResume adds it and onPause removes it, so status
     * updates only run while the screen is in front.
     */
    private SdkMessageListener sdkListener = new HomeSdkListener(this);
    DraggableGridView appGrid;
    /**
     * Overlay made visible during a scan. With BlockingTouchListener attached it swallows every
     * touch, so nothing beneath it reacts.
     */
    private View touchBlocker;
    /**
     * The scan-result tooltip currently shown, or null. Only ScanResultTipRunnable sets it, and
     * dismissTip clears it.
     */
    TooltipPopup tipDialog;
    /**
     * The running progress animation. It becomes null when the animation ends, through
     * ProgressAnimatorListener, or when onScanProgress cancels it for a new step.
     */
    ObjectAnimator progressAnimator;

    /**
     * Set in onCreate when the first-close tip is scheduled. From then on HomeSlideListener
     * re-arms showScanTip each time the pane fully closes.
     */
    boolean showTipOnClose = false;

    /**
     * One-shot flag. updateSecurityStatus clears it when it posts the scan tip, so each arming
     * yields at most one tip.
     */
    boolean showScanTip = false;

    // Updates the status icon from the last SDK message and, once, shows the scan result tip.
    void updateSecurityStatus()
    {
        boolean showCircle = false;
        boolean hasThreats = false;
        SDKMessage lastMsg = ServiceLocator.getLastMessage();
        // Types 0, 1 and 4 count as threats only for codes 3, 4, 5 and 7. Type 2 selects the
        // concentric circle, and any other type gets the green balloon. For example, type 1 with
        // code 5 gives the yellow balloon, and type 1 with code 2 gives the green one.
        switch (lastMsg.type)
        {
        case 0:
        case 1:
        case 4:
            switch (lastMsg.code)
            {
            case 3:
            case 4:
            case 5:
            case 7:
                hasThreats = true;
                break;
            default:
                break;
            }
            break;
        case 2:
            showCircle = true;
            break;
        default:
            break;
        }
        rotateView.setVisibility(View.VISIBLE);
        // The circle state closes any open tip and posts none. It leaves showScanTip set until a
        // balloon state arrives.
        if (showCircle)
        {
            rotateView.setBackgroundResource(R.drawable.concentric_circle);
            dismissTip();
        }
        else
        {
            if (hasThreats)
            {
                rotateView.setBackgroundResource(R.drawable.yellow_balloon);
            }
            else
            {
                rotateView.setBackgroundResource(R.drawable.green_balloon);
            }
            if (showScanTip)
            {
                showScanTip = false;
                // Posted 300 ms later on the hips button, which also anchors the tooltip.
                // ScanResultTipRunnable does nothing if a tip is already showing.
                hipsButton.postDelayed(new ScanResultTipRunnable(this, hasThreats), 300);
            }
        }
    }

    /**
     * Locks or unlocks the pane together with the touch overlay. Scan start locks; scan cancel or
     * finish unlocks. If these calls are not paired, the screen stays blocked.
     */
    private void setSlideEnabled(boolean enabled)
    {
        if (enabled)
        {
            touchBlocker.setVisibility(View.GONE);
            touchBlocker.setOnTouchListener(null);
            slidePane.setCanSlide(true);
        }
        else
        {
            touchBlocker.setVisibility(View.VISIBLE);
            touchBlocker.setOnTouchListener(new BlockingTouchListener(this));
            slidePane.setCanSlide(false);
        }
    }

    void showFirstSlideOpenTip()
    {
        // Same tooltip setup as FirstSlideTipRunnable, but with the first_slide_open text anchored
        // to the fifth grid child. The popup is not stored in tipDialog, so dismissTip never
        // closes it.
        Bundle args = new Bundle();
        args.putBoolean("Up_Down", true);
        args.putInt("Text_Style_Id", R.style.tooltip_bottom_text);
        args.putInt("Animation_Duration", 2000);
        View decorView = getWindow().getDecorView();
        TooltipPopup dialog = new TooltipPopup(this, args);
        dialog.showTooltip(getString(R.string.first_slide_open), appGrid.getChildAt(4),
                decorView.getWidth(), decorView.getHeight());
        dialog.playAnimation();
    }

    /**
     * Closes the current tip if there is one and always clears the field. Any exception from
     * dismiss is swallowed, so onPause and the status update can call this without checks.
     */
    final void dismissTip()
    {
        if (tipDialog != null)
        {
            try
            {
                tipDialog.dismiss();
            }
            catch (Exception e)
            {
            }
        }
        tipDialog = null;
    }

    private boolean isScanning()
    {
        // True only when the scan fragment exists and its showCancelDialog returns true. The about
        // and hips buttons open nothing in that case.
        if (scanFragment != null && scanFragment.showCancelDialog())
        {
            return true;
        }
        return false;
    }

    private static List<HomeItem> loadHomeEntries()
    {
        List<HomeItem> items = new ArrayList<HomeItem>();
        String entries = SettingsStore.getString2("home_entries");
        // A stored string is used only if it is exactly 25 characters long, which is the length of
        // the default list: ten one-digit ids, two two-digit ids and eleven commas. Any other
        // length, such as a list with one entry missing, falls back to the default order.
        if (entries == null || entries.length() == 0 || 25 != entries.length())
        {
            entries = "0,1,2,3,4,5,6,7,8,9,10,11";
        }
        String[] itemsId = entries.split(",");
        if (itemsId != null)
        {
            for (String id : itemsId)
            {
                HomeItem item = new HomeItem();
                // The id becomes the item's count and also picks its icon and label, so the grid
                // stays tied to ids rather than positions.
                int itemId = Integer.parseInt(id);
                item.setCount(itemId);
                item.setIconRes(HomeItem.iconResFor(itemId));
                item.setTextRes(HomeItem.textResFor(itemId));
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public final void onScanStarted()
    {
        // Resets the bar to 0 before showing it, then locks the pane for the scan.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        setSlideEnabled(false);
    }

    @Override
    public final void onScanProgress(final int progress)
    {
        // A running animation is cancelled first so two animators never drive the bar at once.
        if (progressAnimator != null && progressAnimator.isRunning())
        {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progress);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        // Measured after the cancel, so it starts from wherever the cancelled animation stopped.
        // Each percent to cover takes 30 ms: going from 40 to 70 gives 30 × 30 = 900 ms, and a
        // report equal to the current value gives 0 ms.
        final int step = Math.abs(progress - progressBar.getProgress());
        int scanTime = 30 * step;
        progressAnimator.setDuration(scanTime);
        progressAnimator.addListener(new ProgressAnimatorListener(this));
        progressAnimator.start();
    }

    @Override
    public final void onItemMoved(int from, int to)
    {
        // The adapter is reordered first so the saved string follows the new order. For example,
        // moving the first default item to the end stores "1,2,3,4,5,6,7,8,9,10,11,0", still 25
        // characters.
        gridAdapter.moveItem(from, to);
        List<HomeItem> items = gridAdapter.getItems();
        if (items != null)
        {
            StringBuffer str = new StringBuffer();
            final int size = items.size();
            for (int i = 0; i < size; i++)
            {
                str.append(items.get(i).getCount());
                if (i < size - 1)
                {
                    str.append(",");
                }
            }
            // An empty list writes nothing, so the previous setting is kept.
            if (str.length() > 0)
            {
                SettingsStore.setString("home_entries", str.toString());
            }
        }
    }

    @Override
    public final void onScanCancelled()
    {
        // Unlike onScanFinished, this leaves the bar's value as it is. Both hide the bar and
        // unlock the pane.
        progressBar.setVisibility(View.GONE);
        setSlideEnabled(true);
    }

    @Override
    public final void onScanFinished()
    {
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
        setSlideEnabled(true);
    }

    @Override
    public final void onDragStarted()
    {
        // Stops the pane from sliding while a grid item is dragged. onDragEnded allows sliding
        // again.
        slidePane.setCanSlide(false);
    }

    @Override
    public final void onDragEnded()
    {
        slidePane.setCanSlide(true);
    }

    @Override
    public void onClick(View v)
    {
        // Both buttons are ignored while isScanning reports true. The about button also reports
        // user click 8 before opening.
        if (v == aboutButton)
        {
            if (!isScanning())
            {
                ReportUtils.sendUserClick(8);
                startActivity(new Intent(this, AboutActivity.class));
            }
        }
        else if (v == hipsButton)
        {
            if (!isScanning())
            {
                startActivity(new Intent(this, HipsMainActivity.class));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ReportUtils.sendUserClick(6);
        setContentView(R.layout.activity_home);
        // On a fresh start the scan fragment is created and added under its class-name tag. After
        // recreation the fragment manager has restored it, so it is looked up by that tag instead
        // of adding a second copy.
        if (savedInstanceState == null)
        {
            scanFragment = new com.zenralix.security.ui.home.scan.ScanResultFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.home_scan_fragment, scanFragment,
                            com.zenralix.security.ui.home.scan.ScanResultFragment.class.getSimpleName()).commit();
        }
        else
        {
            scanFragment = (com.zenralix.security.ui.home.scan.ScanResultFragment) getSupportFragmentManager()
                    .findFragmentByTag(com.zenralix.security.ui.home.scan.ScanResultFragment.class.getSimpleName());
        }
        // Set in both cases so scan callbacks reach this activity instance.
        scanFragment.setListener(this);
        aboutButton = findViewById(R.id.about_btn);
        aboutButton.setOnClickListener(this);
        hipsButton = findViewById(R.id.btn_hips);
        hipsButton.setOnClickListener(this);
        rotateView = (RotateView) findViewById(R.id.anim_centeriv);
        progressBar = (ProgressBar) findViewById(R.id.home_pba);
        touchBlocker = findViewById(R.id.touch_blocker);
        slidePane = (SlideUpPaneLayout) findViewById(R.id.slide_pane);
        appGrid = (DraggableGridView) findViewById(R.id.app_layout);
        gridAdapter = new HomeItemAdapter(this, loadHomeEntries());
        appGrid.setAdapter(gridAdapter);
        appGrid.setOnRearrangeListener(this);
        appGrid.setOnItemClickListener(this);
        slidePane.setPanelSlideListener(new HomeSlideListener(this));
        // While home_first_slide_close is set, the first-close tip is posted 300 ms later, the
        // flag is cleared, and showTipOnClose lets later pane closes arm the scan tip. Otherwise
        // showScanTip is armed at once.
        if (SettingsStore.getBoolean2("home_first_slide_close"))
        {
            appGrid.postDelayed(new FirstSlideTipRunnable(this), 300);
            SettingsStore.setBoolean("home_first_slide_close", false);
            showTipOnClose = true;
        }
        else
        {
            showScanTip = true;
        }
        // Restores the pane state that onDestroy saved.
        if (SettingsStore.getBoolean2("home_pane_open"))
        {
            slidePane.openPane();
        }
        else
        {
            slidePane.closePane();
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(13);
    }

    @Override
    protected void onDestroy()
    {
        SettingsStore.setBoolean("home_pane_open", slidePane.isOpen());
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Dispatch is by the item's id, not its grid position, so a reordered grid still opens the
        // right screen. Id 8 launches the privacyspace plugin when the privacy app is installed
        // and otherwise opens PrivateMainActivity.
        switch (gridAdapter.getHomeItem(position).getCount())
        {
        case 11:
            startActivity(new Intent(this, BackupActivity.class));
            break;
        case 1:
            startActivity(new Intent(this, BatteryMainActivity.class));
            break;
        case 2:
            startActivity(new Intent(this, SoftManagerMainActivity.class));
            break;
        case 6:
            startActivity(new Intent(this, VirusScanActivity.class));
            break;
        case 3:
            startActivity(new Intent(this, PhoneMainActivity.class));
            break;
        case 8:
            ReportUtils.sendUserClick(9);
            if (PrivacySpaceHelper.isPrivacyAppInstalled(this))
            {
                PluginManager.getInstance().launchPlugin("privacyspace");
                pauseAutoGC("com.zenralix.privacy");
            }
            else
            {
                startActivity(new Intent(this, PrivateMainActivity.class));
            }
            break;
        case 5:
            startActivity(new Intent(this, AdwareMainActivity.class));
            break;
        case 0:
            startActivity(new Intent(this, OptimizeMainActivity.class));
            break;
        case 4:
            startActivity(new Intent(this, NetworkMainActivity.class));
            break;
        case 9:
            ReportUtils.sendUserClick(10);
            startActivity(new Intent(this, AntiTheftActivity.class));
            break;
        case 7:
            startActivity(new Intent(this, NotificationManagerActivity.class));
            break;
        case 10:
            startActivity(new Intent(this, PhoneEnhanceActivity.class));
            break;
        default:
            break;
        }
        // After any tap, including an unknown id, the grid is disabled and GridEnableRunnable
        // turns it back on 300 ms later.
        appGrid.setEnabled(false);
        appGrid.postDelayed(new GridEnableRunnable(this), 300);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is handled in this order: the scan fragment, then closing an open pane, then on the
        // first back press the shortcut promotion replaces this activity. Only if none of these
        // applies does the default back run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (scanFragment != null && scanFragment.handleBackPressed())
            {
                return true;
            }
            if (slidePane != null && slidePane.isOpen())
            {
                slidePane.closePane();
                return true;
            }
            if (SettingsStore.getBoolean2("home_first_back"))
            {
                SettingsStore.setBoolean("home_first_back", false);
                startActivity(new Intent(this, DesktopShortcutPromo.class));
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        // Closes the tip and removes the SDK listener before super, pairing with the add in
        // onResume.
        dismissTip();
        ServiceLocator.removeSdkListener(sdkListener);
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ServiceLocator.addSdkListener(sdkListener);
    }

}
