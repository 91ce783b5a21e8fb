package com.zenralix.security.service.optimizer;

/** Told of each package or path CacheCleaner scans; returning true stops the scan. */
public interface CacheCleanCallback
{
    boolean onScanPath(String path);
}
