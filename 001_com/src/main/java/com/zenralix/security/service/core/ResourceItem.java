/*
 * Base for items named by a string resource, pairing an integer type id with a label resource id;
 * subclasses may override getTypeId, as PermissionCategory does to report its mask.
 */
package com.zenralix.security.service.core;

import android.content.Context;

public class ResourceItem
{

    public ResourceItem(int typeId, int labelRes)
    {
        this.typeId = typeId;
        this.labelRes = labelRes;
    }

    protected int typeId;
    protected int labelRes;

    public final CharSequence getLabel(final Context context) {
        return context.getString(this.labelRes);
    }

    public int getTypeId() {
        return this.typeId;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
