/*
 * Lists six filter switches for one SIM slot and edits them through dialogs. onCreate reads the
 * slot from the intent, gives the adapter a shared list, registers with SettingsStore and fills
 * the list. loadRules rebuilds every RuleItem from slot-specific boolean settings, and it runs
 * again on any setting change. Tapping a row goes to a RuleItemClickListener. The two static
 * helpers open item dialogs whose listeners receive the activity and the row position.
 */
package com.zenralix.security.ui.phone;

import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.TitleBarWidget;

import java.util.ArrayList;
import java.util.List;

public class UserDefinedRuleActivity extends LBEActionBarActivity implements SettingListener
{
    /**
     * Fixed positions of the six filters in filterNames and in filterRules. The switch in
     * loadRules uses these values as case labels.
     */
    public final int whiteFilterIndex = 0;
    public final int blackFilterIndex = 1;
    public final int contactFilterIndex = 2;
    public final int smsFilterIndex = 3;
    public final int keywordFilterIndex = 4;
    public final int smartFilterIndex = 5;

    private ListViewEx ruleList;
    private String[] filterNames;
    /**
     * Raw list of RuleItem objects, one per filter name in array order. The adapter holds this
     * same list, so loadRules refills it in place instead of replacing it.
     */
    List filterRules;
    private RuleListAdapter ruleAdapter;
    /**
     * Slot from "extra_sim_id", 0 when the extra is absent. 0 selects the plain keys and any other
     * value selects the keys ending in "1".
     */
    int simId;

    /**
     * Dialog titled with the chosen row's text. It lists the items of one string array and passes
     * clicks to a RuleFilterSwitchListener.
     */
    static void showRuleChoiceDialog(UserDefinedRuleActivity activity, int position)
    {
        new DialogBuilder(activity).setMessage(((RuleItem) activity.filterRules.get(position)).text)
        .setItems(2131361808, new RuleFilterSwitchListener(activity, position))
        .create().show();
    }

    /**
     * Clears the list, then builds one RuleItem per filter name from three parts: the name, the
     * stored boolean for that filter and slot, and a fixed third flag. The flag is true for the
     * black, keyword and smart filters and false for the white, contact and SMS filters. An index
     * past 5 adds a null entry.
     */
    private void loadRules()
    {
        this.filterRules.clear();
        for(int i = 0; i < this.filterNames.length; i++)
        {
            RuleItem item = null;
            switch(i)
            {
                case keywordFilterIndex:
                    if(simId == 0)
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_keywordfilter"), true);
                    }else
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_keywordfilter1"), true);
                    }
                    break;
                case blackFilterIndex:
                    if(simId == 0)
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_blackfilter"), true);
                    }else
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_blackfilter1"), true);
                    }    
                    break;
                case whiteFilterIndex:
                    if(simId == 0)
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_whitefilter"), false);
                    }else
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_whitefilter1"), false);
                    }
                    break;
                case contactFilterIndex:
                    if(simId == 0)
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_contactfilter"), false);
                    }else
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_contactfilter1"), false);
                    }
                    break;              
                case smsFilterIndex:
                    if(simId == 0)
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_smsfilter"), false);
                    }else
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_smsfilter1"), false);
                    }
                    break;
                case smartFilterIndex:
                    if(simId == 0)
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_smartfilter"), true);
                    }else
                    {
                        item = new RuleItem(this.filterNames[i], SettingsStore.getBoolean2("user_defined_smartfilter1"), true);
                    }
                    break;
                default:
                    break;
            }
            this.filterRules.add(item);
        }
        ruleAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as showRuleChoiceDialog, but with a different item array and a
     * RuleFilterToggleListener.
     */
    static void showRuleOptionDialog(UserDefinedRuleActivity activity, int position)
    {
        new DialogBuilder(activity).setMessage(((RuleItem) activity.filterRules.get(position)).text)
        .setItems(2131361807, new RuleFilterToggleListener(activity, position))
        .create().show();
    }

    /**
     * Reloads on every setting change, not only the filter keys, so the rows always match the
     * store.
     */
    @Override
    public final void onSettingChanged(SettingEntry entry)
    {
        loadRules();
        ruleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.ruleList = new ListViewEx(this);
        this.setContentView(ruleList, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        TitleBarWidget title = this.getActionBarView();
        title.setTitle(2131231781);
        // Must be set before loadRules runs, because it decides which keys are read.
        this.simId = this.getIntent().getIntExtra("extra_sim_id", 0);
        this.filterNames = this.getResources().getStringArray(2131361805);
        this.ruleAdapter = new RuleListAdapter(this,this); 
        // The list is created and handed to the adapter before loadRules fills it.
        this.filterRules = new ArrayList();
        this.ruleAdapter.setItems(filterRules);
        this.ruleList.setAdapter(ruleAdapter);
        this.ruleList.getListView().setOnItemClickListener(new RuleItemClickListener(this));
        // Registered before the first load; removed in onDestroy.
        SettingsStore.addListener(this);
        loadRules();
    }

    @Override
    public void onDestroy()
    {
        SettingsStore.removeListener(this);
        super.onDestroy();
    }
}
