package com.zenralix.security.service.permcache;

import com.zenralix.protocol.Policy;
import com.zenralix.protocol.Quota;
import com.zenralix.security.service.manager.permission.PermissionInfo;

/**
 * The server's recommendation for one package, as permission masks: the permissions it advises
 * to deny, mode 1 (the record's field 2, readMask) and to allow, mode 3 (field 3, writeMask), with
 * a reason text per permission flag (the entries). matchPackages narrows both masks to the
 * permissions the package holds.
 */
final class CachedPolicy extends PermissionInfo {

    CachedPolicy(Policy policy) {
        readMask = (int) policy.getStartTime();
        writeMask = (int) policy.getEndTime();
        for (Object entry : policy.getEntriesList())
            labels.put((int) ((Quota) entry).getValue(), ((Quota) entry).getName());
    }
}
