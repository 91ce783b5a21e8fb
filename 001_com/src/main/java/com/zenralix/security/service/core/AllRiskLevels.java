/*
 * Fixed list of all three risk levels, ordered high, medium, low.
 */
package com.zenralix.security.service.core;

public final class AllRiskLevels extends RiskLevelList
{

    AllRiskLevels() {
        super(new RiskLevel[] { RiskLevel.HIGH, RiskLevel.MEDIUM, RiskLevel.LOW });
    }
}
