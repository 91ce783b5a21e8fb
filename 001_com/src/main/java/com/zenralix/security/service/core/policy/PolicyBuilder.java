/*
 * Builds a Policy from an action and a list of Limit rules, either through setters and addRules or
 * by reading tagged fields in mergeFromStream, which both (f, i) overrides reach. The rules list
 * is copy-on-write. Bit 2 of bitField means rules is an ArrayList owned by this builder. When that
 * bit is clear, the list may be the empty list, a merged Policy's list or a built Policy's list,
 * so every mutating path copies it first. buildPartial() freezes the list and shares it, while
 * build() and buildParsed add the completeness check.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.n;
import com.a.b.r;
import com.a.b.s;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolicyBuilder extends k {
    /**
     * Starts as ACCEPT, so getAction() returns ACCEPT even when bit 1 is clear.
     */
    private Action action = Action.ACCEPT;
    private int bitField;
    private List rules = Collections.emptyList();

    PolicyBuilder() {
    }

    // Builds the parsed message, reporting missing required fields as a parse error.
    static Policy buildParsed(PolicyBuilder builder) throws n {
        Policy result = builder.buildPartial();
        if (!result.isInitialized()) {
            throw new s().a();
        }
        return result;
    }

    // Reads fields until the end tag or a tag that cannot be skipped.
    private PolicyBuilder mergeFromStream(f input, i registry) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Numbers that forNumber does not know, such as 2, are dropped without setting
                    // bit 1, so any earlier action stays.
                    Action value = Action.forNumber(input.f());
                    if (value != null) {
                        this.bitField |= 1;
                        this.action = value;
                        break;
                    } else {
                        break;
                    }
                case 18:
                    LimitBuilder newBuilder = Limit.newBuilder();
                    input.a(newBuilder, registry);
                    // buildPartial() is used rather than build(), so an incomplete rule is
                    // accepted here and only rejected later by isInitialized().
                    Limit rule = newBuilder.buildPartial();
                    if (rule != null) {
                        if ((this.bitField & 2) != 2) {
                            this.rules = new ArrayList(this.rules);
                            this.bitField |= 2;
                        }
                        this.rules.add(rule);
                        break;
                    } else {
                        throw new NullPointerException();
                    }
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    static PolicyBuilder create() {
        return new PolicyBuilder();
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return mergeFromStream(input, registry);
    }

    public final PolicyBuilder setRules(int index, LimitBuilder value) {
        if ((this.bitField & 2) != 2) {
            this.rules = new ArrayList(this.rules);
            this.bitField |= 2;
        }
        // value.build() throws s for an incomplete rule, and an index outside the current list
        // throws IndexOutOfBoundsException.
        this.rules.set(index, value.build());
        return this;
    }

    public final PolicyBuilder mergeFrom(Policy other) {
        if (other == Policy.getDefaultInstance()) {
            return this;
        }
        if (other.hasAction()) {
            setAction(other.getAction());
        }
        if (!other.rules.isEmpty()) {
            if (this.rules.isEmpty()) {
                // A builder with no rules of its own adopts other's list object and clears bit 2,
                // so the next mutation copies that list instead of changing other.
                this.rules = other.rules;
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.rules = new ArrayList(this.rules);
                    this.bitField |= 2;
                }
                this.rules.addAll(other.rules);
            }
        }
        return this;
    }

    public final PolicyBuilder setAction(Action value) {
        if (value != null) {
            this.bitField |= 1;
            this.action = value;
            return this;
        }
        throw new NullPointerException();
    }

    public final PolicyBuilder addRules(LimitBuilder value) {
        if ((this.bitField & 2) != 2) {
            this.rules = new ArrayList(this.rules);
            this.bitField |= 2;
        }
        this.rules.add(value.build());
        return this;
    }

    public final Limit getRules(int index) {
        return (Limit) this.rules.get(index);
    }

    @Override
    public final k b() {
        super.b();
        this.action = Action.ACCEPT;
        this.bitField &= -2;
        this.rules = Collections.emptyList();
        this.bitField &= -3;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return mergeFromStream(input, registry);
    }

    @Override
    public final k c() {
        // buildPartial() freezes the list and the fresh builder adopts that same list, so both
        // share it until either one mutates it.
        return new PolicyBuilder().mergeFrom(buildPartial());
    }

    public final Policy build() {
        Policy result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new s();
    }

    public final Action getAction() {
        return this.action;
    }

    public final int getRulesCount() {
        return this.rules.size();
    }

    final Policy buildPartial() {
        Policy result = new Policy((char) 0);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        result.action = this.action;
        if ((this.bitField & 2) == 2) {
            // Wrapping the list and clearing bit 2 lets the result share it, and a later addRules
            // copies it first. For example, addRules(a), then buildPartial() giving p, then
            // addRules(b) leaves p with only rule a while the builder holds both rules.
            this.rules = Collections.unmodifiableList(this.rules);
            this.bitField &= -3;
        }
        result.rules = this.rules;
        result.bitField = to_bitField;
        return result;
    }
}
