package com.zenralix.security.service.powerprivacy;

import android.content.Context;

/**
 * Process-wide backup entry set up at application start: remembers the application context and
 * whether this process is the one that serves BackupService (the service process) or a client of
 * it through ServiceCache.
 */
public final class BackupManager {
    private static BackupManager instance;

    final Context context;
    final boolean serviceProcess;

    private BackupManager(Context context, boolean serviceProcess) {
        this.context = context;
        this.serviceProcess = serviceProcess;
    }

    public static void init(Context context, boolean serviceProcess) {
        instance = new BackupManager(context, serviceProcess);
    }
}
