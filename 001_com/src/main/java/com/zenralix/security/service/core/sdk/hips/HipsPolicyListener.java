package com.zenralix.security.service.core.sdk.hips;

/** The app side of the engine's policy stores (migrations of the older stores). */
public interface HipsPolicyListener extends HipsConfig {
}
