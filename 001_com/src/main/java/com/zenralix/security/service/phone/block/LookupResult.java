/*
 * Holds a category answer for a number; MiuiQueryTask fills it and saveResult caches it.
 */
package com.zenralix.security.service.phone.block;

public final class LookupResult {
    public int categoryId;

    public String categoryTitle;

    /**
     * 标记次数
     */
    public int count;
}
