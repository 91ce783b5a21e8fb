package com.zenralix.security;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.plugin.PluginManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests of the jobs that reach the stand-in server (stubs/server) share: waiting while the
 * main looper runs for what the app's threads and the server do, the downloads, what the server kept, and the
 * tap on an action bar item by its label.
 */
public final class StubServerRuns {
    private StubServerRuns() {
    }

    /**
     * The downloads, as SecurityService.onCreate starts them, over this test's application: the
     * download and plugin managers that an earlier test's application made are dropped first.
     */
    public static DownloadHelper startDownloads(Context app) {
        ReflectionHelpers.setStaticField(DownloadHelper.class, "downloadManager", null);
        ReflectionHelpers.setStaticField(PluginManager.class, "instance", null);
        DownloadHelper downloads = new DownloadHelper(app);
        downloads.start();
        return downloads;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 300 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            reached = done.getAsBoolean();
        }
        assertTrue(reached);
    }

    /** The content of a file that the server kept under received/<kind> and that holds the text, or null. */
    public static String received(String kind, String text) throws IOException {
        File[] files = new File(System.getProperty("stub.server.dir", "target/stub-server"), "received/" + kind).listFiles();
        if (files != null)
            for (File file : files) {
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (content.contains(text))
                    return content;
            }
        return null;
    }

    /** Taps the action item whose label is this text (the button that holds the label). */
    public static boolean tapAction(View view, CharSequence label) {
        if (view instanceof TextView && label.toString().equals(((TextView) view).getText().toString())) {
            for (View button = view; button != null;
                    button = button.getParent() instanceof View ? (View) button.getParent() : null)
                if (button.getId() == R.id.action_button)
                    return button.performClick();
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (tapAction(((ViewGroup) view).getChildAt(i), label))
                    return true;
        return false;
    }
}
