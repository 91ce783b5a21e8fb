/*
 * Host callback that receives an int memory figure after a grid cell is removed.
 */
package com.zenralix.security.ui.desktop;

public interface MemoryUsageCallback {
    public abstract void onMemoryUsageChange(int i);
}
