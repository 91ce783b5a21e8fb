/*
 * Holds one user mark, a number and its category, which MarkUploadTask serialises for upload.
 */
package com.zenralix.security.service.phone.block;

public final class LookupMark {
    public String phone;

    /**
     * 标记类别
     */
    public int categoryId;

    /**
     * 标记类别名称
     */
    public String categoryTitle;
}
