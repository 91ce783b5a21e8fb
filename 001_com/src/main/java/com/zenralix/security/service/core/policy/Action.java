/*
 * Maps three actions to fixed integers and back: getNumber gives 1, -1 or 0, and forNumber
 * reverses that mapping.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.m;

public enum Action {
    ACCEPT(1),
    REJECT(-1),
    CUSTOM(0);
    
    private static m internalValueMap = new ActionValueMap();
    private final int number;

    private Action(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return this.number;
    }

    /**
     * Any other number, such as 2, yields null, so callers must check the result before using it.
     */
    public static Action forNumber(int value) {
        switch (value) {
            case 0:
                return CUSTOM;
            case 1:
                return ACCEPT;
            case -1:
                return REJECT;
            default:
                return null;
        }
    }
}
