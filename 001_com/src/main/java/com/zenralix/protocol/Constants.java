/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenralix.protocol;

public final class Constants {}
