/*
 * Maps the three verdict states to their wire numbers -1, 0 and 1, and back again.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.m;

public enum Status {
    WHITELISTED(-1),
    OVERLAYED(0),
    BLOCKED(1);

    private static m internalValueMap;
    private final int number;

    static {
        Status.internalValueMap = new StatusVerifier();
    }

    Status(final int number) {
        this.number = number;
    }

    /**
     * Any number other than -1, 0 or 1 yields null, which VerdictBuilder treats as an unknown
     * value and skips.
     */
    public static Status forNumber(final int n) {
        switch (n) {
            default: {
                return null;
            }
            case 1: {
                return Status.BLOCKED;
            }
            case 0: {
                return Status.OVERLAYED;
            }
            case (-1): {
                return Status.WHITELISTED;
            }
        }
    }

    public final int getNumber() {
        return this.number;
    }
}
