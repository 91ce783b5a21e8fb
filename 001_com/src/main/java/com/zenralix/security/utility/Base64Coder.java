/*
 * Shared output state for both coders: the buffer they fill and how many bytes were written.
 */
package com.zenralix.security.utility;

abstract class Base64Coder {
    public byte[] buffer;
    public int bufferLength;
}
