/*
 * A package-private implementation of com.a.b.m with no members of its own; ChannelType keeps one
 * instance in a static field.
 */
package com.zenralix.security.service.messages;

final class ChannelTypeMap implements com.a.b.m {
	ChannelTypeMap() {}
}
