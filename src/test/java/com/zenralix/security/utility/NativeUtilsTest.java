package com.zenralix.security.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void nativeLibraryReadsThisMachine() throws Exception {
        assertTrue(NativeUtils.getRamTotal() > NativeUtils.getRamFree());
        int usage = NativeUtils.getRamUsagePercent();
        assertTrue(usage > 0 && usage <= 100);

        File dir = folder.newFolder("scan");
        new File(dir, "a.apk").createNewFile();
        new File(dir, "b.txt").createNewFile();
        new File(dir, "sub").mkdir();
        List files = new ArrayList();
        List dirs = new ArrayList();
        NativeUtils.listFiles(dir.getAbsolutePath(), ".apk", files, dirs);
        assertEquals(1, files.size());
        assertTrue(((String) files.get(0)).endsWith("/a.apk"));
        assertEquals(1, dirs.size());
    }
}
