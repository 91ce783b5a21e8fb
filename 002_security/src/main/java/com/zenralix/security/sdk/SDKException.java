package com.zenralix.security.sdk;

/** A failure of the SDK: the app's services are missing or refused a request. */
public class SDKException extends Exception {
    public SDKException(String message) {
        super(message);
    }

    public SDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
