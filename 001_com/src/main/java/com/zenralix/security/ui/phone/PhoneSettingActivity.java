/*
 * Preference screen for call and message blocking. onCreate loads the preference XML and reads the
 * slot count from the PhoneHalProvider instance. It then fills summaries from SettingsStore,
 * attaches listener objects built with this activity, and registers for setting changes.
 * onSettingChanged keeps the quiet-hours rows and the save-time and block-rule summaries in step
 * with later writes, and onDestroy unregisters. The static helpers take the activity as a
 * parameter and either open 24-hour time pickers for the quiet-hours start and end or fire a call
 * intent.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.service.phone.hal.PhoneHalApi;
import com.zenralix.security.service.phone.hal.PhoneHalProvider;
import com.zenralix.security.utility.CommonUtils;

public class PhoneSettingActivity extends LBEPreferenceActivity implements SettingListener 
{
	/**
	 * Quiet-hours start and end rows. Their summaries show the stored time strings as they are,
	 * and the two are always enabled or disabled together.
	 */
	Preference beginTimePref;
    Preference endTimePref;
    ListPreference blockMethodPref;
    /**
     * Labels for the block-method list, indexed by the stored "Pref_Phone_Block_Method" integer.
     */
    String[] blockMethodNames;
    private ListPreference saveTimePref;
    private Preference blockTypePref; 
    private TitleBarWidget actionBarHelper; 
    private PhoneHalApi telephonyHal;
    /**
     * Slot count from telephonyHal, set in onCreate. updateBlockRuleSummary handles only 1 and 2
     * and leaves the summary untouched for any other value.
     */
    private int blockMode = 1;
    private PreferenceCategory miuiCategory;
    private Preference blockErrorPref; 

    // Formats hour and minute as HH:mm with zero padding.
    static String formatTime(int hour, int minute)
    {
        StringBuffer buffer = new StringBuffer();
        // Pads each part below 10 with one leading zero: (7, 5) gives "07:05" and (13, 45) gives
        // "13:45".
        if (hour >= 10) {
            buffer.append(hour).append(":");
        } else {
            buffer.append("0").append(hour).append(":");
        }
        if (minute >= 10) {
            buffer.append(minute);
        } else {
            buffer.append("0").append(minute);
        }
        return buffer.toString();
    }

    /**
     * Looks up the stored save-time value in the value array and shows the label at the same
     * index, so the two arrays must be parallel. If nothing matches, the summary is left
     * unchanged. The loop does not stop at a match, so if a value appears twice the label of the
     * last match wins.
     */
    private void updateSaveTimeSummary()
    {
        String[] saveTimeLabels = this.getResources().getStringArray(2131361840);
        String[] saveTimes = this.getResources().getStringArray(2131361841);
        String saveTime = SettingsStore.getString2("phonemanager_msglog_savetime");
        for(int i = 0; i < saveTimes.length; i++)
        {
            if(saveTimes[i].equals(saveTime))
            {
                this.saveTimePref.setSummary(saveTimeLabels[i]);
            }
        }
    }

    /**
     * Presets a 24-hour picker from "beginnighttime"; for example, "23:30" gives 23 and 30. The
     * stored text must be two numeric parts separated by a colon, or split/parseInt throws before
     * the dialog appears. OK passes the picker and preference to a BeginTimeSetListener, and
     * Cancel only closes the dialog.
     */
    static void showBeginTimeDialog(PhoneSettingActivity activity, Preference preference)
    {
        View view = activity.getLayoutInflater().inflate(2130903140, (ViewGroup) activity.findViewById(2131558459));
        TimePicker picker = (TimePicker) view.findViewById(2131558814);
        String[] time = SettingsStore.getString2("beginnighttime").split(":");
        picker.setIs24HourView(true);
        picker.setCurrentHour(Integer.parseInt(time[0]));
        picker.setCurrentMinute(Integer.parseInt(time[1]));
        new DialogBuilder(activity).setCustomView(view)
        .setMessage(activity.getString(2131231813))
        .setIcon(0)
        .setPositiveButton(android.R.string.ok, new BeginTimeSetListener(activity, picker, preference))
        .setNegativeButton(android.R.string.cancel, null)
        .create().show();
    }

    /**
     * Fires an ACTION_CALL intent for the given URI. Every exception is caught, including a
     * missing handler or a SecurityException, so the caller always returns normally.
     */
    static void startCall(PhoneSettingActivity activity, String uri)
    {
        try {
            activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse(uri)));
        } catch (Exception e) {
            // The call could not be started; nothing else to do.
        }
    }

    /**
     * Builds the block-rule summary from the two per-slot rule keys. Each rule number 0–7 maps to
     * its own string resource through the branches below, and a number outside that range leaves
     * its label null.
     */
    private void updateBlockRuleSummary()
    {
        String summary = null;
        String[] blockTypeArray = this.getResources().getStringArray(2131361796);
        int blockType = SettingsStore.getInt2("phoneandmsg_block_rule");
        int blockType1 = SettingsStore.getInt2("phoneandmsg_block_rule1");
        String formatter = null;        
        // Single slot: only "phoneandmsg_block_rule" is used, and its label is inserted into a
        // format string resource.
        if (blockMode == 1) {
            if (blockType == 0)
                formatter = this.getString(2131231861,
                        new Object[] { this.getString(2131231733) });
            else if (blockType == 1)
                formatter = this.getString(2131231861,
                        new Object[] { this.getString(2131231735) });
            else if (blockType == 2)
                formatter = this.getString(2131231861,
                        new Object[] { this.getString(2131231736) });
            else if (blockType == 3)
                formatter = this.getString(2131231861,
                        new Object[] { this.getString(2131231737) });
            else if (blockType == 4)
                formatter = this.getString(2131231861,
                        new Object[] { this.getString(2131231738) });
            else if (blockType == 5)
                formatter = this.getString(2131231861,
                        new Object[] { this.getString(2131231740) });
            else if (blockType == 6)
                formatter = this.getString(2131231861,
                        new Object[] { this.getString(2131231739) });
            else if (blockType == 7)
                formatter = this.getString(2131231861,
                        new Object[] { this.getString(2131231734) });
            this.blockTypePref.setSummary(formatter);
        } else if (blockMode == 2) {
            // Two slots: each slot's rule gets its own label, and neither uses the format string.
            String cardNumber1 = null;
            String cardNumber2 = null;
            if (blockType == 0) {
                cardNumber1 = this.getString(2131231733);
            } else if (blockType == 1) {
                cardNumber1 = this.getString(2131231735);
            } else if (blockType == 2) {
                cardNumber1 = this.getString(2131231736);
            } else if (blockType == 3) {
                cardNumber1 = this.getString(2131231737);
            } else if (blockType == 4) {
                cardNumber1 = this.getString(2131231738);
            } else if (blockType == 5) {
                cardNumber1 = this.getString(2131231740);
            } else if (blockType == 6) {
                cardNumber1 = this.getString(2131231739);
            } else if (blockType == 7) {
                cardNumber1 = this.getString(2131231734);
            }
            if (blockType1 == 0) {
                cardNumber2 = this.getString(2131231733);
            } else if (blockType1 == 1) {
                cardNumber2 = this.getString(2131231735);
            } else if (blockType1 == 2) {
                cardNumber2 = this.getString(2131231736);
            } else if (blockType1 == 3) {
                cardNumber2 = this.getString(2131231737);
            } else if (blockType1 == 4) {
                cardNumber2 = this.getString(2131231738);
            } else if (blockType1 == 5) {
                cardNumber2 = this.getString(2131231740);
            } else if (blockType1 == 6) {
                cardNumber2 = this.getString(2131231739);
            } else if (blockType1 == 7) {
                cardNumber2 = this.getString(2131231734);
            }
                                
            // Gives "deviceId0:label0<TAB>deviceId1:label1", with device ids from telephonyHal for
            // slots 0 and 1. For example, rules 1 and 6 become the labels of those two rules, each
            // after its slot's id.
            summary =  String.format("%s:%s\t%s:%s", telephonyHal.getDeviceId(0), cardNumber1, telephonyHal.getDeviceId(1), cardNumber2);
            this.blockTypePref.setSummary(summary);
        }        
    }

    /**
     * Mirrors showBeginTimeDialog but reads "endnighttime" and hands OK to an EndTimeSetListener.
     * It has the same two-part numeric precondition.
     */
    static void showEndTimeDialog(PhoneSettingActivity activity, Preference preference)
    {
        View view = activity.getLayoutInflater().inflate(2130903140, (ViewGroup) activity.findViewById(2131558459));
        TimePicker picker = (TimePicker) view.findViewById(2131558814);
        String[] time = SettingsStore.getString2("endnighttime").split(":");
        picker.setIs24HourView(true);
        picker.setCurrentHour(Integer.parseInt(time[0]));
        picker.setCurrentMinute(Integer.parseInt(time[1]));
        new DialogBuilder(activity).setCustomView(view)
        .setMessage(activity.getString(2131231814))
        .setIcon(0)
        .setPositiveButton(android.R.string.ok, new EndTimeSetListener(activity, picker, preference))
        .setNegativeButton(android.R.string.cancel, null)
        .create().show();
    }

    /**
     * SettingsStore calls this for each changed entry while the activity is registered. Only the
     * three key groups below are handled, and every other key is ignored.
     */
    @Override
    public final void onSettingChanged(SettingEntry entry)
    {
        // "0" turns the quiet-hours time settings off
        if(entry.matchesKey("nightnotroubleset"))
        {
            // Any value other than "0" enables both rows.
            if (SettingsStore.getString2("nightnotroubleset").equals("0"))
            {
                this.beginTimePref.setEnabled(false);
                this.endTimePref.setEnabled(false);
            }
            else
            {
                this.beginTimePref.setEnabled(true);
                this.endTimePref.setEnabled(true);
            }
        }else if(entry.matchesKey("phonemanager_msglog_savetime"))
        {
            updateSaveTimeSummary();
        }else if (entry.matchesKey("phoneandmsg_block_rule") || entry.matchesKey("phoneandmsg_block_rule1")) {
            updateBlockRuleSummary();
        }
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState)
    { 
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before any findPreference call below, or those calls find
        // nothing.
        this.addPreferencesFromResource(2131165191);
        this.actionBarHelper = TitleBarWidget.create(this);
        this.actionBarHelper.setTitle(2131231691);

        telephonyHal = PhoneHalProvider.getInstance();
        // Read before the first summary is built, because it decides the summary format.
        blockMode = telephonyHal.getSlotCount();
        this.beginTimePref = this.findPreference("notroublebegintime");
        this.beginTimePref.setSummary(SettingsStore.getString2("beginnighttime"));       
        this.endTimePref = this.findPreference("notroubleendtime");
        this.endTimePref.setSummary(SettingsStore.getString2("endnighttime"));
        // Applies the same enable rule as onSettingChanged to the starting state.
        if (SettingsStore.getString2("nightnotroubleset").equals("0")) {
            this.beginTimePref.setEnabled(false);
            this.endTimePref.setEnabled(false);  
        }
        else {
            this.beginTimePref.setEnabled(true);
            this.endTimePref.setEnabled(true);
        }
        this.beginTimePref.setOnPreferenceClickListener(new BeginTimeClickListener(this));
        this.endTimePref.setOnPreferenceClickListener(new EndTimeClickListener(this));
        this.blockMethodNames = this.getResources().getStringArray(2131361797);
        this.blockMethodPref = (ListPreference) this.findPreference("Pref_Phone_Block_Method");
        // The stored integer indexes blockMethodNames directly, so it must lie inside the array.
        this.blockMethodPref.setSummary(blockMethodNames[SettingsStore.getInt2("Pref_Phone_Block_Method")]);
        this.blockMethodPref.setOnPreferenceChangeListener(new BlockMethodChangeListener(this));
        this.saveTimePref = (ListPreference) this.findPreference("phonemanager_msglog_savetime");
        this.blockTypePref = this.findPreference("phoneBlockType");
        this.blockTypePref.setOnPreferenceClickListener(new OpenBlockRuleListener(this));
        this.findPreference("blackList").setOnPreferenceClickListener(new OpenBlackListListener(this));
        this.findPreference("whiteList").setOnPreferenceClickListener(new OpenWhiteListListener(this));
        this.findPreference("keyWord").setOnPreferenceClickListener(new OpenKeywordListListener(this));
        this.miuiCategory = (PreferenceCategory) this.findPreference("miuiHelperCategory");
        // The help row is wired only when CommonUtils finds the package. Otherwise its whole
        // category is removed from the screen.
        if (CommonUtils.hasMiuiPackage(this))
        {
            this.findPreference("miuiHelper").setOnPreferenceClickListener(new OpenMiuiHelpListener(this));
        }else
        {
            this.getPreferenceScreen().removePreference(this.miuiCategory);
        }
        this.blockErrorPref = this.findPreference("Block_Occur_Error");
        this.blockErrorPref.setOnPreferenceClickListener(new CustomerServiceDialogListener(this));
        this.updateSaveTimeSummary();
        this.updateBlockRuleSummary();
        this.saveTimePref = (ListPreference)this.findPreference("phonemanager_msglog_savetime");
        this.updateSaveTimeSummary();
        this.updateBlockRuleSummary();
        // Registered last, after every preference the callback touches has been found; removed
        // again in onDestroy.
        SettingsStore.addListener(this);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters so the store stops calling back into a destroyed activity.
        SettingsStore.removeListener(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // State is deliberately not saved.
    }
}
