/*
 * Defines the three risk levels with ids 3, 2 and 1, plus the two level lists built from them.
 */
package com.zenralix.security.service.core;

import com.zenralix.security.R;

public final class RiskLevel extends ResourceItem
{
    private int descriptionRes;
    static RiskLevel HIGH;
    public static AllRiskLevels ALL_LEVELS;
    static RiskLevel MEDIUM;
    static RiskLevel LOW;
    public static LimitedRiskLevels SOME_LEVELS;

    static {
    	// The levels must be created before the lists, because the list constructors capture these
    	// fields; in the reverse order the lists would hold nulls.
    	HIGH = new RiskLevel(3, R.string.risk_high, R.string.risk_high_desc);
        MEDIUM = new RiskLevel(2, R.string.risk_medium, R.string.risk_medium_desc);
        LOW = new RiskLevel(1, R.string.risk_low, R.string.risk_low_desc);
        ALL_LEVELS = new AllRiskLevels();
        SOME_LEVELS = new LimitedRiskLevels();
    }


    private RiskLevel(final int typeId, final int labelRes, final int descriptionRes) {
        super(typeId, labelRes);
        this.descriptionRes = descriptionRes;
    }
}
