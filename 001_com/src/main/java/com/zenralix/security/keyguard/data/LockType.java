/*
 * Lock kinds a LockRecord can hold; NONE is the default.
 */
package com.zenralix.security.keyguard.data;

public enum LockType {
    NONE, PATTERN, PASSWD, QA, FACEREC
}
