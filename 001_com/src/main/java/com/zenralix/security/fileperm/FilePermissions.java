/*
 * Looks up the platform FileUtils.setPermissions method by reflection once, when the class loads,
 * and offers a call that applies one fixed mode to a path.
 */
package com.zenralix.security.fileperm;

import java.lang.reflect.Method;

public final class FilePermissions {
   private static Method setPermissionsMethod;

   static {
      try {
         Class fileUtils = Class.forName("android.os.FileUtils");
         Class[] parameterTypes = new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
         Method method = fileUtils.getMethod("setPermissions", parameterTypes);
         setPermissionsMethod = method;
         method.setAccessible(true);
      } catch (Exception e) {
         // A failed lookup leaves the method null; every later call then fails inside its try and
         // returns -1.
         ;
      }
   }

   // Sets mode 0644 and leaves owner and group unchanged (-1).
   public static int setPermissions(String path) {
      int result;
      try {
         Method method = setPermissionsMethod;
         Object[] args = new Object[]{path, Integer.valueOf(420), Integer.valueOf(-1), Integer.valueOf(-1)};
         // Returns the platform call's integer result; any reflection or invocation failure maps
         // to -1.
         result = ((Integer)method.invoke((Object)null, args)).intValue();
      } catch (Exception e) {
         result = -1;
      }

      return result;
   }
}
