package com.zenralix.security.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.zenralix.security.SettingsStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void crashIsKeptAndMovedToTheReportFileOnNextStart() throws Exception {
        final Throwable[] passedOn = new Throwable[1];
        CrashReportHandler handler = new CrashReportHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                passedOn[0] = e;
            }
        });
        IllegalStateException crash = new IllegalStateException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, passedOn[0]);

        Application app = RuntimeEnvironment.getApplication();
        CrashReporter.init(app);
        String report = new String(Files.readAllBytes(new File(app.getFilesDir(), CrashReporter.REPORT_FILE).toPath()));
        assertTrue(report.contains("IllegalStateException: boom"));
        assertNull(SettingsStore.getString2("last_error_report"));
    }

    @Test
    public void parcelledMapComesBackWithEachEntryOnce() {
        IPLinkedStringHashMap map = new IPLinkedStringHashMap();
        map.put("a", new android.content.Intent("x"));
        map.put("b", new android.content.Intent("y"));
        Parcel parcel = Parcel.obtain();
        map.writeToParcel(parcel, 0);
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        IPLinkedStringHashMap back = (IPLinkedStringHashMap) IPLinkedStringHashMap.CREATOR.createFromParcel(parcel);
        assertEquals(2, back.size());
        assertEquals(42, parcel.readInt());
        parcel.recycle();
    }
}
