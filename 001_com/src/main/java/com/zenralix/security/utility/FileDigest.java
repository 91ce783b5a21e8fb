package com.zenralix.security.utility;

import java.security.MessageDigest;

/** MD5 digests as lower-case hex strings, used as map keys. */
public final class FileDigest {
    public static String digest(byte[] data) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** MD5 of a file's content as lower-case hex, or null when it cannot be read. */
    public static String forFile(java.io.File file) {
        try {
            return digest(java.nio.file.Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 of a package's signing certificate as lower-case hex, read from its JAR signature, or null when the
     * package is unsigned or cannot be read or verified.
     */
    public static String forPath(String path) {
        try (java.util.jar.JarFile jar = new java.util.jar.JarFile(path)) {
            java.util.jar.JarEntry entry = jar.getJarEntry("AndroidManifest.xml");
            // The certificates of an entry are known once it has been read to its end.
            try (java.io.InputStream in = jar.getInputStream(entry)) {
                in.readAllBytes();
            }
            return digest(entry.getCertificates()[0].getEncoded());
        } catch (Exception e) {
            return null;
        }
    }
}
