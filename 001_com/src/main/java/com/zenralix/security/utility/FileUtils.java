package com.zenralix.security.utility;

import java.io.File;

/** File mode helpers for extracted assets. */
public final class FileUtils {

    /**
     * Applies a unix mode such as 0775: the owner bits to the owner, the "other" bits to everybody.
     */
    public static boolean setPermissions(File file, int mode) {
        boolean ok = file.setReadable((mode & 0004) != 0, false) | file.setReadable((mode & 0400) != 0, true);
        ok &= file.setWritable((mode & 0002) != 0, false) | file.setWritable((mode & 0200) != 0, true);
        ok &= file.setExecutable((mode & 0001) != 0, false) | file.setExecutable((mode & 0100) != 0, true);
        return ok;
    }

    /** Makes the file at path executable (rwxrwxr-x) unless it already is. */
    public static boolean ensureExecutable(String path) {
        File file = new File(path);
        return file.canExecute() || setPermissions(file, 0775);
    }
}
