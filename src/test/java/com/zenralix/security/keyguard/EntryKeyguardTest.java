package com.zenralix.security.keyguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockRecordStore;
import com.zenralix.security.keyguard.data.LockType;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.ui.privatephone.PrivateMainActivity;
import com.zenralix.security.ui.privatephone.PrivatePhoneState;
import com.zenralix.security.ui.privatephone.keyguard.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntryKeyguardTest {

    private static void type(AbsKeyGuardActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.keyguard_passwd)).setText(text);
        ((EditText) activity.findViewById(R.id.keyguard_passwd_again)).setText(text);
        activity.keyguardView.userConfirm();
    }

    // Drags through the given cells of the pattern grid, as a finger does.
    private static void draw(AbsKeyGuardActivity activity, int... cells) {
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.lockPattern);
        float size = (float) Math.min(view.getWidth(), view.getHeight()) / view.getPatternLevel();
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = size * (cells[i] % view.getPatternLevel() + 0.5f);
            float y = size * (cells[i] / view.getPatternLevel() + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static PrivateKeyguardTrainActivity trainPrivate(int type, long account, boolean active) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateKeyguardTrainActivity.class)
                .putExtra("extra_type", type).putExtra("extra_account", account).putExtra("extra_active", active);
        return Robolectric.buildActivity(PrivateKeyguardTrainActivity.class, intent).setup().get();
    }

    // Inserts a password lock record (the first is the main account's, later ones decoys); returns its id.
    private static long insertPasswordRecord(String password) {
        LockRecord record = new LockRecord();
        record.setType(LockType.PASSWD);
        record.setPassword(Base64Codec.md5Hex(password));
        return LockRecordStore.insertRecord(record);
    }

    private static void savePassword(String password) {
        LockRecord record = new LockRecord();
        record.setType(LockType.PASSWD);
        record.setPassword(Base64Codec.md5Hex(password));
        KeyguardDbHelper.saveKeyguard(record);
    }

    // Job: the password set on the train screen is stored hashed and turns use_password on.
    @Test
    public void trainingSavesThePasswordAndTurnsTheLockOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryKeyguardTrainActivity.class)
                .putExtra("extra_type", 2).putExtra("extra_active", true);
        EntryKeyguardTrainActivity activity = Robolectric.buildActivity(EntryKeyguardTrainActivity.class, intent).setup().get();
        type(activity, "1234");
        assertTrue(activity.isFinishing());
        assertTrue(SettingsStore.getBoolean2("use_password"));
        assertTrue(Base64Codec.matchesNumber(KeyguardDbHelper.loadKeyguard().getPassword(), "1234"));
    }

    // Job: the unlock screen keeps the app shut on a wrong entry and reports -1 on the right one.
    @Test
    public void unlockChecksThePasswordAndAnswersTheReceiver() {
        savePassword("4321");
        final int[] result = {99};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                result[0] = code;
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryKeyguardUnlockActivity.class)
                .putExtra("extra_receiver", receiver);
        EntryKeyguardUnlockActivity activity = Robolectric.buildActivity(EntryKeyguardUnlockActivity.class, intent).setup().get();
        type(activity, "0000");
        assertFalse(activity.isFinishing());
        assertEquals(99, result[0]);
        type(activity, "4321");
        assertTrue(activity.isFinishing());
        assertEquals(-1, result[0]);
    }

    @Test
    public void inputLocksAfterTheAllowedWrongTries() {
        savePassword("4321");
        SettingsStore.setInt("keyguard_input_error_time", 3);
        EntryKeyguardUnlockActivity activity = Robolectric.buildActivity(EntryKeyguardUnlockActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            type(activity, "0000");
        }
        assertFalse(AbsKeyGuardActivity.canRetry(activity));
        assertFalse(activity.bottomBar.view.isEnabled());
    }

    @Test
    public void unlockWithoutAStoredLockTurnsTheSettingOff() {
        SettingsStore.setBoolean("use_password", true);
        EntryKeyguardUnlockActivity activity = Robolectric.buildActivity(EntryKeyguardUnlockActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertFalse(SettingsStore.getBoolean2("use_password"));
    }

    // Job: the private space unlock checks every lock record; the matching one's id becomes the mode.
    @Test
    public void privateUnlockOpensTheSpaceOfTheMatchingRecord() {
        insertPasswordRecord("1111");
        long decoyId = insertPasswordRecord("2222");
        PrivatePhoneState.setMode(0);
        PrivateKeyguardUnlockActivity activity = Robolectric.buildActivity(PrivateKeyguardUnlockActivity.class).setup().get();
        type(activity, "2222");
        assertEquals(decoyId, PrivatePhoneState.getMode());
        assertEquals(PrivateMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Job: in a decoy's space, a new account trained with the main account's password or pattern is
    // refused with a message, and nothing is saved.
    @Test
    public void decoyTrainingTheMainPasswordIsRefused() {
        insertPasswordRecord("1111");
        PrivatePhoneState.setMode(insertPasswordRecord("2222"));
        PrivateKeyguardTrainActivity activity = trainPrivate(2, -1L, false);
        type(activity, "1111");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.keyguard_same_as_main), ShadowToast.getTextOfLatestToast());
        assertEquals(2, LockRecordStore.findAll().size());
    }

    @Test
    public void decoyTrainingTheMainPatternIsRefused() {
        PrivateKeyguardTrainActivity first = trainPrivate(1, 1L, true);
        draw(first, 0, 1, 2, 5);
        draw(first, 0, 1, 2, 5);
        assertTrue(first.isFinishing());
        PrivatePhoneState.setMode(insertPasswordRecord("2222"));
        PrivateKeyguardTrainActivity activity = trainPrivate(1, -1L, false);
        draw(activity, 0, 1, 2, 5);
        draw(activity, 0, 1, 2, 5);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.keyguard_same_as_main), ShadowToast.getTextOfLatestToast());
        assertEquals(2, LockRecordStore.findAll().size());
    }
}
