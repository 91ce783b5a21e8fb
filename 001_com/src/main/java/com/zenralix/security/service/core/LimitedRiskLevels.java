/*
 * List of only the high and low risk levels, without medium.
 */
package com.zenralix.security.service.core;

public final class LimitedRiskLevels extends RiskLevelList
{

    LimitedRiskLevels() {
        super(new RiskLevel[] { RiskLevel.HIGH, RiskLevel.LOW });
    }
}
