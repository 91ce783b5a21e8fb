package com.zenralix.security.service.manager.permission;

/**
 * A recommended permission setting for one app, as masks of permission flags: readMask the
 * permissions to set to mode 1, writeMask those to set to mode 3 (see the softmanager's
 * PermissionSaveTask). PermissionCache.matchPackages hands these out.
 */
public class PermissionInfo
{
    public int readMask;
    public int writeMask;
    /** The server's reason text per permission flag, shown beside the recommendation. */
    public final java.util.HashMap<Integer, String> labels = new java.util.HashMap<Integer, String>();
}
