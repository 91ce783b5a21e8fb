package com.zenralix.security.service.core.sdk.mode;

import com.zenralix.security.service.core.sdk.loader.SecurityLoader;

import java.util.List;

/** The HIPS modes (loader names) this device can start: those whose engine files are in place. */
public final class HipsModes {
    private HipsModes() {
    }

    public static List getSupportedModes() {
        return SecurityLoader.availableLoaders();
    }
}
