package com.zenralix.security.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.config.ConfigPreferences;
import com.zenralix.security.service.SecurityService;
import com.zenralix.security.service.battery.data.BatteryConfigContract;
import com.zenralix.security.service.battery.data.BatteryModeContract;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.CallLogColumns;
import com.zenralix.security.service.privatephone.ContactColumns;
import com.zenralix.security.service.privatephone.PrivateDatabaseHelper;
import com.zenralix.security.service.protocol.BackupService;
import com.zenralix.security.service.protocol.PrefixContextFactory;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackupActivity screen;

    @Before
    public void openScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
        waitFor(0);
    }

    // Runs the UI thread until the screen lists count backups and shows no progress.
    private void waitFor(int count) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (screen.backupFiles.size() == count && !screen.progressDialog.isShowing())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("backups listed: " + screen.backupFiles.size());
    }

    private void newBackup(String name) {
        screen.findViewById(R.id.action_button).performClick();
        BaseAlertDialog dialog = (BaseAlertDialog) ShadowDialog.getLatestDialog();
        if (name != null)
            ((TextView) dialog.findViewById(R.id.path_input)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // Taps the first listed backup and confirms its restore.
    private void restoreFirstListed() {
        ListView list = list(screen.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // A private contact row as the private space stores it: name and number encrypted.
    private static ContentValues privateContact() throws Exception {
        ContentValues contact = new ContentValues();
        contact.put("name", Base64Codec.encrypt("Alice".getBytes()));
        contact.put("number", Base64Codec.encrypt("5550100".getBytes()));
        contact.put("uid", 1);
        return contact;
    }

    private static ListView list(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    private List<String> listed() {
        ListView list = list(screen.getWindow().getDecorView());
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((BackupEntry) list.getAdapter().getItem(i)).file.getName());
        Collections.sort(names);
        return names;
    }

    private static int[] batteryState(Application app) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("battery.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT (SELECT capacity FROM BatteryConfig), switches, cfg_bright FROM BatteryMode"
                + " ORDER BY _id LIMIT 1", null);
        c.moveToFirst();
        int[] state = { c.getInt(0), c.getInt(1), c.getInt(2) };
        c.close();
        db.close();
        return state;
    }

    // Job: backups made from the screen are written to the backup folder and listed.
    @Test
    public void twoNewBackupsAreListedAndAnEmptyNameFails() {
        newBackup("first.bak");
        waitFor(1);
        assertEquals(app.getString(R.string.backup_done), ShadowToast.getTextOfLatestToast());
        newBackup("second.bak");
        waitFor(2);
        assertEquals(Arrays.asList("first.bak", "second.bak"), listed());
        // the app's own backups are shown under their label
        for (Object entry : screen.backupFiles)
            assertTrue(((BackupEntry) entry).label.endsWith(
                    "(" + app.getString(R.string.backup_device) + ", " + LBEApplication.versionName + ")"));

        // the suggested name never overwrites a backup made in the same minute
        newBackup(null);
        waitFor(3);
        newBackup(null);
        waitFor(4);

        newBackup(" ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());
    }

    // Job: a listed backup restored from the screen brings back the settings, a battery mode and
    // the capacity at the app's next start.
    @Test
    public void restoringAListedBackupBringsBackItsSettingsAtTheNextStart() {
        SettingsStore.setInt("notify_security_event", 2);
        ContentValues capacity = new ContentValues();
        capacity.put("capacity", 1500);
        app.getContentResolver().update(BatteryConfigContract.CONTENT_URI, capacity, null, null);
        int[] saved = batteryState(app);
        newBackup("first.bak");
        waitFor(1);

        SettingsStore.setInt("notify_security_event", 0);
        capacity.put("capacity", 2600);
        app.getContentResolver().update(BatteryConfigContract.CONTENT_URI, capacity, null, null);
        ContentValues mode = new ContentValues();
        mode.put("switches", 6);
        mode.put("cfg_bright", 200);
        app.getContentResolver().update(BatteryModeContract.CONTENT_URI, mode, null, null);
        assertEquals(2600, batteryState(app)[0]);

        restoreFirstListed();
        waitFor(1);
        assertEquals(app.getString(R.string.backup_restore_done), ShadowToast.getTextOfLatestToast());
        // the service stops and the app closes, to start again with the restored files
        assertEquals(SecurityService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // What LBEApplication does first at its next start.
        BackupService.restore(app);
        int[] restored = batteryState(app);
        assertEquals(saved[0], restored[0]);
        assertEquals(saved[1], restored[1]);
        assertEquals(saved[2], restored[2]);
        assertEquals("2", ConfigPreferences.createCrossProcess(app).getString("notify_security_event", null));
    }

    // Job: a restored backup brings back the private contacts as they were stored, and their calls
    // still belong to them.
    @Test
    public void restoringABackupBringsBackThePrivateContactsAndTheirCalls() throws Exception {
        ContentValues contact = privateContact();
        ContentValues call = new ContentValues();
        call.put("contact", ContentUris.parseId(app.getContentResolver().insert(ContactColumns.CONTENT_URI, contact)));
        call.put("date", 1000L);
        app.getContentResolver().insert(CallLogColumns.CONTENT_URI, call);
        newBackup("first.bak");
        waitFor(1);

        restoreFirstListed();
        waitFor(1);
        BackupService.restore(app);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("lbesec_privatephone.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT name, number FROM private_contact", null);
        assertTrue(c.moveToFirst());
        assertEquals("Alice", new String(Base64Codec.decrypt(c.getBlob(0))));
        assertEquals("5550100", new String(Base64Codec.decrypt(c.getBlob(1))));
        c.close();
        c = db.rawQuery("SELECT private_contact._id FROM private_call JOIN private_contact ON contact = private_contact._id", null);
        assertEquals(1, c.getCount());
        c.close();
        db.close();
    }

    // Job: a restore whose private rows cannot be written is reported as failed.
    @Test
    public void aRestoreThatCannotWriteThePrivateRowsIsReportedAsFailed() throws Exception {
        ContentValues contact = privateContact();
        app.getContentResolver().insert(ContactColumns.CONTENT_URI, contact);
        newBackup("first.bak");
        waitFor(1);
        // the disk is full when the restore clears the prepared private contacts
        SQLiteDatabase prepared = new PrivateDatabaseHelper(PrefixContextFactory.create(app, "backup_")).getWritableDatabase();
        prepared.insert("private_contact", null, contact);
        prepared.execSQL("CREATE TRIGGER full BEFORE DELETE ON private_contact BEGIN SELECT RAISE(FAIL, 'database or disk is full'); END");
        prepared.close();

        restoreFirstListed();
        waitFor(1);
        assertEquals(app.getString(R.string.backup_restore_failed), ShadowToast.getTextOfLatestToast());
    }
}
