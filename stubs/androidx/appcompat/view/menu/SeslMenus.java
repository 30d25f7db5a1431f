// Stand-in for the SESL AppCompat menu layer: the options menu an activity hands to its own code, its fragments and
// its menu providers holds SESL menu items (SeslMenuItem, a MenuItem with a badge text), over the platform's menu and
// items. wrap gives that view of a platform menu (its items, sub-menus and the items they return are SESL items too);
// wrapItem gives it for one item. Each item's badge text is kept beside the platform item.
package androidx.appcompat.view.menu;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.WeakHashMap;

public final class SeslMenus {
    private static final Map<MenuItem, String> BADGES = new WeakHashMap<>();

    private SeslMenus() {
    }

    public static Menu wrap(Menu menu) {
        if (menu == null || handlerOf(menu) != null) {
            return menu;
        }
        Class<?> type = menu instanceof SubMenu ? SubMenu.class : Menu.class;
        return (Menu) Proxy.newProxyInstance(SeslMenus.class.getClassLoader(), new Class<?>[] {type}, new Handler(menu));
    }

    public static MenuItem wrapItem(MenuItem item) {
        if (item == null || item instanceof SeslMenuItem) {
            return item;
        }
        return (MenuItem) Proxy.newProxyInstance(SeslMenus.class.getClassLoader(), new Class<?>[] {SeslMenuItem.class},
                new Handler(item));
    }

    private static Handler handlerOf(Object object) {
        if (object != null && Proxy.isProxyClass(object.getClass())) {
            InvocationHandler handler = Proxy.getInvocationHandler(object);
            if (handler instanceof Handler) {
                return (Handler) handler;
            }
        }
        return null;
    }

    private static Object unwrap(Object object) {
        Handler handler = handlerOf(object);
        return handler != null ? handler.target : object;
    }

    private static final class Handler implements InvocationHandler {
        final Object target;

        Handler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (name.equals("equals") && args != null && args.length == 1) {
                return target.equals(unwrap(args[0]));
            }
            if (target instanceof MenuItem && name.equals("setBadgeText") && args != null && args.length == 1) {
                synchronized (BADGES) {
                    if (args[0] == null) {
                        BADGES.remove(target);
                    } else {
                        BADGES.put((MenuItem) target, (String) args[0]);
                    }
                }
                return null;
            }
            if (target instanceof MenuItem && name.equals("getBadgeText") && (args == null || args.length == 0)) {
                synchronized (BADGES) {
                    return BADGES.get(target);
                }
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (result == target) {
                return proxy;
            }
            if (result instanceof Menu) {
                return wrap((Menu) result);
            }
            if (result instanceof MenuItem) {
                return wrapItem((MenuItem) result);
            }
            return result;
        }
    }
}
