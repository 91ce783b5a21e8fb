/*
 * Declares a final class with no fields, methods or state, which cannot be subclassed.
 */
package com.zenralix.security;

public final class EmptyHolder
{
}
