package com.zenralix.security.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DexTest {

    /** An APK holding a classes.dex that defines the given class descriptors (header, ids, class_defs). */
    public static File apkWithClasses(File file, String... classes) throws Exception {
        int n = classes.length, strIds = 0x70, typeIds = strIds + 4 * n, defs = typeIds + 4 * n, data = defs + 32 * n;
        ByteBuffer b = ByteBuffer.allocate(data + 64 * n + 64).order(ByteOrder.LITTLE_ENDIAN);
        b.put("dex\n035\0".getBytes("ISO-8859-1"));
        b.position(0x20); b.putInt(b.capacity()); b.putInt(0x70); b.putInt(0x12345678);
        b.position(0x38); b.putInt(n); b.putInt(strIds); b.putInt(n); b.putInt(typeIds);
        b.position(0x60); b.putInt(n); b.putInt(defs);
        int at = data;
        for (int i = 0; i < n; i++) {
            b.putInt(strIds + 4 * i, at);
            b.putInt(typeIds + 4 * i, i);
            b.putInt(defs + 32 * i, i);
            byte[] s = classes[i].getBytes("UTF-8");
            b.put(at, (byte) s.length);
            for (int k = 0; k < s.length; k++) b.put(at + 1 + k, s[k]);
            at += s.length + 2;
        }
        ZipOutputStream z = new ZipOutputStream(new FileOutputStream(file));
        z.putNextEntry(new ZipEntry("classes.dex"));
        z.write(b.array());
        z.close();
        return file;
    }

    // Job: the dex reader lists the class names of an APK's classes.dex.
    @Test
    public void readsClassNamesFromAnApk() throws Exception {
        File apk = apkWithClasses(new File(RuntimeEnvironment.getApplication().getCacheDir(), "d.apk"),
                "Lcom/example/Main;", "Lcom/ads/sdk/Banner;");
        DexFile dex = new DexFile(apk.getAbsolutePath());
        assertFalse(dex.isOdex());
        DexHeader header = new DexHeader(dex);
        assertEquals(2, header.classes.size());
        assertEquals("Lcom/ads/sdk/Banner;", header.classes.get(1));
        assertEquals("Lcom/example/Main;", header.types.get(0));
        dex.close();
    }
}
