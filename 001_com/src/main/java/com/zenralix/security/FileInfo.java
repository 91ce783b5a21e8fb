package com.zenralix.security;

/**
 * One entry of FileRegistry: a packaged asset of a given type, its version (a changed version
 * makes ResourceUnpacker extract it again) and an optional value text.
 */
public final class FileInfo {
   public final FileType type;
   public final String name;
   public final int version;
   public final String value;

   public FileInfo(FileType type, String name, int version) {
      this(type, name, version, null);
   }

   public FileInfo(FileType type, String name, int version, String value) {
      this.type = type;
      this.name = name;
      this.version = version;
      this.value = value;
   }
}
