package com.zenralix.security.ui.privacy;

import static com.zenralix.security.StubServerRuns.received;
import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenralix.security.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HIPS → root-free: the stand-in patch server (stubs/server) answers with a patch, which is written and checked. */
@RunWith(RobolectricTestRunner.class)
public class RootFreeActivityTest {

    @Test
    public void patchAnswerIsWrittenAndReady() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device: its system settings provider, an APK that still holds its classes.dex
        File apk = new File(app.getCacheDir(), "SettingsProvider.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex\n035\0".getBytes());
        }
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.settings";
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = provider.packageName;
        provider.applicationInfo.sourceDir = apk.getPath();
        provider.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(provider);

        RootFreeActivity rootFree = Robolectric.buildActivity(RootFreeActivity.class).setup().get();
        waitFor(() -> rootFree.getString(R.string.rootfree_patch_ready).equals(rootFree.messageView.getText().toString()));

        File patch = rootFree.getFileStreamPath("lbe_patch");
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(patch.getPath(), PackageManager.GET_META_DATA);
        assertEquals("com.android.providers.settings", info.packageName);
        assertEquals(3, info.applicationInfo.metaData.getInt("LBE_PATCH_VERSION"));
        assertEquals(3, rootFree.patchResponse.getCount());
        // the server kept the request: the device's model and the provider's file
        assertNotNull(received("rootfree", Build.MODEL));
        assertNotNull(received("rootfree", apk.getPath()));
    }

    /** The patch package and its MD5 come in the answer itself, so the request goes over https. */
    @Test
    public void patchIsAskedForOverHttps() throws Exception {
        List<URI> routed = new CopyOnWriteArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                routed.add(uri);
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            patchAnswerIsWrittenAndReady();
        } finally {
            ProxySelector.setDefault(system);
        }
        assertTrue(routed.toString(), routed.stream().anyMatch(uri -> "/rf/p4".equals(uri.getPath())));
        assertTrue(routed.toString(), routed.stream().filter(uri -> "/rf/p4".equals(uri.getPath()))
                .allMatch(uri -> "https".equals(uri.getScheme())));
    }
}
