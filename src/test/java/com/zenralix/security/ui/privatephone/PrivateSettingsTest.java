package com.zenralix.security.ui.privatephone;

import static org.junit.Assert.assertEquals;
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

    // Job: opened outside the private space, the screen hands over to the unlock screen and leaves
    // the stored settings as they were.
    @Test
    public void openingWithoutAModeKeepsTheStoredSettings() {
        SettingsStore.setBoolean("private_notification_vibrate", true);
        SettingsStore.setString("private_message_ring", "content://settings/system/notification_sound");
        PrivatePhoneState.setMode(0L);
        Robolectric.buildActivity(PrivatePhoneSettingActivity.class).setup().destroy();
        assertTrue(SettingsStore.getBoolean2("private_notification"));
        assertTrue(SettingsStore.getBoolean2("private_notification_vibrate"));
        assertEquals("content://settings/system/notification_sound", SettingsStore.getString2("private_message_ring"));
    }
}
