/*
 * Has no members of its own; Verdict keeps one instance in its static parser field.
 */
package com.zenralix.security.service.messages;

final class VerdictParser
   implements com.a.b.m
{
}
