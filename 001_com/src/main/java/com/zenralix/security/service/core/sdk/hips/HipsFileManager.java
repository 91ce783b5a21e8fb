package com.zenralix.security.service.core.sdk.hips;

import android.content.Context;

import java.io.File;

/** The engine's private folder (app_hips): policy stores, signature list, crash log. */
public final class HipsFileManager {
    private final File hipsDir;

    public HipsFileManager(Context context) {
        hipsDir = context.getDir("hips", Context.MODE_PRIVATE);
    }

    public void ensureInstalled() {
        if (!hipsDir.exists())
            hipsDir.mkdirs();
    }

    public File getHipsDir() {
        return hipsDir;
    }
}
