package com.zenralix.security.service.core.policy;

import android.os.IInterface;

import java.util.List;

/**
 * Binder interface served by HipsControllerStub, which maps each method to a fixed transaction
 * code. recordEvent, reportViolation and notifyChange return nothing, and no reply is written for
 * them.
 */
public interface HipsController extends IInterface {
    boolean addRule(String packageName, String pattern, int mode);

    boolean addScopedRule(String packageName, String pattern, String direction, String protocol, int mode);

    boolean addSignedRule(String packageName, String groupId, String artifactId, int mode, byte[] signature, int signatureLength);

    /**
     * Each length travels beside its byte array rather than being taken from it, so callers supply
     * both.
     */
    boolean applyConfig(String packageName, int version, int configId, int category, int format, byte[] payload, int payloadLength, byte[] metadata, int metadataLength, byte[] signature);

    boolean checkFlag(String packageName, int flag);

    boolean clearFlag(String packageName, int flag);

    boolean grantAccess(String packageName, String resource);

    boolean hasFlag(String packageName, int flag);

    boolean isAllowed(String packageName);

    boolean isBlacklisted(String packageName);

    boolean isHidden(String packageName);

    boolean isIgnored(String packageName);

    boolean isLocked(String packageName);

    boolean isMonitored(String packageName);

    boolean isProtected(String packageName);

    boolean isQuarantined(String packageName);

    boolean isSuspended(String packageName);

    boolean isTrusted(String packageName);

    boolean isUnlocked(String packageName);

    boolean isWhitelisted(String packageName);

    void notifyChange(String packageName, int code);

    void recordEvent(String packageName, long timestamp, int code, byte[] data);

    boolean removeRule(String packageName, String pattern, int mode);

    boolean removeScopedRule(String packageName, String pattern, String direction, String protocol, int mode);

    void reportViolation(String packageName, int code, String detail);

    byte[] getSnapshot();

    List getRulesFor(String str);

    boolean setCounters(String packageName, int allowed, int denied, int blocked);

    boolean setRuleEnabled(String packageName, int index, boolean enabled);

    boolean verifySignature(String packageName, byte[] data, byte[] signature, int algorithm);
}
