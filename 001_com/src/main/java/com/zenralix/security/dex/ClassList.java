/*
 * Presents the class_defs of a dex file as a read-only List of class descriptors, each computed
 * when requested. Each get walks class_defs, then type_ids, then string_ids through the DexFile
 * held by the DexHeader, so every call moves that single shared reader's position. The list size
 * comes from the class_defs count in the header.
 */
package com.zenralix.security.dex;

import java.io.UTFDataFormatException;
import java.util.AbstractList;

final class ClassList extends AbstractList {
   final DexHeader header;

   ClassList(DexHeader header) {
      this.header = header;
   }

   // Follows class_defs -> type_ids -> string_ids to the class descriptor.
   private String readClassName(int index) {
      try {
         DexFile classDefReader = this.header.reader;
         // class_def items are 32 bytes and begin with the type index; for example, offset 4096
         // and index 2 give 4160, plus the dex offset for an odex.
         int classDefPos = this.header.offsets[7] + index * 32 + this.header.reader.getDexOffset();
         classDefReader.skip(classDefPos);
         int typeIndex = this.header.reader.readInt();
         DexFile typeReader = this.header.reader;
         // type_ids and string_ids entries are 4 bytes each, so each resolved index is scaled by 4
         // and shifted by the same dex offset.
         int typeIdPos = this.header.offsets[3] + typeIndex * 4 + this.header.reader.getDexOffset();
         typeReader.skip(typeIdPos);
         int stringIndex = this.header.reader.readInt();
         DexFile stringIdReader = this.header.reader;
         int stringIdPos = this.header.offsets[2] + stringIndex * 4 + this.header.reader.getDexOffset();
         stringIdReader.skip(stringIdPos);
         int stringDataOffset = this.header.reader.readInt();
         // String data offsets are relative to the dex start, so the dex offset is added here as
         // well.
         this.header.reader.skip(stringDataOffset + this.header.reader.getDexOffset());
         DexFile stringReader = this.header.reader;
         // Skips utf16_size; the decoder grows its buffer from the bytes it actually reads.
         this.header.reader.readUleb128();
         char[] chars = new char[16];
         String name = Mutf8Decoder.readMutf8(stringReader, chars);
         return name;
      } catch (UTFDataFormatException e) {
         // Malformed string data makes this element null instead of failing the whole list.
         return null;
      }
   }

   @Override
   public final Object get(int index) {
      return this.readClassName(index);
   }

   @Override
   public final int size() {
      return this.header.sizes[7];
   }
}
