/*
 * Tracks edits to a Verdict message against its baseline. The original message stays in delegate
 * while changes go into a builder, and sets record which ids and names were added or removed
 * relative to the baseline. applyChanges only appends entries the builder lacks, setMode updates
 * the status and the changed flag, and toBytes serializes the builder. reset makes the builder's
 * state the new baseline and empties the tracking sets.
 */
package com.zenralix.security.service.core.sdk.model;

import com.a.b.n;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.policy.Verdict;
import com.zenralix.security.service.core.policy.VerdictBuilder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public final class OpsDelta
{
    private Verdict delegate;
    private VerdictBuilder modeCache;
    private HashSet addedOps;
    private HashSet addedPackages;
    private boolean changed;
    private HashSet removedOps;
    private HashSet removedPackages;

    public OpsDelta(Verdict policy)
    {
        super();
        delegate = policy;
        modeCache = delegate.toBuilder();
        addedOps = new HashSet();
        removedOps = new HashSet();
        addedPackages = new HashSet();
        removedPackages = new HashSet();
    }

    public OpsDelta(byte[] bytes) throws n
    {
        this(Verdict.parseFrom(bytes));
    }

    public final Status getMode()
    {
        return modeCache.getStatus();
    }

    public final void setMode(Status mode)
    {
        modeCache.setStatus(mode);
        // changed compares only the latest status with the baseline, so setting the baseline
        // status again clears it.
        boolean v = mode != delegate.getStatus() ? true : false;
        changed = v;
    }

    /**
     * Each op and each package name is first searched linearly in the builder and skipped if
     * present. Otherwise it is appended, and recorded as added only if the baseline also lacks it.
     * Example: baseline ids {1, 2} with newOps {2, 5} appends 5, and addedOps becomes {5}.
     */
    public final void applyChanges(int[] newOps, Collection packages)
    {
        int[] ops = newOps;
        int opCount = ops.length;
        int opIndex;
        for(opIndex = 0; opIndex < opCount; ++opIndex) {
            int op = ops[opIndex];
            boolean present = false;
            int index;
            for(index = 0; true; ++index) {
                if(index >= modeCache.getIdCount()) {
                } else if(modeCache.getId(index) == op) {
                    present = true;
                } else {
                    continue;
                }

                break;
            }

            if(present) {
            }
            else {
                modeCache.addId(op);
                int originalIndex;
                // The loop body is empty: it stops at the first baseline index holding op, or at
                // the count when op is absent.
                for(originalIndex = 0; originalIndex < delegate.getIdCount() && delegate.getId(originalIndex) != op; ++originalIndex) {
                }

                if(originalIndex >= delegate.getIdCount()) {
                    addedOps.add(Integer.valueOf(op));
                    removedOps.remove(Integer.valueOf(op));
                }
            }
        }

        Iterator iterator = packages.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                return;
            }

            // Elements of packages are cast to String, so any other element type throws
            // ClassCastException.
            Object pkg = iterator.next();
            boolean pkgPresent = false;
            int nameIndex;
            for(nameIndex = 0; true; ++nameIndex) {
                if(nameIndex >= modeCache.getNameCount()) {
                } else if(!((String)pkg).equals(modeCache.getName(nameIndex))) {
                    continue;
                } else {
                    pkgPresent = true;
                }

                break;
            }

            if(pkgPresent) {
                continue;
            }

            modeCache.addName(((String)pkg));
            for(nameIndex = 0; nameIndex < delegate.getNameCount(); ++nameIndex) {
                if(((String)pkg).equals(delegate.getName(nameIndex))) {
                    break;
                }
            }

            if(nameIndex >= delegate.getNameCount()) {
                addedPackages.add(pkg);
                removedPackages.remove(pkg);
            }
        }
    }

    public final int getOpCount()
    {
        return modeCache.getIdCount();
    }

    public final HashSet getPackageSet()
    {
        // Copies the builder's id list, not its names, into a new set.
        return new HashSet(modeCache.getIdList());
    }

    /**
     * Empties the added sets and marks every baseline id and name as removed; the builder is not
     * changed.
     */
    public final void clearDelta()
    {
        addedOps.clear();
        removedOps.clear();
        addedPackages.clear();
        removedPackages.clear();
        
        int i;
        for(i = 0; i < delegate.getIdCount(); ++i) {
            removedOps.add(Integer.valueOf(delegate.getId(i)));
        }

        for(i = 0; i < delegate.getNameCount(); ++i) {
            removedPackages.add(delegate.getName(i));
        }
    }

    public final void reset()
    {
        // The builder is built into the new baseline first, and a fresh builder is taken from it,
        // so later edits compare against the committed state.
        delegate = modeCache.build();
        modeCache = delegate.toBuilder();
        changed = false;
        addedOps.clear();
        removedOps.clear();
        addedPackages.clear();
        removedPackages.clear();
    }

    public final byte[] toBytes()
    {
        return modeCache.build().b();
    }

    public final boolean isChanged()
    {
        return changed;
    }

    public final HashSet getAddedOps()
    {
        // Returns the live set, not a copy, so changes made by the caller alter the tracked delta.
        return addedOps;
    }

    public final HashSet getRemovedOps()
    {
        return removedOps;
    }

    public final HashSet getAddedPackages()
    {
        return addedPackages;
    }

    public final HashSet getRemovedPackages()
    {
        return removedPackages;
    }
}
