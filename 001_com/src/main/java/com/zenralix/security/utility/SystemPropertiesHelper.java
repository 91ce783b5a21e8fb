/*
 * Reaches the hidden android.os.SystemProperties class through reflection, looking up its getters
 * and setter once in a static initializer and invoking them on demand.
 */
package com.zenralix.security.utility;

import java.lang.reflect.Method;

public final class SystemPropertiesHelper {
	private static Class clazz;

	private static Method getMethod;
	private static Method getWithDefaultMethod;
	private static Method getIntMethod;
	private static Method getLongMethod;
	private static Method getBooleanMethod;
	private static Method setMethod;

	static {
		// If the class or any method cannot be found, lookup stops there and the remaining Method
		// fields stay null; the getters then fail inside their try blocks and fall back to null or
		// 0.
		try {
			clazz = Class.forName("android.os.SystemProperties");
			getMethod = clazz.getDeclaredMethod("get", String.class);
			getMethod.setAccessible(true);
			getWithDefaultMethod = clazz.getDeclaredMethod("get", String.class, String.class);
			getWithDefaultMethod.setAccessible(true);
			getIntMethod = clazz.getDeclaredMethod("getInt", String.class, int.class);
			getIntMethod.setAccessible(true);
			getLongMethod = clazz.getDeclaredMethod("getLong", String.class, long.class);
			getLongMethod.setAccessible(true);
			getBooleanMethod = clazz.getDeclaredMethod("getBoolean", String.class, boolean.class);
			getBooleanMethod.setAccessible(true);
			setMethod = clazz.getDeclaredMethod("set", String.class, String.class);
			setMethod.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getProperty(String key) {
		try {
			return (String) getMethod.invoke(null, key);
		} catch (Exception e) {
			return null;
		}
	}

	public static int getIntProperty(String key) {
		try {
			// The default passed is 0, so a missing or unparsable property reads as 0.
			return (Integer) getIntMethod.invoke(null, key, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
