/*
 * Holds an immutable list of Policy rules with no presence bits: a(output) writes each rule under
 * number 1 in list order and c() sums and caches their sizes. parseFrom fills a RuleListBuilder
 * from bytes, takes buildPartial and refuses the result with the exception built by com.a.b.s
 * unless every rule passes Policy.isInitialized.
 */
package com.zenralix.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RuleList extends com.a.b.j
{

    static {
        RuleList rulelist = new RuleList((byte) 0);
        DEFAULT_INSTANCE = rulelist;
        // An empty list is the default, and it writes nothing and passes isInitialized.
        rulelist.rules = Collections.emptyList();
    }

    private RuleList() {
        super((byte) 0);
    }

    private RuleList(byte noInit) {
    }

    RuleList(char marker) {
        this();
    }

    public static RuleList parseFrom(byte[] data)
            throws com.a.b.n {
        RuleListBuilder rulelistbuilder = (RuleListBuilder) (new RuleListBuilder()).a(data);
        RuleList rulelist = rulelistbuilder.buildPartial();
        if (!rulelist.isInitialized()) {
            throw (new com.a.b.s()).a();
        } else {
            return rulelist;
        }
    }

    public static RuleList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void a(com.a.b.g output)
            throws IOException {
        c();
        for (int i = 0; i < rules.size(); i++) {
            output.a(1, (com.a.b.q) rules.get(i));
        }
    }

    @Override
    public final int c() {
        int j = memoizedSerializedSize;
        if (j == -1) {
            j = 0;
            for (int i = 0; i < rules.size(); i++) {
                j += com.a.b.g.b(1, (com.a.b.q) rules.get(i));
            }

            memoizedSerializedSize = j;
        }
        return j;
    }

    /**
     * Returns the stored list itself without copying.
     */
    public final List getRulesList() {
        return rules;
    }

    public final boolean isInitialized() {
        byte byte0 = memoizedIsInitialized;
        if (byte0 == -1) {
            // An empty list passes; any rule failing its own check, such as one without a name,
            // caches 0 and fails the whole list.
            for (int i = 0; i < rules.size(); i++) {
                if (!((Policy) rules.get(i)).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }

            memoizedIsInitialized = 1;
            return true;
        } else {
            return byte0 == 1;
        }
    }

    private static final RuleList DEFAULT_INSTANCE;

    List rules;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
}
