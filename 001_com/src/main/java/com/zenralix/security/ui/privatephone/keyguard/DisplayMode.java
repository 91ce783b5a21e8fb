/*
 * Three-valued enum with no fields or methods; callers only compare its constants.
 */
package com.zenralix.security.ui.privatephone.keyguard;

public enum DisplayMode
{
    Correct,
    Animate,
    Wrong
}
