/*
 * Empty implementation of m; Action keeps one instance in internalValueMap.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.m;

final class ActionValueMap implements m {
    ActionValueMap() {
    }
}
