package com.zenralix.security.service.core.sdk;

/** Told once when a load, unload or start of the HIPS engine has finished. */
public abstract class SdkResultCallback {
    public abstract void onResult(SDKMessage msg, boolean error);
}
