/*
 * Settings menu for phone features. onCreate builds five rows: four open another activity and one
 * toggles a vibration setting. A list click looks up the entry at that position and either
 * launches its intent or flips the "phone_called_vibrate" setting. While the activity is between
 * onStart and onStop it listens to SettingsStore, so a change to that key refreshes the vibrate
 * row's check mark.
 */
package com.zenralix.security.ui.phone2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.phone.CommonNumberCategoryActivity;
import com.zenralix.security.ui.phone.IPCallSettingActivity;
import com.zenralix.security.ui.phone.MissCallAlertActivity;
import com.zenralix.security.ui.phone.TelephonyLocalActivity;
import com.zenralix.security.ui.widgets.GenericListItem;
import com.zenralix.security.ui.widgets.ListViewEx;

import java.util.ArrayList;
import java.util.List;

public class PhoneEnhanceActivity extends LBEActionBarActivity implements AdapterView.OnItemClickListener,
        SettingListener {

    private ListViewEx listView;
    /**
     * Holds the rows in display order; onItemClick indexes it by list position, so the list must
     * present rows in the order they are added below.
     */
    List entries;
    private EntryAdapter adapter;

    private ActivityEntry ipCallEntry = new ActivityEntry();
    private ActivityEntry telephonyEntry = new ActivityEntry();
    private ActivityEntry commonNumberEntry = new ActivityEntry();
    private ActivityEntry missCallEntry = new ActivityEntry();
    /**
     * This row has no intent, which is what routes its click to the toggle branch.
     */
    private ActivityEntry vibrateEntry = new ActivityEntry();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        entries = new ArrayList();

        // The first four rows share the same setup: a title, show options 68 with the same image
        // button drawable, touch disabled on the item view, and an intent to a target activity.
        ipCallEntry.title = getString(2131231889);
        ipCallEntry.view = new GenericListItem(this);
        ipCallEntry.view.updateShowOptions(68);
        ipCallEntry.view.setImageButtonImage(getResources().getDrawable(2130837804));
        ipCallEntry.view.getTextView1().setText(ipCallEntry.title);
        ipCallEntry.view.enableTouchEvent(false);
        ipCallEntry.intent = new Intent(this, IPCallSettingActivity.class);

        telephonyEntry.title = getString(2131231890);
        telephonyEntry.view = new GenericListItem(this);
        telephonyEntry.view.updateShowOptions(68);
        telephonyEntry.view.setImageButtonImage(getResources().getDrawable(2130837804));
        telephonyEntry.view.getTextView1().setText(telephonyEntry.title);
        telephonyEntry.view.enableTouchEvent(false);
        telephonyEntry.intent = new Intent(this, TelephonyLocalActivity.class);

        commonNumberEntry.title = getString(2131231816);
        commonNumberEntry.view = new GenericListItem(this);
        commonNumberEntry.view.updateShowOptions(68);
        commonNumberEntry.view.setImageButtonImage(getResources().getDrawable(2130837804));
        commonNumberEntry.view.getTextView1().setText(commonNumberEntry.title);
        commonNumberEntry.view.enableTouchEvent(false);
        commonNumberEntry.intent = new Intent(this, CommonNumberCategoryActivity.class);

        missCallEntry.title = getString(2131231891);
        missCallEntry.view = new GenericListItem(this);
        missCallEntry.view.updateShowOptions(68);
        missCallEntry.view.setImageButtonImage(getResources().getDrawable(2130837804));
        missCallEntry.view.getTextView1().setText(missCallEntry.title);
        missCallEntry.view.enableTouchEvent(false);
        missCallEntry.intent = new Intent(this, MissCallAlertActivity.class);

        vibrateEntry.title = getString(2131231892);
        vibrateEntry.view = new GenericListItem(this);
        // Show options 260 with a check state take the place of the image button used by the
        // navigation rows.
        vibrateEntry.view.updateShowOptions(260);
        // The check mark starts from the stored setting.
        vibrateEntry.view.setChecked(SettingsStore.getBoolean2("phone_called_vibrate"));
        vibrateEntry.view.getTextView1().setText(vibrateEntry.title);
        vibrateEntry.view.enableTouchEvent(false);

        // Order added: IP call, local telephony, common numbers, missed-call alert, vibrate. This
        // is positions 0 to 4.
        entries.add(ipCallEntry);
        entries.add(telephonyEntry);
        entries.add(commonNumberEntry);
        entries.add(missCallEntry);
        entries.add(vibrateEntry);

        listView = new ListViewEx(this);
        adapter = new EntryAdapter(this);
        listView.setAdapter(adapter);
        listView.getListView().setOnItemClickListener(this);

        actionBarView.setTitle(getString(2131231888));
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Launching takes priority: any entry with an intent opens it, and only the vibrate row
        // reaches the toggle.
        ActivityEntry entry = (ActivityEntry) entries.get(position);
        if (entry.intent != null) {
            startActivity(entry.intent);
        } else if (entry == vibrateEntry) {
            // Writes the inverted value; the check mark is not changed here but through
            // onSettingChanged when SettingsStore notifies listeners.
            boolean enabled = !SettingsStore.getBoolean2("phone_called_vibrate");
            SettingsStore.setBoolean("phone_called_vibrate", enabled);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so changes are reflected only between onStart and onStop.
        SettingsStore.addListener(this);
    }

    @Override
    protected void onStop() {
        SettingsStore.removeListener(this);
        super.onStop();
    }

    @Override
    public final void onSettingChanged(SettingEntry entry) {
        // Other keys are ignored; the row is re-read from the store rather than from the entry
        // passed in.
        if (entry.matchesKey("phone_called_vibrate")) {
            vibrateEntry.view.setChecked(SettingsStore.getBoolean2("phone_called_vibrate"));
            adapter.notifyDataSetChanged();
        }
    }
}
