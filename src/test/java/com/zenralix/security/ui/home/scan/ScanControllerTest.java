package com.zenralix.security.ui.home.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenralix.security.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanControllerTest {

    static class Recorder implements ScanListener {
        final List<String> events = new ArrayList<String>();
        int lastScore = -1;

        public void onStart2() { events.add("start"); }
        public void onProgress(int score, int max, String detail) { lastScore = score; }
        public void onCancel() { events.add("cancel"); }
        public void onFinish() { events.add("finish"); }
    }

    /** Runs a scan on its own thread, as the loader does, while the main looper delivers replies. */
    static ArrayList scan(final ScanController controller, final ScanListener listener) throws Exception {
        final ArrayList[] result = new ArrayList[1];
        Thread thread = new Thread(new Runnable() {
            public void run() {
                result[0] = controller.scan(RuntimeEnvironment.getApplication(), listener);
            }
        });
        thread.start();
        for (int i = 0; i < 400 && thread.isAlive(); i++) {
            ShadowLooper.idleMainLooper();
            thread.join(50);
        }
        assertFalse(thread.isAlive());
        return result[0];
    }

    @Test
    public void oneTapCheckRunsItsScannersToAStoredScore() throws Exception {
        Recorder recorder = new Recorder();
        ArrayList items = scan(new ScanController(), recorder);
        assertEquals("[start, finish]", recorder.events.toString());
        int score = SettingsStore.getInt2("scan_record");
        assertEquals(recorder.lastScore, score);
        assertTrue(score >= 0 && score <= 100);
        assertTrue(SettingsStore.getLong2("scan_time") > 0);
        assertFalse(items.isEmpty());
    }

    @Test
    public void stoppedCheckReportsCancelAndKeepsTheOldScore() throws Exception {
        final ScanController controller = new ScanController();
        // A scan resets the stop flag when it starts, so the stop comes with its first progress.
        Recorder stopping = new Recorder() {
            public void onProgress(int score, int max, String detail) { controller.stop(); }
        };
        scan(controller, stopping);
        assertEquals(-1, SettingsStore.getInt2("scan_record"));
        assertEquals("[start, cancel]", stopping.events.toString());
    }
}
