/*
 * Carries a version, a config file name and six string lists of whitelist and blacklist number
 * patterns, tokens and content patterns, and writes them as numbered fields 1 to 8. parseFrom
 * fills a SmsPatternConfigBuilder from a stream and accepts the built config only when fields 1
 * and 2 were present. a() writes the fields in number order after c() has memoized the encoded
 * size; bitField0 tracks whether the two scalar fields are present, while the lists are written
 * element by element.
 */
package com.zenralix.security.service.phone.fw.filter;

import com.a.b.s;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class SmsPatternConfig extends com.a.b.j {
  private static final SmsPatternConfig DEFAULT_INSTANCE;
  /**
   * Bit 1 marks version as set and bit 2 marks configFileName as set; the list fields have no bit
   * here.
   */
  int bitField0;
  /**
   * Holds either a String or a com.a.b.c; the two accessors convert it and cache the converted
   * form.
   */
  Object configFileName;
  com.a.b.p blacklistContentPatterns;
  com.a.b.p blacklistNumberPatterns;
  com.a.b.p blacklistTokens;
  /**
   * -1 means not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; c() stores the size once and reuses it after that.
   */
  private int memoizedSerializedSize = -1;
  int version;
  com.a.b.p whitelistContentPatterns;
  com.a.b.p whitelistNumberPatterns;
  com.a.b.p whitelistTokens;

  static {
    // The default instance keeps bitField0 at zero, so hasVersion and hasConfigFileName are false
    // and isInitialized returns false for it.
    SmsPatternConfig instance = new SmsPatternConfig((byte) 0);
    instance.version = 0;
    instance.configFileName = "";
    instance.whitelistNumberPatterns = com.a.b.o.a;
    instance.blacklistNumberPatterns = com.a.b.o.a;
    instance.whitelistTokens = com.a.b.o.a;
    instance.blacklistTokens = com.a.b.o.a;
    instance.whitelistContentPatterns = com.a.b.o.a;
    instance.blacklistContentPatterns = com.a.b.o.a;
    DEFAULT_INSTANCE = instance;
  }

  private SmsPatternConfig() {
    super((byte) 0);
  }

  private SmsPatternConfig(byte marker) {}

  SmsPatternConfig(char marker) {
    this();
  }

  public static SmsPatternConfig parseFrom(InputStream inputStream) throws IOException {
    // The stream is read through the inherited a(InputStream) of com.a.b.k, whose result is cast
    // back to the builder type.
    SmsPatternConfigBuilder builder = (SmsPatternConfigBuilder)((com.a.b.k)new SmsPatternConfigBuilder().a(inputStream));
    SmsPatternConfig buildPartial = builder.buildPartial();
    // Input that lacks field 1 or field 2 is rejected by throwing the result of new s().a().
    if (!buildPartial.isInitialized()) {
      throw new s().a();
    }

    return buildPartial;
  }

  public static SmsPatternConfig getDefaultInstance() {
    return SmsPatternConfig.DEFAULT_INSTANCE;
  }

  /**
   * Once converted, the com.a.b.c form replaces the String in configFileName, so later size and
   * write calls reuse it.
   */
  private com.a.b.c getConfigFileNameBytes() {
    com.a.b.c bs;
    if((this.configFileName instanceof String)) {
      bs = com.a.b.c.a(((String)this.configFileName));
      this.configFileName = bs;
    } else {
      bs = ((com.a.b.c)this.configFileName);
    }

    return bs;
  }

  @Override
  public final void a(com.a.b.g codedOutput) throws IOException {
    // c() runs first so the memoized size is filled before any field is written.
    this.c();
    if ((this.bitField0 & 1) == 1) {
      codedOutput.a(1, this.version);
    }

    if ((this.bitField0 & 2) == 2) {
      codedOutput.a(2, this.getConfigFileNameBytes());
    }

    int index;
    // codedOutput.a is called once per element with the list's field number, so three whitelist
    // number patterns give three field-3 entries.
    for(index = 0; index < this.whitelistNumberPatterns.size(); ++index) {
      codedOutput.a(3, this.whitelistNumberPatterns.a(index));
    }

    for(index = 0; index < this.blacklistNumberPatterns.size(); ++index) {
      codedOutput.a(4, this.blacklistNumberPatterns.a(index));
    }

    for(index = 0; index < this.whitelistTokens.size(); ++index) {
      codedOutput.a(5, this.whitelistTokens.a(index));
    }

    for(index = 0; index < this.blacklistTokens.size(); ++index) {
      codedOutput.a(6, this.blacklistTokens.a(index));
    }

    for(index = 0; index < this.whitelistContentPatterns.size(); ++index) {
      codedOutput.a(7, this.whitelistContentPatterns.a(index));
    }

    for(index = 0; index < this.blacklistContentPatterns.size(); ++index) {
      codedOutput.a(8, this.blacklistContentPatterns.a(index));
    }

    return;
  }

  @Override
  public final int c() {
    int result;
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      result = size;
    } else {
      size = 0;
      if ((this.bitField0 & 1) == 1) {
        size = 0 + com.a.b.g.c(1, this.version);
      }

      if ((this.bitField0 & 2) == 2) {
        size += com.a.b.g.b(2, this.getConfigFileNameBytes());
      }

      int dataSize = 0;
      int index;
      for(index = 0; index < this.whitelistNumberPatterns.size(); ++index) {
        dataSize += com.a.b.g.a(this.whitelistNumberPatterns.a(index));
      }

      // Each element adds what com.a.b.g.a returns for it plus one byte for its tag, since tags 26
      // to 66 for fields 3 to 8 are below 128; two patterns giving 5 and 7 add 5 + 7 + 2 = 14.
      size = size + dataSize + this.whitelistNumberPatterns.size() * 1;
      dataSize = 0;
      for(index = 0; index < this.blacklistNumberPatterns.size(); ++index) {
        dataSize += com.a.b.g.a(this.blacklistNumberPatterns.a(index));
      }

      size = size + dataSize + this.blacklistNumberPatterns.size() * 1;
      dataSize = 0;
      for(index = 0; index < this.whitelistTokens.size(); ++index) {
        dataSize += com.a.b.g.a(this.whitelistTokens.a(index));
      }

      size = size + dataSize + this.whitelistTokens.size() * 1;
      dataSize = 0;
      for(index = 0; index < this.blacklistTokens.size(); ++index) {
        dataSize += com.a.b.g.a(this.blacklistTokens.a(index));
      }

      size = size + dataSize + this.blacklistTokens.size() * 1;
      dataSize = 0;
      for(index = 0; index < this.whitelistContentPatterns.size(); ++index) {
        dataSize += com.a.b.g.a(this.whitelistContentPatterns.a(index));
      }

      size = size + dataSize + this.whitelistContentPatterns.size() * 1;
      dataSize = 0;
      for(index = 0; index < this.blacklistContentPatterns.size(); ++index) {
        dataSize += com.a.b.g.a(this.blacklistContentPatterns.a(index));
      }

      size = size + dataSize + this.blacklistContentPatterns.size() * 1;
      // The cache is never reset, so fields changed after the first call keep the old size.
      this.memoizedSerializedSize = size;
      result = size;
    }

    return result;
  }

  public final boolean hasConfigFileName() {
    return (this.bitField0 & 2) == 2 ? true : false;
  }

  public final boolean hasVersion() {
    return (this.bitField0 & 1) == 1 ? true : false;
  }

  public final List<String> getBlacklistContentPatterns() {
    return this.blacklistContentPatterns;
  }

  public final List<String> getBlacklistNumberPatterns() {
    return this.blacklistNumberPatterns;
  }

  public final List<String> getBlacklistTokens() {
    return this.blacklistTokens;
  }

  public final String getConfigFileName() {
    Object value;
    if((this.configFileName instanceof String)) {
      value = this.configFileName;
    } else {
      com.a.b.c bs = ((com.a.b.c)this.configFileName);
      String string = bs.c();
      // The decoded String replaces the com.a.b.c only when com.a.b.l.a(bs) returns true;
      // otherwise the bytes stay and are decoded again on the next call.
      if(com.a.b.l.a(bs)) {
        this.configFileName = string;
      }

      value = string;
    }

    return ((String)value);
  }

  public final int getVersion() {
    return this.version;
  }

  public final List<String> getWhitelistContentPatterns() {
    return this.whitelistContentPatterns;
  }

  public final List<String> getWhitelistNumberPatterns() {
    return this.whitelistNumberPatterns;
  }

  public final List<String> getWhitelistTokens() {
    return this.whitelistTokens;
  }

  /**
   * Needs both version and configFileName to be set; the answer is stored in memoizedIsInitialized
   * on the first call and read back from it after that.
   */
  public final boolean isInitialized() {
    boolean initialized = false;
    if(this.memoizedIsInitialized != -1) {
      if (this.memoizedIsInitialized == 1) {
        initialized = true;
      }
    } else if(!this.hasVersion()) {
      this.memoizedIsInitialized = 0;
    } else if(!this.hasConfigFileName()) {
      this.memoizedIsInitialized = 0;
    } else {
      this.memoizedIsInitialized = 1;
      initialized = true;
    }

    return initialized;
  }
}
