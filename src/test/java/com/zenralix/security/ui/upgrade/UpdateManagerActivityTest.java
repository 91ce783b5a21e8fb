package com.zenralix.security.ui.upgrade;

import static com.zenralix.security.StubServerRuns.startDownloads;
import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.TaskService;
import com.zenralix.security.ui.download.DownloadPromptActivity;
import com.zenralix.security.ui.home.AboutActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * About → check for updates, against the stand-in update server (stubs/server): the list shows the
 * server's newer virus pattern, a tap downloads it, and TaskService takes it into the engine; the
 * server's newer app version is downloaded and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerActivityTest {

    @Test
    public void updateCheckListsTheNewerPatternAndATapBringsItToTaskService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadHelper downloads = startDownloads(app);
        // the pattern the app ships (assets/avlm.sig)
        SettingsStore.setString("virus_pattern_ver", "20130812.e");

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView menu = about.findViewById(R.id.about_listview);
        menu.performItemClick(null, 0, 0);
        UpdateManagerActivity updates = Robolectric
                .buildActivity(UpdateManagerActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        waitFor(() -> updates.updateDialog.isShowing());

        UpdateItem virus = UpdateManagerActivity.virusUpdateItem;
        assertTrue(virus.enabled);
        assertEquals("20261120.b", virus.status);

        updates.updateDialog.getListView().performItemClick(null, updates.items.indexOf(virus), 0);
        ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadPromptActivity.class.getName(),
                shadowOf(updates).getNextStartedActivity().getComponent().getClassName());

        Intent[] patternUpdate = new Intent[1];
        waitFor(() -> {
            // the services started meanwhile, as the system would see them: TaskService's is the one
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
                if (i.getComponent() != null && TaskService.class.getName().equals(i.getComponent().getClassName()))
                    patternUpdate[0] = i;
            return patternUpdate[0] != null;
        });
        assertEquals("com.zenralix.security.scanservice.action_update_virus_pattern", patternUpdate[0].getAction());
        Robolectric.buildService(TaskService.class, patternUpdate[0]).create().startCommand(0, 1);
        waitFor(() -> "20261120.b".equals(SettingsStore.getString2("virus_pattern_ver")));
        // the list reloads on the version change: it shows the new version, and nothing newer is offered
        waitFor(() -> "20261120.b".equals(UpdateManagerActivity.virusUpdateItem.summary)
                && !UpdateManagerActivity.virusUpdateItem.enabled);
        downloads.stop();
    }

    @Test
    public void updateCheckOffersTheNewerAppAndUpdateHandsItsPackageToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadHelper downloads = startDownloads(app);
        UpdateManagerActivity updates = Robolectric.buildActivity(UpdateManagerActivity.class).setup().get();
        waitFor(() -> updates.updateDialog.isShowing());

        // the server's app version (stubs/server/data/app)
        UpdateItem self = UpdateManagerActivity.appUpdateItem;
        assertTrue(self.enabled);
        assertEquals("1.1.0", self.status);
        updates.updateDialog.getListView().performItemClick(null, updates.items.indexOf(self), 0);
        shadowOf(Looper.getMainLooper()).idle();
        BaseAlertDialog offer = (BaseAlertDialog) ShadowDialog.getLatestDialog();
        TextView title = offer.findViewById(R.id.alertTitle);
        assertEquals("Version 1.1.0 (important)\nhttp://downloads.example/files/app.apk", title.getText().toString());
        assertTrue(title.getLineCount() > 1);
        Button update = offer.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Update", update.getText().toString());
        update.performClick();

        Intent[] install = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction()))
                    install[0] = i;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(1010000, app.getPackageManager().getPackageArchiveInfo(install[0].getData().getPath(), 0).versionCode);
        downloads.stop();
    }

    @Test
    public void notificationForAComponentWithNothingToInstallShowsNoDialog() throws Exception {
        // 3: the adware pattern, which the server has no newer version of; 2: the privacy space plugin, not installed
        for (int component : new int[] { 3, 2 }) {
            Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), UpdateManagerActivity.class)
                    .putExtra("com.zenralix.security.extra_show_component", component);
            UpdateManagerActivity updates = Robolectric.buildActivity(UpdateManagerActivity.class, fromNotification).setup().get();
            ShadowDialog.reset();
            waitFor(() -> !updates.items.isEmpty());
            assertFalse(UpdateManagerActivity.adblockUpdateItem.enabled);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
