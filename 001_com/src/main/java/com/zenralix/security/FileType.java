/*
 * Enumerates the kinds of file a FileInfo entry can be tagged with.
 */
package com.zenralix.security;

public enum FileType {
   ELF,
   JAR,
   DATABASE,
   JSON,
   RAW,
   ANY;
}
