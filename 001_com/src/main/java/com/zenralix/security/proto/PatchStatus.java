package com.zenralix.security.proto;

/** State of the root-free patch on RootFreeActivity; the screen keeps it but reads no member of it. */
public final class PatchStatus {
}
