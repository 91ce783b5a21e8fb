/*
 * Reads the fixed header at the start of a dex image and keeps the size and offset of each section
 * for ClassList and TypeList. It creates both lists, and they read lazily through the same
 * DexFile. The constructor seeks to the dex offset and reads the magic, checksum, signature, file
 * size, header size and endian tag, then the section size and offset pairs in header order.
 */
package com.zenralix.security.dex;

import java.util.Arrays;
import java.util.List;

public final class DexHeader {
   public List classes;
   public List types;
   // "dex\n035\0"
   private final byte[] dexMagic;
   private byte[] magic;
   private int checksum;
   private byte[] signature;
   private int fileSize;
   private int headerSize;
   private int endianTag;
   private int endianConstant;
   private int reverseEndianConstant;
   int[] sizes;
   int[] offsets;
   DexFile reader;

   public DexHeader(DexFile dexFile) {
      byte[] expectedMagic = new byte[]{(byte)100, (byte)101, (byte)120, (byte)10, (byte)48, (byte)51, (byte)53, (byte)0};
      this.dexMagic = expectedMagic;
      this.magic = new byte[8];
      this.checksum = 0;
      this.signature = new byte[20];
      this.fileSize = 0;
      this.headerSize = 0;
      this.endianTag = 0;
      this.endianConstant = 305419896;
      this.reverseEndianConstant = 2018915346;
      // Each array has nine slots; the map section has only an offset, so sizes[1] stays 0.
      this.sizes = new int[9];
      this.offsets = new int[9];
      this.classes = new ClassList(this);
      this.types = new TypeList(this);
      this.reader = dexFile;
      // Moves to the dex start, which is 0 for a plain dex and the stored offset for an odex.
      dexFile.skip(dexFile.getDexOffset());
      dexFile.read(this.magic);
      // Java asserts run only when assertions are enabled; otherwise reading continues whatever
      // the bytes are.
      assert Arrays.equals(this.magic, this.dexMagic) : "Not a DEX file";
      this.checksum = dexFile.readInt();
      dexFile.read(this.signature);
      this.fileSize = dexFile.readInt();
      this.headerSize = dexFile.readInt();
      this.endianTag = dexFile.readInt();
      assert this.endianTag == this.endianConstant : "Byteorder NOT in little endian";
      // Index 0: link, 1: map (offset only), 2: string_ids, 3: type_ids, 4: proto_ids,
      // 5: field_ids, 6: method_ids, 7: class_defs, 8: data.
      this.readSize(0);
      // These calls must follow the on-disk field order exactly, because each readInt consumes the
      // next four bytes.
      this.readOffset(0);
      this.readOffset(1);
      this.readSize(2);
      this.readOffset(2);
      this.readSize(3);
      this.readOffset(3);
      this.readSize(4);
      this.readOffset(4);
      this.readSize(5);
      this.readOffset(5);
      this.readSize(6);
      this.readOffset(6);
      this.readSize(7);
      this.readOffset(7);
      this.readSize(8);
      this.readOffset(8);
   }

   private void readSize(int index) {
      this.sizes[index] = this.reader.readInt();
   }

   private void readOffset(int index) {
      this.offsets[index] = this.reader.readInt();
   }
}
