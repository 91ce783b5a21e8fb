/*
 * Per-app settings screen for the package named by the pkg_name intent extra. onCreate resolves
 * that package and its policy through the SdkFacade. It collects package names from running
 * processes and process groups into whitelist and sensitivePackages, builds the header, list and
 * title bar, registers package-change receivers once, and starts loader 0 with
 * AppConfigLoaderCallbacks. applyRuleChange writes a rule edit by item type (permission mode,
 * adware status, blocked-app entry or process action) and then records the new state on the item.
 * The trust checkbox saves the policy's enabled flag through onCheckedChanged.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.R;
import android.view.View;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.core.services.ProcessInternalInfo;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.PackageWhitelist;
import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEHipsActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.OnButtonCheckedChangeListener;
import com.zenralix.security.ui.widgets.PinnedHeaderListView;
import com.zenralix.security.ui.widgets.PinnedHeaderListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.utility.IPSparseArray;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class AppConfigActivity extends LBEHipsActionBarActivity
    implements OnButtonCheckedChangeListener
{

	/**
	 * whitelist starts as a copy of PackageWhitelist.systemPackages and grows in onCreate;
	 * sensitivePackages starts empty and is also filled there.
	 */
	public AppConfigActivity()
	{
		whitelist = new HashSet(PackageWhitelist.systemPackages);
		sensitivePackages = new HashSet();
		packageChangeReceiver = new PackageRemovedReceiver(this);
        loaderCallbacks = new AppConfigLoaderCallbacks(this);
	}


	/**
	 * Shows one of two status strings depending on the policy's enabled flag; appInfo and
	 * statusText must both be set before this is called.
	 */
	final void updateHipsButton()
	{
	if(appInfo.getSdkInfo().isEnabled())
		statusText.setText(2131232510);
	else
		statusText.setText(2131232511);
	}

    /**
     * Applies rule value i to one list item. Nothing happens unless the item's rule accepts i
     * (findByTypeId is non-null). After the per-type write, the item's state becomes i; the one
     * exception is type 0, which returns early when the stored mode already equals i.
     */
    public final void applyRuleChange(AppConfigItem appconfigitem, int i)
    {
        if(appconfigitem.rule.findByTypeId(i) != null)
        {
            switch(appconfigitem.type)
            {
            // Type 0 stores a permission mode in the app's OpModes policy.
            case 0:
                if(appInfo.getSdkInfo().getMode(appconfigitem.appInfo) != i)
                {
                    // these categories apply to every package sharing the uid
                    if(appconfigitem.appInfo.getTypeId() == 0x80 || appconfigitem.appInfo.getTypeId() == 0x100)
                    {
                        // Each package sharing the app's uid that has a policy gets the same mode
                        // saved. When that package is the one on screen, appInfo's policy is
                        // replaced with the saved object so later reads match; packages without a
                        // policy are skipped.
                        PackageManagerWrapper packagemanagerwrapper = new PackageManagerWrapper(this);
                        int j = appInfo.getPackageInfo2().applicationInfo.uid;
                        String as[] = packagemanagerwrapper.getPackagesForUid(j);
                        String as1[] = as;
                        int k = as1.length;
                        for(int l = 0; l < k; l++)
                        {
                            String s1 = as1[l];
                            OpModes opmodes = coreService.getPolicyInfo(s1);
                            if(opmodes != null)
                            {
                                opmodes.setMode(appconfigitem.appInfo, i);
                                coreService.savePolicyInfo(s1, opmodes);
                                if(s1.equals(appInfo.getPackageName()))
                                    appInfo.setSdkInfo(opmodes);
                            }
                        }
                    } else
                    {
                        // Other categories are saved only for this package, and only if the
                        // category's own levels also accept i; otherwise nothing is written but
                        // the state still becomes i.
                        if(appconfigitem.appInfo.getLevels().findByTypeId(i) != null)
                        {
                            appInfo.getSdkInfo().setMode(appconfigitem.appInfo, i);
                            coreService.savePolicyInfo(appInfo.getPackageName(), appInfo.getSdkInfo());
                        }
                    }
                } else
                {
                    return;
                }
                break;

            // Type 1: value 3 maps to Status.OVERLAYED and 1 to Status.BLOCKED; any other value
            // saves the adware record unchanged.
            case 1:
                OpsDelta opsdelta = coreService.getAdwareInfo(appInfo.getPackageName());
                if(i == 3)
                    opsdelta.setMode(Status.OVERLAYED);
                else
                if(i == 1)
                    opsdelta.setMode(Status.BLOCKED);
                coreService.saveAdwareInfo(appInfo.getPackageName(), opsdelta);
                break;

            // Type 2: value 1 blocks the app unless it is whitelisted or sensitive. In those cases
            // a confirm or alert runnable is posted to the UI thread and nothing is saved here.
            // The whitelist test runs first, so a package in both sets gets the confirm. Value 3
            // removes the block.
            case 2:
                if(i == 1)
                {
                    if(whitelist.contains(appInfo.getPackageName()))
                        runOnUiThread(new ShowConfirmRunnable(this));
                    else
                    if(sensitivePackages.contains(appInfo.getPackageName()))
                        runOnUiThread(new ShowAlertRunnable(this));
                    else
                        optimizerService.addBlockedApp(appInfo.getPackageName(), appconfigitem.components);
                } else
                if(i == 3)
                    optimizerService.removeBlockedApp(appInfo.getPackageName());
                break;

            // Type 3 reloads the process record into the item, maps 3 to Action.ACCEPT and 1 to
            // Action.REJECT, and saves it; other values save it unchanged.
            case 3:
                appconfigitem.sdkInfo = coreService.getProcessInfo(appInfo.getPackageName());
                if(i == 3)
                    appconfigitem.sdkInfo.setAction(Action.ACCEPT);
                else
                if(i == 1)
                    appconfigitem.sdkInfo.setAction(Action.REJECT);
                coreService.saveProcessInfo(appInfo.getPackageName(), appconfigitem.sdkInfo);
                break;

            // Unknown types write no policy, but the item's state is still set to i below.
            default:
                break;
            }
            appconfigitem.state = i;
        }
    }

    /**
     * Checkbox callback: stores the enabled flag in the app's policy and saves it at once.
     */
    @Override
    public final void onCheckedChanged(boolean flag)
    {
        appInfo.getSdkInfo().setEnabled(flag);
        coreService.savePolicyInfo(appInfo.getPackageName(), appInfo.getSdkInfo());
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ReportUtils.sendUserClick(53);
        setContentView(2130903156);
        setTitle(2131232073);
        broadcastManager = BroadcastManager.getInstance();
        coreService = ServiceLocator.getSdkFacade();
        optimizerService = new BlockedAppStore(this);
        // If the package or its policy can't be loaded, the stack trace is printed and the
        // activity finishes before any view is set up, so onDestroy finds receiverRegistered still
        // false.
        try
        {
            String s = getIntent().getStringExtra("pkg_name");
            PackageInfo packageinfo = (new PackageManagerWrapper(this)).getPackageInfo(s, 8192);
            appInfo = new SdkAppFile(coreService.getPolicyInfo(s), packageinfo);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            finish();
            return;
        }
        // Constructed with this activity ahead of the static ProcessScanner calls below; the
        // instance is not kept.
        new ProcessScanner(this);
        try
        {
            // Packages of foreground or system processes join the whitelist. A scan failure is
            // ignored and leaves whatever was added so far on top of the system defaults.
            IPSparseArray ipsparsearray = ProcessScanner.getProcesses();
            for(int i = 0; i < ipsparsearray.size(); i++)
            {
                ProcessInternalInfo processinternalinfo1 = (ProcessInternalInfo)ipsparsearray.valueAt(i);
                if(!processinternalinfo1.foreground && !processinternalinfo1.system)
                    continue;
                for(String s1 : processinternalinfo1.packageNames)
                    whitelist.add(s1);
            }
        }
        catch(Exception exception) { }
        try
        {
            // Every package in every named process group goes into sensitivePackages. A group
            // absent from the map is skipped, and an exception keeps the entries added up to that
            // point.
            String as[] = ProcessScanner.getGroupNames();
            Map map = ProcessScanner.getGroups();
            String as1[] = as;
            int j = as1.length;
            for(int k = 0; k < j; k++)
            {
                String s2 = as1[k];
                ArrayList arraylist = (ArrayList)map.get(s2);
                if(arraylist != null)
                {
                    Iterator iterator1 = arraylist.iterator();
                    while(iterator1.hasNext())
                        sensitivePackages.add((String)iterator1.next());
                }
            }
        }
        catch(Exception exception) { }
		
		actionBarView = new TitleBarWidget(this);
        adapter = new ExpandableAppAdapter(this);
        listView = (PinnedHeaderListViewEx)findViewById(2131558864);
        contentPanel = findViewById(R.id.app_config_content);
        // Pinned headers and expand mode are set on the list before the loader is started at the
        // end of onCreate.
        listView.setAdapter(adapter);
        ((PinnedHeaderListView)listView.getListView()).setPinHeaders(true);
        listView.showLoadingScreen();
        listView.setExpandMode(true);
        titleItem = actionBarView.newTab();
        titleItem.setLabel(2131231367);
        actionBarView.addTab(titleItem);
        actionBarView.hideBarAnimated();
        // The title tab starts in state 2 and runs RunWithProgressListener when acted on.
        titleItem.setState(2);
        titleItem.setActionListener(new RunWithProgressListener(this));
        ((ImageView)findViewById(2131558867)).setImageDrawable(appInfo.getIcon());
        ((TextView)findViewById(2131558868)).setText(appInfo.getLabel());
        ((TextView)findViewById(2131558869)).setText(
            getString(2131231335, new Object[] {
                appInfo.getPackageInfo2().versionName
				}
		));
		statusText = (TextView)findViewById(2131558870);
        trustCheckBox = (CheckBox)findViewById(2131558871);
        trustCheckBox.setChecked(appInfo.getSdkInfo().isEnabled());
        trustCheckBox.setOnCheckedChangeListener(new PermissionSwitchListener(this));
        // The flag makes registration happen once for both the in-app broadcasts and the system
        // package-removed filter, and lets onDestroy undo both only when they were set.
        if(!receiverRegistered)
        {
            receiverRegistered = true;
            broadcastManager.register(packageChangeReceiver, "com.zenralix.security.intent.package_remove");
            broadcastManager.register(packageChangeReceiver, "com.zenralix.security.intent.package_trust");
            broadcastManager.register(packageChangeReceiver, "com.zenralix.security.intent.package_permission");
            IntentFilter intentfilter = new IntentFilter("android.intent.action.PACKAGE_REMOVED");
            intentfilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentfilter.addDataScheme("package");
            registerReceiver(packageChangeReceiver, intentfilter);
        }
        // Only valid here, after statusText is found and appInfo is loaded.
        updateHipsButton();
        coreService.removePackage(appInfo.getPackageName());
        // Created here with a fixed message; the field is package-private so other classes in this
        // package can show and dismiss it.
        progressDialog = new RotatingProgressDialog(this);
        progressDialog.setMessage(getString(2131231333));
        ActionItem actionitem = actionBarView.newAction();
        actionBarView.addAction(actionitem);
        actionitem.setIcon(2130837829);
        actionitem.setActionListener(new ShowOptionsListener(this));
        // initLoader creates or reuses loader 0 with the shared callbacks, and onContentChanged
        // asks it to load again even when an existing loader is returned.
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks).onContentChanged();
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Skipped when onCreate finished early, since registration never happened and
		// unregistering would fail.
		if(receiverRegistered)
		{
			receiverRegistered = false;
			broadcastManager.unregister(packageChangeReceiver);
			unregisterReceiver(packageChangeReceiver);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Every resume collapses expanded rows and makes the adapter redraw from its current data.
		listView.clearExpandState();
		adapter.notifyDataSetChanged();
	}

    private StateIndicatorView titleItem;
    ExpandableAppAdapter adapter;
    private TextView statusText;
    SdkAppFile appInfo;
    CheckBox trustCheckBox;
    PinnedHeaderListViewEx listView;
    View contentPanel;
    /**
     * Packages for which choosing block posts a confirm dialog instead of saving.
     */
    private HashSet whitelist;
    /**
     * Packages for which choosing block posts an alert instead of saving.
     */
    private HashSet sensitivePackages;
    SdkFacade coreService;
    private BlockedAppStore optimizerService;
    private BroadcastReceiver packageChangeReceiver;
    private BroadcastManager broadcastManager;
    /**
     * Set when receivers are registered in onCreate and cleared in onDestroy.
     */
    private boolean receiverRegistered;
    private LoaderManager.LoaderCallbacks loaderCallbacks;
    RotatingProgressDialog progressDialog;
}
