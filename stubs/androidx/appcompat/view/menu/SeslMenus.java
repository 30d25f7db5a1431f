// Stand-in for the SESL menu of AppCompat's toolbar: the window's own menu, whose items are SeslMenuItems
// (each keeps the badge text set on it), as the items of the SESL menu are.
package androidx.appcompat.view.menu;

import android.view.Menu;
import android.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.WeakHashMap;

public final class SeslMenus {
    private static final Map<MenuItem, String> BADGES = new WeakHashMap<>();

    private SeslMenus() {
    }

    /** The menu itself, its items (found, got or added) seen as SeslMenuItems. */
    public static Menu wrap(final Menu menu) {
        if (menu == null || Proxy.isProxyClass(menu.getClass())) {
            return menu;
        }
        return (Menu) Proxy.newProxyInstance(SeslMenuItem.class.getClassLoader(), new Class<?>[]{Menu.class},
                (proxy, method, args) -> item(call(menu, method, args)));
    }

    private static Object item(Object value) {
        if (!(value instanceof MenuItem) || value instanceof SeslMenuItem) {
            return value;
        }
        final MenuItem item = (MenuItem) value;
        // The support library's SeslMenuItem extends this one, so the item is either.
        return Proxy.newProxyInstance(SeslMenuItem.class.getClassLoader(), new Class<?>[]{android.support.v7.view.menu.SeslMenuItem.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setBadgeText":
                            BADGES.put(item, (String) args[0]);
                            return null;
                        case "getBadgeText":
                            return BADGES.get(item);
                        case "equals":
                            return args[0] == proxy || item.equals(args[0]);
                        default:
                            Object result = call(item, method, args);
                            return result == item ? proxy : result;
                    }
                });
    }

    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
