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
     * package is unsigned or cannot be read or verified: when any entry outside META-INF/ is altered, has no
     * certificate or another one than the others.
     */
    public static String forPath(String path) {
        try (java.util.jar.JarFile jar = new java.util.jar.JarFile(path)) {
            String signer = null;
            for (java.util.jar.JarEntry entry : java.util.Collections.list(jar.entries())) {
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
                // The certificates of an entry are known once it has been read to its end.
                try (java.io.InputStream in = jar.getInputStream(entry)) {
                    in.readAllBytes();
                }
                String digest = digest(entry.getCertificates()[0].getEncoded());
                if (signer != null && !signer.equals(digest)) return null;
                signer = digest;
            }
            return signer;
        } catch (Exception e) {
            return null;
        }
    }
}
