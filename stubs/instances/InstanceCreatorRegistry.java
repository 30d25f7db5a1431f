// Stand-in for Gson's UnsafeAllocator (as instances.InstanceCreatorRegistry): makes an instance of a class without
// calling a constructor.
package instances;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class InstanceCreatorRegistry {
    public static final InstanceCreatorRegistry instance = new InstanceCreatorRegistry();

    public Object newInstance(Class<?> cls) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
        return allocate.invoke(unsafe, cls);
    }
}
