package com.zenralix.security.service.core.sdk.hips;

import com.zenralix.security.service.core.policy.ScanResult;

/** Brings the stored trust list (ScanResult) up to date; may return a new one. */
public interface HipsTransform {
    ScanResult transform(ScanResult scanResult);
}
