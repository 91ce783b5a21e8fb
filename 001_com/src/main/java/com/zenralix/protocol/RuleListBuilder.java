/*
 * Collects Policy rules for a RuleList, reading them from input one nested PolicyBuilder at a
 * time. Bit 1 of bitField0_ means rules is a private ArrayList this builder may change; without it
 * the list is copied before the next add, so the empty list or a list shared with a built RuleList
 * is never changed. buildPartial wraps the list unmodifiable, clears the bit and shares the list
 * with the new RuleList.
 */
package com.zenralix.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleListBuilder extends com.a.b.k
{

    RuleListBuilder() {
        rules = Collections.emptyList();
    }

    // Reads rule entries until the end of input or a tag that cannot be skipped
    private RuleListBuilder mergeFromStream(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        while (true) {
            int i = input.a();
            switch (i) {
                case 0:
                    return this;

                case 10:
                    // Each rule is taken with buildPartial, so an incomplete Policy is accepted
                    // here and only caught when RuleList.isInitialized runs.
                    PolicyBuilder policybuilder = Policy.newBuilder();
                    input.a(policybuilder, extensionRegistry);
                    Policy policy = policybuilder.buildPartial();
                    if (policy == null) {
                        throw new NullPointerException();
                    }
                    if ((bitField0_ & 1) != 1) {
                        rules = new ArrayList(rules);
                        bitField0_ |= 1;
                    }
                    rules.add(policy);
                    break;

                default:
                    if (!input.b(i)) {
                        return this;
                    }
                    break;
            }
        }
    }

    final RuleList buildPartial() {
        RuleList rulelist = new RuleList('\0');
        int i = bitField0_;
        if ((bitField0_ & 1) == 1) {
            rules = Collections.unmodifiableList(rules);
            // Clearing the bit after wrapping makes a later add on this builder copy the list
            // first, so the built RuleList keeps its contents.
            bitField0_ = -2 & bitField0_;
        }
        rulelist.rules = rules;
        return rulelist;
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        rules = Collections.emptyList();
        bitField0_ = -2 & bitField0_;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final com.a.b.k c() {
        RuleListBuilder rulelistbuilder = new RuleListBuilder();
        RuleList rulelist = buildPartial();
        // The fresh builder starts with an empty list, so it adopts the snapshot's list by
        // reference and clears bit 1, making its next add copy the list first.
        if (rulelist != RuleList.getDefaultInstance() && !rulelist.rules.isEmpty()) {
            if (rulelistbuilder.rules.isEmpty()) {
                rulelistbuilder.rules = rulelist.rules;
                rulelistbuilder.bitField0_ = -2 & rulelistbuilder.bitField0_;
            } else {
                if ((rulelistbuilder.bitField0_ & 1) != 1) {
                    rulelistbuilder.rules = new ArrayList(rulelistbuilder.rules);
                    rulelistbuilder.bitField0_ |= 1;
                }
                rulelistbuilder.rules.addAll(rulelist.rules);
            }
        }
        return rulelistbuilder;
    }

    private int bitField0_;
    private List rules;
}
