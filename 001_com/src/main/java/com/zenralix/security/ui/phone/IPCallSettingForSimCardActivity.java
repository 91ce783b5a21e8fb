/*
 * Preference screen for the IP-call settings of one SIM slot, chosen by the "extra_sim_id" extra.
 * Slot 1 uses a set of SettingsStore keys ending in "1", and any other id uses the keys without
 * that suffix. The shared preferences inflated from ipcall_sim_setting are re-keyed to the slot's
 * keys, and their summaries and entries are filled from SettingsStore. The activity registers as a
 * SettingsStore listener at the end of onCreate and unregisters in onDestroy. onSettingChanged
 * sends each changed key to the matching update method, so writes made by dialogs and listener
 * objects show up in the summaries.
 */
package com.zenralix.security.ui.phone;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.OperatorLookup;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.network.TrafficSettingsDialogs;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.util.Arrays;
import java.util.HashMap;

public class IPCallSettingForSimCardActivity extends LBEPreferenceActivity implements
        SettingListener
{
    private String typeKey;
    String numberKey;
    private String excludeProvinceKey;
    private String trafficCityKey;
    String serviceKey;

    TrafficSettingsDialogs networkHelper;
    int simId;
    CheckBoxPreference ipcallPreference;
    private ListPreference typePreference;
    private ListPreference numberPreference;
    private ListPreference excludeProvincePreference;
    private Preference noIpNumberPreference;
    private Preference myProvincePreference;

    private String[] provinceKeys;
    String[] entryValues;
    private String[] provinceEntries;
    private String[] entries;

    /**
     * Maps province names to area data; only its keys are used here, sorted, as the
     * excluded-province choices.
     */
    private HashMap provinceMap;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.ipcall_sim_setting);
        networkHelper = new TrafficSettingsDialogs(this);

        simId = getIntent().getIntExtra("extra_sim_id", 0);

        // Only the value 1 picks the suffixed keys. For example, simId 2 or a missing extra
        // (default 0) both read and write slot 0's keys.
        if (simId == 1)
        {
            serviceKey = "ipcall_service1";
            typeKey = "ipcall_type1";
            numberKey = "ipcall_number1";
            excludeProvinceKey = "ipcall_exclude_province1";
            trafficCityKey = "traffic_operator_city_number1";
        }
        else
        {
            serviceKey = "ipcall_service";
            typeKey = "ipcall_type";
            numberKey = "ipcall_number";
            excludeProvinceKey = "ipcall_exclude_province";
            trafficCityKey = "traffic_operator_city_number";
        }

        // The checkbox keeps its XML key; its checked state is copied from serviceKey, and changes
        // go through IpCallToggleListener.
        ipcallPreference = (CheckBoxPreference) findPreference("ipcall");
        updateServiceCheckBox();
        ipcallPreference.setOnPreferenceChangeListener(new IpCallToggleListener(this));

        // The preference has to be looked up by its XML key before setKey renames it, so that
        // reads and writes go to the slot-specific setting.
        typePreference = (ListPreference) findPreference("ipcall_type");
        typePreference.setKey(typeKey);
        typePreference.setEntries(getResources().getStringArray(R.array.IPCallTypeEntries));
        typePreference.setEntryValues(getResources().getStringArray(R.array.IPCallTypeValues));
        updateTypeSummary();

        numberPreference = (ListPreference) findPreference("ipcall_number");
        numberPreference.setKey(numberKey);
        updateNumberEntries();

        numberPreference.setOnPreferenceChangeListener(new NumberEntryChangeListener(this));

        provinceMap = EditorHost.getAreaMap(this);
        // The key set is copied into an array and sorted with the contact comparator, so the list
        // order does not depend on HashMap iteration.
        provinceKeys = (String[]) provinceMap.keySet().toArray(new String[0]);
        Arrays.sort(provinceKeys, EditorHost.CONTACT_COMPARATOR);

        myProvincePreference = findPreference("ipcall_my_province");
        updateMyProvinceSummary();
        myProvincePreference.setOnPreferenceClickListener(new NetworkSelectClickListener(this));

        // Index 0 holds the "not set" string and the sorted provinces follow it. For example, 3
        // provinces give an array of length 4.
        provinceEntries = new String[provinceKeys.length + 1];
        provinceEntries[0] = getString(R.string.setting_not);
        System.arraycopy(provinceKeys, 0, provinceEntries, 1, provinceKeys.length);

        excludeProvincePreference = (ListPreference) findPreference("ipcall_exclude_province");
        excludeProvincePreference.setKey(excludeProvinceKey);
        excludeProvincePreference.setEntries(provinceEntries);
        // Entries and values are the same strings, so the stored setting is the displayed province
        // text, and the summary can show it directly.
        excludeProvincePreference.setEntryValues(provinceEntries);

        // When the key has never been written, the "not set" text is stored, so the summary has a
        // value to show.
        if (SettingsStore.getString2(excludeProvinceKey) == null)
        {
            SettingsStore.setString(excludeProvinceKey, provinceEntries[0]);
        }
        updateExcludeProvinceSummary();
        noIpNumberPreference = findPreference("ipcall_noip_number");
        noIpNumberPreference.setOnPreferenceClickListener(new OpenIpCallExceptionListener(this));

        // Registration comes last because onSettingChanged calls update methods that depend on
        // every key and preference assigned above.
        SettingsStore.addListener(this);
    }

    @Override
    public void onDestroy()
    {
        // Unregistering before super.onDestroy stops change callbacks from reaching a destroyed
        // screen.
        SettingsStore.removeListener(this);

        super.onDestroy();
    }

    private void updateServiceCheckBox()
    {
        boolean service = SettingsStore.getBoolean2(serviceKey);

        if (service) ipcallPreference.setChecked(true);
        else ipcallPreference.setChecked(false);
    }

    // Shows the dialog for entering a custom IP call number; cancelling hands back the given number.
    static void showCustomNumberDialog(IPCallSettingForSimCardActivity activity, String number)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.ipcall_custom_number_dialog,
                (ViewGroup) activity.findViewById(R.id.dialog_root));
        new DialogBuilder(activity).setMessage(activity.getString(R.string.IPCall_custom_number_title))
                .setCustomView(view)
                .setPositiveButton(android.R.string.ok, new NumberInputConfirmListener(activity, view))
                .setNegativeButton(android.R.string.cancel, new SaveNumberListener(activity, number))
                .create().show();
    }

    /**
     * The stored int is a position in IPCallTypeValues, and the parsed value at that position
     * selects the label in IPCallTypeEntries. For example, if position 1 holds "2", the summary is
     * entries[2].
     */
    private void updateTypeSummary()
    {
        int position = SettingsStore.getInt2(typeKey);
        String[] entryValues = getResources().getStringArray(R.array.IPCallTypeValues);
        int entryValue = Integer.parseInt(entryValues[position]);
        String[] entries = getResources().getStringArray(R.array.IPCallTypeEntries);
        String entry = entries[entryValue];
        typePreference.setSummary(entry);
    }

    /**
     * Builds the number list from the known call-waiting codes plus one trailing custom slot. If
     * the stored number is non-empty and is not a known code, the custom slot's value is that
     * number, so the list marks it as selected under the custom label; otherwise the value is the
     * label text itself. For example, with 3 codes and a stored custom number, both arrays have
     * length 4 and entryValues[3] is that number.
     */
    private void updateNumberEntries()
    {
        String number = SettingsStore.getString2(numberKey);
        String[] callwaitingCodes = EditorHost.getCallWaitingCodes(this);
        entries = new String[callwaitingCodes.length + 1];
        entryValues = new String[callwaitingCodes.length + 1];
        System.arraycopy(callwaitingCodes, 0, entries, 0, callwaitingCodes.length);
        System.arraycopy(callwaitingCodes, 0, entryValues, 0, callwaitingCodes.length);

        if (!number.equals("") && !EditorHost.isCallWaitingCode(this, number))
        {
            entries[callwaitingCodes.length] = getString(R.string.IPCall_custom_number);
            entryValues[callwaitingCodes.length] = number;
        }
        else
        {
            entries[callwaitingCodes.length] = getString(R.string.IPCall_custom_number);
            entryValues[callwaitingCodes.length] = getString(R.string.IPCall_custom_number);
        }

        // An empty stored number is replaced by the first list value, and that value is written
        // back to SettingsStore so the setting and the summary agree.
        if (number.equals(""))
        {
            SettingsStore.setString(numberKey, entryValues[0]);
            number = entryValues[0];
        }

        numberPreference.setEntries(entries);
        numberPreference.setEntryValues(entryValues);
        numberPreference.setSummary(number);
    }

    private void updateMyProvinceSummary()
    {
        // The summary comes from the operator lookup for this slot and is refreshed when
        // trafficCityKey changes.
        myProvincePreference.setSummary(OperatorLookup.describeOperator(this, simId));
    }

    private void updateExcludeProvinceSummary()
    {
        String province = SettingsStore.getString2(excludeProvinceKey);
        excludeProvincePreference.setSummary(province);
    }

    @Override
    public final void onSettingChanged(SettingEntry entry)
    {
        // Each change refreshes at most one item, and keys of the other slot or unrelated keys
        // fall through with no effect.
        if (entry.matchesKey(typeKey))
        {
            updateTypeSummary();
        }
        else if (entry.matchesKey(numberKey))
        {
            updateNumberEntries();
        }
        else if (entry.matchesKey(trafficCityKey))
        {
            updateMyProvinceSummary();
        }
        else if (entry.matchesKey(excludeProvinceKey))
        {
            updateExcludeProvinceSummary();
        }
        else if (entry.matchesKey(serviceKey))
        {
            updateServiceCheckBox();
        }
    }
}
