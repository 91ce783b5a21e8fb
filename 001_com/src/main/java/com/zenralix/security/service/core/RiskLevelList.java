/*
 * Wraps a fixed array of risk levels and finds one by its id.
 */
package com.zenralix.security.service.core;

public abstract class RiskLevelList
{

    protected final RiskLevel[] levels;

    RiskLevelList(final RiskLevel... levels) {
        this.levels = levels;
    }

    /**
     * Returns null when the id is absent, for example 2 in SOME_LEVELS.
     */
    public final RiskLevel findByTypeId(final int typeId) {
        for (int i = 0; i < this.levels.length; ++i) {
            if (this.levels[i].getTypeId() == typeId) {
                return this.levels[i];
            }
        }
        return null;
    }
}
