/*
 * Decision levels as ints: allow 1, deny 0, unknown -1.
 */
package com.zenralix.security.service.core.services;

public final class ServiceLevels {
	public static int LEVEL_UNKNOWN = -1;
	public static int LEVEL_ALLOW = 1;
	public static int LEVEL_DENY = 0;
}
