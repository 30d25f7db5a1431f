// Stand-in for the cloud SDK's API decorator base: holds the API classes it wraps and named values.
package com.samsung.scsp.framework.core.decorator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractDecorator {
    protected final List<Class<?>> apis = new ArrayList<>();
    protected final Map<String, Object> values = new HashMap<>();

    /** Adds an API class to the decorator. */
    public static void b(AbstractDecorator decorator, Class<?> api) {
        synchronized (decorator.apis) { decorator.apis.add(api); }
    }

    /** Sets a named value; answers the value it replaced. */
    public static Object c(AbstractDecorator decorator, String key, Object value) {
        synchronized (decorator.values) { return decorator.values.put(key, value); }
    }
}
