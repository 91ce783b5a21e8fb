// Stand-in for the outside reflection-mirror library that the code imports as Reflection.android.os:
// a holder of the hidden android.os.ServiceManager's static methods, called through reflection.
package Reflection.android.os;

import java.lang.reflect.Method;

public final class ServiceManager {

    /** android.os.ServiceManager.checkService(String): the named system service's binder, or null. */
    public static final StaticMethod checkService = new StaticMethod("checkService", String.class);

    /** android.os.ServiceManager.getService(String): the named system service's binder, or null. */
    public static final StaticMethod getService = new StaticMethod("getService", String.class);

    private ServiceManager() {
    }

    public static final class StaticMethod {
        private final String name;
        private final Class<?>[] types;

        StaticMethod(String name, Class<?>... types) {
            this.name = name;
            this.types = types;
        }

        /** Calls the method; null when the framework does not have it or it fails. */
        public Object invoke(Object... args) {
            try {
                Method method = Class.forName("android.os.ServiceManager").getMethod(name, types);
                return method.invoke(null, args);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
