/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.zenralix.protocol;

public final class EmptyMessage
{
}
