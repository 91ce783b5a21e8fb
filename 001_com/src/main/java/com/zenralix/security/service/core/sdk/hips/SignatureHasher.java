package com.zenralix.security.service.core.sdk.hips;

import android.content.pm.Signature;

import java.security.MessageDigest;

/** MD5 over a package's signing certificates, as lower-case hex; "" when there are none. */
public final class SignatureHasher {
    private SignatureHasher() {
    }

    public static String hash(Signature[] signatures) {
        if (signatures == null || signatures.length == 0)
            return "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            for (Signature s : signatures)
                md.update(s.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest())
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
