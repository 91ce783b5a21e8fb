/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenralix.security.service.adblock;

public final class AdwareDbHelper
{
}
