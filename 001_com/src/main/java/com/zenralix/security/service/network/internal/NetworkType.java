package com.zenralix.security.service.network.internal;

/**
 * NONETWORK stops the message 1, 2 and 3 polling loops.
 */
public enum NetworkType {
    NONETWORK,
    MOBILENETWORK,
    WIFINETWORK
}
