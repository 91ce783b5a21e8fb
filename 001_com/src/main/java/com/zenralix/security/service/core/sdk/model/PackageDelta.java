/*
 * Tracks edits to a Policy message. Its rules are Limit entries pairing a uid value with an
 * enabled flag, edited in a builder while the original stays as the baseline. setUid updates or
 * appends a rule, then classifies the uid as added or modified against the baseline; setAction
 * sets the action and the changed flag. reset commits the builder as the new baseline and clears
 * all tracking.
 */
package com.zenralix.security.service.core.sdk.model;

import com.a.b.n;
import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.policy.Limit;
import com.zenralix.security.service.core.policy.LimitBuilder;
import com.zenralix.security.service.core.policy.Policy;
import com.zenralix.security.service.core.policy.PolicyBuilder;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Wrapper object for wire object, used for updating.
 */
public final class PackageDelta
{
    private Policy delegate;
    private PolicyBuilder modeCache;
    private boolean changed;
    private HashSet addedUids;
    private HashSet removedUids;
    private HashSet modifiedUids;

    public PackageDelta(Policy limitMap)
    {
        super();
        delegate = limitMap;
        modeCache = delegate.toBuilder();
        addedUids = new HashSet();
        removedUids = new HashSet();
        modifiedUids = new HashSet();
    }

    public PackageDelta(byte[] bytes) throws n
    {
        this(Policy.parseFrom(bytes));
    }

    /**
     * Called after the builder is updated. It scans the baseline rules and reads
     * them from the baseline policy. A uid not found there is recorded as added.
     */
    private void recordUid(long uid, boolean enabled)
    {
        int i;
        for(i = 0; i < delegate.getRulesCount(); ++i) {
            Limit uidRule = delegate.getRules(i);
            if(uidRule.getValue() == uid) {
                removedUids.remove(Long.valueOf(uid));
                // A baseline uid counts as modified only while its flag differs from the baseline.
                // Example: baseline uid 7 is enabled; setUid(7, false) adds 7 to modifiedUids, and
                // setUid(7, true) removes it again.
                if(enabled == uidRule.getEnabled()) {
                    modifiedUids.remove(Long.valueOf(uid));
                }
                else {
                    modifiedUids.add(Long.valueOf(uid));
                }

                return;
            }
        }

        // A uid absent from the baseline stays in addedUids on later calls; the set holds it once.
        addedUids.add(Long.valueOf(uid));
    }

    /**
     * n indexes the builder's rules and must be below getUidCount().
     */
    public final long getUid(int n) {
        return modeCache.getRules(n).getValue();
    }

    public final Action getAction() {
        return modeCache.getAction();
    }

    /**
     * Only the first rule with a matching value is touched, and it is rebuilt only if its flag
     * differs; recordUid runs either way, so the delta sets stay current.
     */
    public final void setUid(long uid, boolean enabled) {
        int i;
        for(i = 0; i < modeCache.getRulesCount(); ++i) {
            Limit rule = modeCache.getRules(i);
            if(rule.getValue() != uid) {
                continue;
            }

            if(enabled != rule.getEnabled()) {
                LimitBuilder ruleBuilder = rule.toBuilder();
                ruleBuilder.setEnabled(enabled);
                modeCache.setRules(i, ruleBuilder);
            }

            this.recordUid(uid, enabled);
            return;
        }

        LimitBuilder newRule = Limit.newBuilder();
        newRule.setValue(uid);
        newRule.setEnabled(enabled);
        modeCache.addRules(newRule);

        this.recordUid(uid, enabled);
    }

    public final void setAction(Action action) {
        // changed reflects only the action; uid edits are tracked in the sets and never set this
        // flag.
        boolean differs = action != delegate.getAction() ? true : false;
        changed = differs;
        modeCache.setAction(action);
    }

    public final int getUidCount() {
        return modeCache.getRulesCount();
    }

    public final void updateUid(long uid, boolean enabled) {
        this.setUid(uid, enabled);
    }

    public final boolean isEnabled(int index) {
        return modeCache.getRules(index).getEnabled();
    }

    public final HashMap getUidMap() {
        HashMap result = new HashMap();
        int i;
        for(i = 0; i < modeCache.getRulesCount(); ++i) {
            Limit rule = modeCache.getRules(i);
            // If two rules share a value, the later rule's flag wins in the map.
            result.put(Long.valueOf(rule.getValue()), Boolean.valueOf(rule.getEnabled()));
        }

        return result;
    }

    public final byte[] toBytes() {
        return modeCache.build().b();
    }

    public final void reset() {
        // Builds first, then takes a new builder from the built baseline, so later recordUid calls
        // compare against the committed rules.
        delegate = modeCache.build();
        modeCache = delegate.toBuilder();
        addedUids.clear();
        removedUids.clear();
        modifiedUids.clear();
        changed = false;
    }

    public final boolean isChanged() {
        return changed;
    }

    public final HashSet getAddedUids() {
        return addedUids;
    }

    public final HashSet getRemovedUids() {
        return removedUids;
    }

    public final HashSet getModifiedUids() {
        return modifiedUids;
    }
}
