package com.zenralix.security.service.core.sdk.model;

import com.a.b.n;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.policy.PageInfoBuilder;
import com.zenralix.security.service.core.policy.Quota;

/**
 * Edits a Quota through a builder copy. Each permission flag owns a 2-bit mode slot in a packed
 * long, so flags are expected to be single bits.
 */
public final class OpModes
{
    private Quota delegate;
    private PageInfoBuilder modeCache;
    private boolean changed;
    private int allowedMask;
    private int ignoredMask;
    private int changedMask;

    public OpModes(Quota policy)
    {
        super();
        delegate = policy;
        modeCache = delegate.toBuilder();
    }

    public OpModes(byte[] bytes) throws n
    {
        this(Quota.parseFrom(bytes));
    }

    // Each permission bit owns a 2-bit mode slot in the packed value.
    private static int extractMode(long mask, int uid)
    {
        // Example: flag 0x8 has 3 trailing zeros, so shift is 6 and the mode is bits 6 and 7.
        return (int) (mask >> (2 * Integer.numberOfTrailingZeros(uid)) & 3);
    }

    private int modeOf(int uid)
    {
        return OpModes.extractMode(modeCache.getOffset(), uid);
    }

    public final int getUid()
    {
        return modeCache.getCount();
    }

    /**
     * When enabled, an unknown permission or one with no granted flags yields 3, and a stored 0
     * falls back to its granted flags. When disabled, a stored 0 falls back to the risk level, or 3
     * if the permission is unknown.
     */
    public final int getMode(int uid)
    {
        int result;
        if(modeCache.getEnabled()) {
            Permission permission = Permission.getAllPermissions().findPermission(uid);
            if(permission == null || permission.getGrantedFlags() == 0) {
                result = 3;
            }
            else {
                result = this.modeOf(uid);
                if(result == 0) {
                    result = permission.getGrantedFlags();
                }
            }
        }
        else {
            Permission fallback = null;
            result = this.modeOf(uid);
            if(result == 0) {
                int res = 3;
                fallback = Permission.getAllPermissions().findPermission(uid);
                if(fallback != null) {
                    res = fallback.getRiskLevel();
                }

                return res;
            }
        }

        return result;
    }

    public final int getMode(Permission permission)
    {
        return this.getMode(permission.getTypeId());
    }

    public final void setMode(int asb, int mode) {
        int shift = 2 * Integer.numberOfTrailingZeros(asb);
        // The mode is masked to two bits before it is placed in the slot.
        long bits = modeCache.getOffset() & (~(3L << shift)) | (((long)mode) & 3) << shift;
        // Allowed flags skip change tracking. Otherwise the changed bit follows whether the mode
        // differs from the baseline's amount field.
        if((asb & allowedMask) == 0) {
            if(mode == OpModes.extractMode(delegate.getAmount(), asb)) {
                changedMask &= (~asb);
            }
            else {
                changedMask |= asb;
            }
        }

        modeCache.setOffset(bits);
    }

    public final void setMode(Permission permission, int mode) {
        this.setMode(permission.getTypeId(), mode);
    }

    public final void setEnabled(boolean enabled) {
        // Reflects only whether enabled differs from the baseline's active flag.
        boolean differs = enabled ^ delegate.getActive();
        changed = differs;
        modeCache.setEnabled(enabled);
    }

    public final boolean isEnabled() {
        return modeCache.getEnabled();
    }

    public final boolean isAllowedMask(int mask) {
        // Tests against the builder's count field, which allow() ORs into.
        return (mask & modeCache.getCount()) != 0 ? true : false;
    }

    public final boolean isAllowed(Permission permission) {
        return this.isAllowedMask(permission.getTypeId());
    }

    /**
     * ORs the flags of every known permission whose effective mode, fallbacks included, equals
     * mode.
     */
    public final int getMaskForMode(int mode) {
        int result = 0;
        for(Permission permission : Permission.getAllPermissions().getPermissions()) {
            if(this.getMode(permission.getTypeId()) == mode) {
                result |= permission.getTypeId();
            }
        }

        return result;
    }

    public final byte[] toBytes() {
        return modeCache.build().b();
    }

    public final void reset() {
        // The builder becomes the baseline, and all masks and the changed flag are cleared.
        delegate = modeCache.build();
        changed = false;
        changedMask = 0;
        ignoredMask = 0;
        allowedMask = 0;
        modeCache = delegate.toBuilder();
    }

    public final void allow(int mask) {
        // Moves the flags out of the changed and ignored masks into allowed. setMode then stops
        // tracking them until reset.
        changedMask &= (~mask);
        allowedMask |= mask;
        ignoredMask &= (~mask);
        modeCache.setCount((modeCache.getCount() | (mask)));
    }

    public final boolean isChanged() {
        return changed;
    }

    public final int getAllowedMask() {
        return allowedMask;
    }

    public final int getIgnoredMask() {
        return ignoredMask;
    }

    public final int getChangedMask() {
        return changedMask;
    }

    /** Whether the package has its own mode stored for this permission flag. */
    public final boolean hasMode(int op) {
        return modeOf(op) != 0;
    }

    /** Whether the package holds this permission flag at all. */
    public final boolean hasOp(int op) {
        return (getUid() & op) != 0;
    }

    /** A package holding none of the watched permissions. */
    public final boolean isUnset() {
        return getUid() == 0;
    }

    /** Trusted (enabled) packages are not written to the event log. */
    public final boolean isLoggingDisabled() {
        return isEnabled();
    }

    /** Counts the flag as changed even when its mode ends up equal to the baseline. */
    public final void markChanged(int mask) {
        changedMask |= mask;
        changed = true;
    }

    /** Sets mode on every permission flag in mask; setMode takes one flag at a time. */
    public final void setOp(int mask, int mode) {
        for (int rest = mask; rest != 0; rest &= rest - 1)
            setMode(Integer.lowestOneBit(rest), mode);
    }
}
