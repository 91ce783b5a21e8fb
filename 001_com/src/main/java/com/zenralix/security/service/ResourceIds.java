/*
 * Holds public static final int constants for resource ids, with no methods.
 */
package com.zenralix.security.service;

public final class ResourceIds
{
  /**
   * Because these are compile-time constants, their values are copied into every class that reads
   * them. A change here therefore takes effect only after those classes are recompiled too. The
   * first six constants are declared interleaved, each followed by the value three above it.
   */
  public static final int resourceId7F080000 = 2131230720;
  public static final int resourceId7F080003 = 2131230723;
  public static final int resourceId7F080001 = 2131230721;
  public static final int resourceId7F080004 = 2131230724;
  public static final int resourceId7F080002 = 2131230722;
  public static final int resourceId7F080005 = 2131230725;
  public static final int resourceId7F08000B = 2131230731;
  public static final int resourceId7F080006 = 2131230726;
  public static final int resourceId7F08000A = 2131230730;
  public static final int resourceId7F08000C = 2131230732;
  public static final int resourceId7F080010 = 2131230736;
  /**
   * From here, the values mostly come in runs of three consecutive numbers declared together, such
   * as resourceId7F080033 to resourceId7F080035.
   */
  public static final int resourceId7F080033 = 2131230771;
  public static final int resourceId7F080034 = 2131230772;
  public static final int resourceId7F080035 = 2131230773;
  public static final int resourceId7F080016 = 2131230742;
  public static final int resourceId7F080017 = 2131230743;
  public static final int resourceId7F080018 = 2131230744;
  public static final int resourceId7F080013 = 2131230739;
  public static final int resourceId7F080014 = 2131230740;
  public static final int resourceId7F080015 = 2131230741;
  /**
   * resourceId7F080011 and resourceId7F080012 form the only run of two.
   */
  public static final int resourceId7F080011 = 2131230737;
  public static final int resourceId7F080012 = 2131230738;
  public static final int resourceId7F080030 = 2131230768;
  public static final int resourceId7F080031 = 2131230769;
  public static final int resourceId7F080032 = 2131230770;
  public static final int resourceId7F080019 = 2131230745;
  public static final int resourceId7F08001A = 2131230746;
  public static final int resourceId7F08001B = 2131230747;
  public static final int resourceId7F08001F = 2131230751;
  public static final int resourceId7F080020 = 2131230752;
  public static final int resourceId7F080021 = 2131230753;
  public static final int resourceId7F08001C = 2131230748;
  public static final int resourceId7F08001D = 2131230749;
  public static final int resourceId7F08001E = 2131230750;
  public static final int resourceId7F080036 = 2131230774;
  public static final int resourceId7F080037 = 2131230775;
  public static final int resourceId7F080038 = 2131230776;
  public static final int resourceId7F08003C = 2131230780;
  public static final int resourceId7F08003D = 2131230781;
  public static final int resourceId7F08003E = 2131230782;
  public static final int resourceId7F08002D = 2131230765;
  public static final int resourceId7F08002E = 2131230766;
  public static final int resourceId7F08002F = 2131230767;
  public static final int resourceId7F08000D = 2131230733;
  public static final int resourceId7F08000E = 2131230734;
  public static final int resourceId7F08000F = 2131230735;
  public static final int resourceId7F080039 = 2131230777;
  public static final int resourceId7F08003A = 2131230778;
  public static final int resourceId7F08003B = 2131230779;
  /**
   * All constants have distinct values, and no constant holds 2131230727 to 2131230729 or
   * 2131230757 to 2131230764.
   */
  public static final int resourceId7F080022 = 2131230754;
  public static final int resourceId7F080023 = 2131230755;
  public static final int resourceId7F080024 = 2131230756;
}
