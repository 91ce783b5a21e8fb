/*
 * Implements com.a.b.m with no members of its own; BlockPointType keeps one instance in a static
 * field.
 */
package com.zenralix.security.service.adblock;

final class BlockPointTypeMap
	implements com.a.b.m
{
}
