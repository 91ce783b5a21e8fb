/*
 * Holds an Action and an ordered list of Limit rules; only the action has a presence bit, bit 1 of
 * bitField. parseFrom turns bytes into a Policy through PolicyBuilder and rejects any result that
 * fails isInitialized(). Serialization writes the action's number when it is present and then
 * every rule in list order. The size is computed once and cached in memoizedSerializedSize.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.g;
import com.a.b.j;
import com.a.b.n;
import com.a.b.q;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Policy extends j {
    private static final Policy DEFAULT_INSTANCE;
    Action action;
    int bitField;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Raw list whose elements are Limit, so getRules and the write paths cast them.
     * PolicyBuilder.buildPartial assigns its own list here directly.
     */
    List rules;

    static {
        Policy instance = new Policy((byte) 0);
        DEFAULT_INSTANCE = instance;
        // The default instance has action ACCEPT but bitField 0, so hasAction() is false and the
        // instance is not complete.
        instance.action = Action.ACCEPT;
        instance.rules = Collections.emptyList();
    }

    private Policy() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private Policy(byte noInit) {
    }

    Policy(char unused) {
        this();
    }

    public static Policy parseFrom(byte[] data) throws n {
        return PolicyBuilder.buildParsed((PolicyBuilder) PolicyBuilder.create().a(data));
    }

    public static Policy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PolicyBuilder newBuilder() {
        return PolicyBuilder.create();
    }

    @Override
    public final void a(g output) throws IOException {
        c();
        if ((this.bitField & 1) == 1) {
            output.b(1, this.action.getNumber());
        }
        for (int i = 0; i < this.rules.size(); i++) {
            output.a(2, (q) this.rules.get(i));
        }
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField & 1) == 1) {
            size2 = 0 + g.d(1, this.action.getNumber());
        }
        for (int i = 0; i < this.rules.size(); i++) {
            size2 += g.b(2, (q) this.rules.get(i));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public final boolean hasAction() {
        return (this.bitField & 1) == 1;
    }

    public final Action getAction() {
        return this.action;
    }

    public final int getRulesCount() {
        return this.rules.size();
    }

    public final Limit getRules(int index) {
        // An index outside 0..getRulesCount()-1 makes the list throw IndexOutOfBoundsException.
        return (Limit) this.rules.get(index);
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Requires the action and every rule to be complete; an empty rule list passes. For
        // example, one rule missing enabled makes the whole Policy incomplete.
        if (!hasAction()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getRulesCount(); i++) {
            if (!((Limit) this.rules.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final PolicyBuilder toBuilder() {
        return PolicyBuilder.create().mergeFrom(this);
    }
}
