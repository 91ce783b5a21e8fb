/*
 * Empty implementation of m, which Status stores as its internalValueMap.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.m;

final class StatusVerifier implements m {
}
