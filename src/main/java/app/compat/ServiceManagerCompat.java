/*
 * Looks up ServiceManager.getService once, in the static initializer, and reuses that Method for
 * every getBinder call, invoking it statically with the service name.
 */
package app.compat;

import android.os.IBinder;

import app.util3.MiscUtils;

import java.lang.reflect.Method;

public abstract class ServiceManagerCompat {
    public static final Method getServiceMethod;

    static {
        Class loadClassOrNull = MiscUtils.loadClassOrNull("android.os.ServiceManager");
        getServiceMethod = MiscUtils.findMethod(loadClassOrNull, "getService", new Class[]{String.class});
    }

    public static IBinder getBinder(String str) {
        return (IBinder) MiscUtils.invokeSafely(null, null, getServiceMethod, str);
    }
}
