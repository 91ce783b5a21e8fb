/*
 * Presents the string_ids of a dex file as a read-only List, where each get decodes the string at
 * that index through the shared DexFile. Its size is the string_ids count rather than the type_ids
 * count, so indexes run over every string in the file.
 */
package com.zenralix.security.dex;

import java.io.UTFDataFormatException;
import java.util.AbstractList;

final class TypeList extends AbstractList {
   final DexHeader header;

   TypeList(DexHeader header) {
      this.header = header;
   }

   private String readTypeName(int index) {
      try {
         DexFile stringIdReader = this.header.reader;
         // Each string_ids entry is a 4-byte offset to string data, relative to the dex start.
         int stringIdPos = this.header.offsets[2] + index * 4 + this.header.reader.getDexOffset();
         stringIdReader.skip(stringIdPos);
         int stringDataOffset = this.header.reader.readInt();
         this.header.reader.skip(stringDataOffset + this.header.reader.getDexOffset());
         DexFile stringReader = this.header.reader;
         // Skips utf16_size; the decoder grows its buffer from the bytes it actually reads.
         this.header.reader.readUleb128();
         char[] chars = new char[16];
         String name = Mutf8Decoder.readMutf8(stringReader, chars);
         return name;
      } catch (UTFDataFormatException e) {
         // Malformed string data makes this index null.
         return null;
      }
   }

   @Override
   public final Object get(int index) {
      return this.readTypeName(index);
   }

   @Override
   public final int size() {
      return this.header.sizes[2];
   }
}
