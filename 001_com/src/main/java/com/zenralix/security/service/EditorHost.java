/*
 * Declares a public final class with no fields or methods.
 */
package com.zenralix.security.service;

public final class EditorHost
{
}
