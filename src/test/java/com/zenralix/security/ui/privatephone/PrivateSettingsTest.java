package com.zenralix.security.ui.privatephone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;

import com.zenralix.security.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivateSettingsTest {
    @After
    public void leavePrivateSpace() {
        PrivatePhoneState.setMode(0L);
    }

    // Job: the private notification box first shows the setting's default (on), and a tap turns it off.
    @Test
    public void notificationBoxStartsFromTheDefault() {
        PrivatePhoneState.setMode(1L);
        PrivatePhoneSettingActivity activity = Robolectric.buildActivity(PrivatePhoneSettingActivity.class).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) activity.findPreference("private_notification");
        assertTrue(SettingsStore.getBoolean2("private_notification"));
        assertTrue(box.isChecked());
        activity.getPreferenceScreen().onItemClick(null, null, 1, 1);
        assertFalse(box.isChecked());
        assertFalse(SettingsStore.getBoolean2("private_notification"));
    }
}
