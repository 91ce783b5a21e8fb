/*
 * Opens a dex image from a plain .dex file, an odex file or the classes.dex entry of an archive,
 * and offers seek and little-endian read operations over it. The constructor picks the input
 * source, wraps it in a memory or streaming random-access reader, and for odex files records where
 * the embedded dex starts. DexHeader, ClassList and TypeList add that offset to every position
 * they seek. Read failures are swallowed and yield 0 or partial data instead of exceptions.
 */
package com.zenralix.security.dex;

import com.streams.io.random.access.MemoryRandomAccessInput;
import com.streams.io.random.access.RandomAccessInput;
import com.streams.io.random.access.StreamRandomAccessInput;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DexFile {
   // Streams larger than 12 MB are not read into memory.
   private static long largeFileThreshold = 12582912L;
   private boolean odex;
   private int dexOffset;
   private String path;
   private RandomAccessInput reader;
   private ZipFile zipFile;

   public DexFile(String path) {
      try {
         this.path = path;
         InputStream stream;
         // Paths that end in .odex or start with the dalvik-cache directory are treated as odex;
         // the check ignores case.
         if(!path.toLowerCase().endsWith(".odex") && !path.toLowerCase().startsWith("/data/dalvik-cache")) {
            if(path.toLowerCase().endsWith(".dex")) {
               stream = new FileInputStream(path);
            } else {
               // Any other path is opened as a zip archive. If it has no classes.dex, stream stays
               // null and the available() call below throws, and the catch passes that exception
               // to the caller.
               this.zipFile = new ZipFile(this.path);
               ZipEntry entry = this.zipFile.getEntry("classes.dex");
               if(entry == null) {
                  stream = null;
               } else {
                  stream = this.zipFile.getInputStream(entry);
               }
            }
         } else {
            stream = new FileInputStream(path);
            this.odex = true;
         }

         // The size test uses available(), which is the stream's estimate of the bytes it can read
         // without blocking.
         if(stream.available() > largeFileThreshold) {
            this.reader = new StreamRandomAccessInput(stream);
         } else {
            this.reader = new MemoryRandomAccessInput(stream);
         }

         if(this.odex) {
            // Only odex files set dexOffset; otherwise it stays 0, so adding it to a position
            // changes nothing.
            this.dexOffset = this.readDexOffset();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // The odex header stores the offset of the embedded dex at byte 8; 40 is the usual header size.
   private int readDexOffset() {
      try {
         this.reader.seek(8L);
         return this.reader.readLittleEndianInt();
      } catch (Exception e) {
         return 40;
      }
   }

   public final int getDexOffset() {
      return this.dexOffset;
   }

   /**
    * Takes an absolute position, not a relative count; seek errors are ignored.
    */
   public final void skip(int position) {
      try {
         this.reader.seek((long)position);
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Asks for the whole buffer in a single read call; errors are ignored.
    */
   public final void read(byte[] buffer) {
      try {
         this.reader.read(buffer, 0, buffer.length);
      } catch (Exception e) {
         ;
      }
   }

   public final boolean isOdex() {
      return this.odex;
   }

   public final void close() {
      try {
         this.reader.close();
      } catch (Exception e) {
         ;
      }
   }

   public final byte readByte() {
      try {
         return this.reader.readByte();
      } catch (IOException e) {
         return 0;
      }
   }

   /**
    * Decodes unsigned LEB128: 7 bits per byte, lowest group first, continuing while the high bit
    * is set. For example, E5 8E 26 gives 101 + 14·128 + 38·16384 = 624485. A read error returns
    * the bits gathered so far.
    */
   public final int readUleb128() {
      int result = 0;
      int shift = 0;

      int current;
      do {
         byte value;
         try {
            value = this.reader.readByte();
         } catch (IOException e) {
            return result;
         }

         current = 255 & value;
         result |= (current & 127) << shift * 7;
         ++shift;
      } while((current & 128) != 0);

      return result;
   }

   /**
    * Reads four bytes in little-endian order, the dex byte order; an IOException reads as 0, so
    * callers cannot tell it apart from a stored zero.
    */
   public final int readInt() {
      try {
         return this.reader.readLittleEndianInt();
      } catch (IOException e) {
         return 0;
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
