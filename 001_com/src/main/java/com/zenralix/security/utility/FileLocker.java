/*
 * Holds an OS-level file lock on a lock file. In write mode it takes an exclusive lock over the
 * whole file. Otherwise it takes a shared lock on a read-only channel. Failures in the constructor
 * are swallowed and leave no lock held. unlock releases the lock, and finalize releases it too if
 * it was never unlocked.
 */
package com.zenralix.security.utility;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class FileLocker {
    private File lockFile;
    private FileLock lock;

    /**
     * With b true the file opens as "rws" and gets an exclusive lock, since shared is !b. With b
     * false it opens read-only and gets a shared lock, the only kind a read-only channel may take.
     */
    public FileLocker(final File lockFile, final boolean b) {
        super();
        this.lockFile = lockFile;
        try {
            final File lockFile2 = this.lockFile;
            String s;
            if (b) {
                s = "rws";
            }
            else {
                s = "r";
            }
            final FileChannel channel = new RandomAccessFile(lockFile2, s).getChannel();
            this.lock = channel.lock(0L, Long.MAX_VALUE, !b);
        }
        catch (Exception ex) {}
    }

    public FileLocker(final String s, final String s2, final boolean b) {
        // The lock file is named s2 plus ".lock" inside directory s; for example "cache" becomes
        // cache.lock.
        this(new File(s, String.valueOf(s2) + ".lock"), b);
    }

    /**
     * Any exception from release is swallowed, and the field is cleared either way, so finalize
     * will not try to release it again.
     */
    public final void unlock() {
        try {
            this.lock.release();
        }
        catch (Exception ex) {}
        finally {
            this.lock = null;
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        if (this.lock != null) {
            this.unlock();
        }
        super.finalize();
    }
}
