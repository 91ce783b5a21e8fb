package com.zenralix.security.service.core;

import com.zenralix.security.service.ResourceIds;

public final class RiskLevel extends ResourceItem
{
    private int descriptionRes;
    static RiskLevel HIGH;
    public static AllRiskLevels ALL_LEVELS;
    static RiskLevel MEDIUM;
    static RiskLevel LOW;
    public static LimitedRiskLevels SOME_LEVELS;

    static {
    	// HIGH, MEDIUM and LOW must exist before the two lists are built, because the list
    	// constructors read these fields. Otherwise the lists would hold nulls. Type ids run from
    	// 3 (high) down to 1 (low).
    	HIGH = new RiskLevel(3, ResourceIds.resourceIdLowerA, ResourceIds.resourceIdLowerB);
        MEDIUM = new RiskLevel(2, ResourceIds.resourceIdLowerC, ResourceIds.resourceIdLowerD);
        LOW = new RiskLevel(1, ResourceIds.resourceIdLowerE, ResourceIds.resourceIdLowerF);
        ALL_LEVELS = new AllRiskLevels();
        SOME_LEVELS = new LimitedRiskLevels();
    }


    private RiskLevel(final int typeId, final int labelRes, final int descriptionRes) {
        super(typeId, labelRes);
        this.descriptionRes = descriptionRes;
    }
}
