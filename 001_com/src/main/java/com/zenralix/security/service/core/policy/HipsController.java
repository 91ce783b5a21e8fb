/*
 * Declares the per-package checks a caller can ask of this service over Binder: phone calls, SMS
 * sends, network connections, location providers and numbered events, each answered as a boolean,
 * plus three void methods that store or set policy data and two getters.
 * HipsControllerStub.onTransact maps each transaction code to one of these methods and reads its
 * arguments in declaration order.
 */
package com.zenralix.security.service.core.policy;

import android.os.IInterface;

import java.util.List;

/**
 * Binder interface served by HipsControllerStub, which maps each method to a fixed transaction
 * code. storeRecord, setPolicyWithNote and setPolicyFlags return nothing, and no reply is written for
 * them.
 */
public interface HipsController extends IInterface {
    boolean checkCallNumber(String packageName, String pattern, int mode);

    boolean checkSendTextSms(String packageName, String pattern, String direction, String protocol, int mode);

    boolean checkSendDataSms(String packageName, String groupId, String artifactId, int mode, byte[] signature, int signatureLength);

    /**
     * Handled as transaction 20; each byte array is followed by a separate length int, and both
     * reach the method exactly as the caller sent them.
     */
    boolean checkNetworkConnect(String packageName, int version, int configId, int category, int format, byte[] payload, int payloadLength, byte[] metadata, int metadataLength, byte[] signature);

    boolean checkEvent25(String packageName, int flag);

    boolean checkEvent24(String packageName, int flag);

    boolean checkLocationProvider(String packageName, String resource);

    boolean checkEvent13(String packageName, int flag);

    boolean checkEvent4(String packageName);

    boolean checkEvent16(String packageName);

    boolean checkEvent22(String packageName);

    boolean checkEvent19(String packageName);

    boolean checkEvent23(String packageName);

    boolean checkEvent18(String packageName);

    boolean checkEvent6(String packageName);

    boolean checkEvent20(String packageName);

    boolean checkEvent7(String packageName);

    boolean checkEvent5(String packageName);

    boolean checkEvent21(String packageName);

    boolean checkEvent8(String packageName);

    void setPolicyFlags(String packageName, int code);

    void storeRecord(String packageName, long timestamp, int code, byte[] data);

    boolean checkCallUri(String packageName, String pattern, int mode);

    boolean checkSendSms(String packageName, String pattern, String direction, String protocol, int mode);

    void setPolicyWithNote(String packageName, int code, String detail);

    /**
     * Handled as transaction 29; the array is written to the reply as it is, so a null return
     * reaches the caller as a null array.
     */
    byte[] getKeyBytes();

    /**
     * Raw List, written with Parcel.writeList, so each element must be a type Parcel can write.
     */
    List getPackageData(String str);

    boolean checkEvent31(String packageName, int allowed, int denied, int blocked);

    boolean checkOperation(String packageName, int index, boolean enabled);

    boolean checkSendRawSms(String packageName, byte[] data, byte[] signature, int algorithm);
}
