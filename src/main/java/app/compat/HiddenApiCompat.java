/*
 * Wraps hidden or non-public Android framework calls in static helpers that look members up by
 * name through MiscUtils and call them reflectively. Failures the helpers catch are logged and
 * turned into false, true, null, -1, an empty list or an empty array instead of being thrown. The
 * device-idle helpers share getDeviceIdleController, which fetches the deviceidle binder through
 * ServiceManagerCompat and converts it with the AIDL Stub's asInterface. A few helpers catch
 * nothing, so their callers must be ready for exceptions.
 */
package app.compat;

import android.app.StatusBarManager;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;
import android.view.Display;

import com.samsung.android.util.SemLog;

import app.util3.MiscUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class HiddenApiCompat {
    /**
     * Asks PackageManager whether the My Files package is hidden for the given user. If the call
     * yields null, unboxing throws, the catch logs it and the result stays false.
     */
    public static Boolean isMyFilesHidden(PackageManager packageManager, UserHandle userHandle) {
        boolean hidden = false;
        Method method = MiscUtils.findMethod(PackageManager.class, "getApplicationHiddenSettingAsUser", String.class, UserHandle.class);
        try {
            hidden = ((Boolean) MiscUtils.invokeSafely(packageManager, null, method, "com.sec.android.app.myfiles", userHandle)).booleanValue();
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getUnknownApps err", e);
        }
        return Boolean.valueOf(hidden);
    }

    public static ApplicationInfo getApplicationInfoAsUser(PackageManager packageManager, String packageName, int userId) {
        // Unlike most helpers here, nothing is caught, so anything thrown escapes to the caller
        // and a null result is returned as is.
        Method method = MiscUtils.findMethod(PackageManager.class, "getApplicationInfoAsUser", String.class, PackageManager.ApplicationInfoFlags.class, Integer.TYPE);
        return (ApplicationInfo) MiscUtils.invokeSafely(packageManager, null, method, packageName, PackageManager.ApplicationInfoFlags.of(4294967424L), userId);
    }

    public static String getDefaultDialerApp(Context context) {
        try {
            Class<?> cls = Class.forName("android.telecom.DefaultDialerManager");
            // getDefaultDialerApplication is static, so Method.invoke ignores the Class object
            // passed as its receiver.
            String dialerPackage = (String) cls.getMethod("getDefaultDialerApplication", Context.class).invoke(cls, context);
            SemLog.d("DC.GoogleCompat", "Default Dialer appName : " + dialerPackage);
            return dialerPackage;
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            SemLog.d("DC.GoogleCompat", "Error on getDefaultDialerApplication : " + e);
            return null;
        }
    }

    public static String getDefaultSmsApp(Context context) {
        String packageName;
        try {
            Class<?> cls = Class.forName("com.android.internal.telephony.SmsApplication");
            // A null component and any exception both end in a null return, so callers cannot tell
            // "no default app" from a failed lookup.
            ComponentName componentName = (ComponentName) cls.getMethod("getDefaultSmsApplication", Context.class, Boolean.TYPE).invoke(cls, context, true);
            if (componentName != null) {
                packageName = componentName.getPackageName();
                SemLog.d("DC.GoogleCompat", "Default sms appName : " + packageName);
                return packageName;
            }
        } catch (Exception e) {
            SemLog.d("DC.GoogleCompat", "Error on getDefaultSmsApplication : " + e);
        }
        return null;
    }

    public static Object getDeviceIdleController() {
        // A null binder means no deviceidle service was found; every caller treats a null
        // controller as "nothing to do".
        IBinder binder = ServiceManagerCompat.getBinder("deviceidle");
        if (binder == null) {
            SemLog.w("DC.GoogleCompat", "deviceidle service doesn't exist.");
            return null;
        }
        try {
            Class<?> stubClass = MiscUtils.loadClassOrNull("android.os.IDeviceIdleController$Stub");
            Method asInterface = MiscUtils.findMethod(stubClass, "asInterface", IBinder.class);
            // Both lookups are checked before invoking; asInterface is static, hence the null
            // receiver.
            if (stubClass != null && asInterface != null) {
                return asInterface.invoke(null, binder);
            }
            SemLog.w("DC.GoogleCompat", "Failed to resolve IDeviceIdleController stub/asInterface");
            return null;
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getDeviceIdleController fail", e);
            return null;
        }
    }

    public static List getInstalledApplicationsAsUser(PackageManager packageManager, int userId) {
        // 0 and the user id go in as the two int arguments; an exception that escapes yields an
        // empty list rather than null.
        List emptyResult = new ArrayList();
        Method method = MiscUtils.findMethod(PackageManager.class, "getInstalledApplicationsAsUser", Integer.TYPE, Integer.TYPE);
        try {
            return (List) MiscUtils.invokeSafely(packageManager, new ArrayList(), method, 0, Integer.valueOf(userId));
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getUnknownApps err", e);
            return emptyResult;
        }
    }

    public static UserHandle getMainUser(Context context) {
        Object userManager = context.getSystemService("user");
        Method method = MiscUtils.findMethod(UserManager.class, "getMainUser", new Class[0]);
        // UserHandle.SYSTEM goes in the same argument slot where the other helpers pass their
        // fallback value, and the result is cast to UserHandle without a null check.
        return (UserHandle) MiscUtils.invokeSafely(userManager, UserHandle.SYSTEM, method, new Object[0]);
    }

    public static int getPackageUidAsUser(PackageManager packageManager, String packageName, int userId) {
        Method method = MiscUtils.findMethod(PackageManager.class, "getPackageUidAsUser", String.class, Integer.TYPE);
        try {
            // A null result throws on unboxing and lands in the catch, so failure gives -1 rather
            // than an exception.
            return ((Integer) MiscUtils.invokeSafely(packageManager, null, method, packageName, Integer.valueOf(userId))).intValue();
        } catch (Exception e) {
            Log.e("DC.GoogleCompat", "Error on getPackageUidAsUser e=" + e.toString());
            return -1;
        }
    }

    /**
     * This uses getDeclaredMethod with setAccessible rather than MiscUtils. A missing RoleManager
     * or any throwable gives an immutable empty list, so callers must not add to the result.
     */
    public static List getRoleHoldersAsUser(Context context, String roleName, UserHandle userHandle) {
        try {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            if (roleManager == null) {
                return Collections.emptyList();
            }
            Method declaredMethod = RoleManager.class.getDeclaredMethod("getRoleHoldersAsUser", String.class, UserHandle.class);
            declaredMethod.setAccessible(true);
            return (List) declaredMethod.invoke(roleManager, roleName, userHandle);
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "err", e);
            return Collections.emptyList();
        }
    }

    public static Display.Mode[] getSupportedDisplayModes(Display display) {
        try {
            // Creates a DisplayInfo, lets Display fill it through getDisplayInfo, then reads its
            // supportedModes field directly. If the class cannot be loaded, newInstance on null
            // throws and the catch returns null; a missing field also gives null.
            Class<?> displayInfoClass = MiscUtils.loadClassOrNull("android.view.DisplayInfo");
            Object displayInfo = displayInfoClass.newInstance();
            MiscUtils.invokeSafely(display, null, MiscUtils.findMethod(Display.class, "getDisplayInfo", displayInfoClass), displayInfo);
            Field supportedModesField = MiscUtils.findDeclaredField(displayInfoClass, "supportedModes");
            if (supportedModesField == null) {
                return null;
            }
            return (Display.Mode[]) supportedModesField.get(displayInfo);
        } catch (Exception e) {
            SemLog.w("DC.GoogleCompat", "err", e);
            return null;
        }
    }

    /**
     * This never returns null: no controller, a null result or any exception all give an empty
     * array, so callers can iterate without checks.
     */
    public static String[] getSystemPowerWhitelist() {
        Object deviceIdleController = getDeviceIdleController();
        if (deviceIdleController == null) {
            return new String[0];
        }
        try {
            Method method = MiscUtils.findMethod(deviceIdleController.getClass(), "getSystemPowerWhitelist", new Class[0]);
            String[] whitelist = (String[]) MiscUtils.invokeSafely(deviceIdleController, null, method, new Object[0]);
            if (whitelist == null) {
                whitelist = new String[0];
            }
            return whitelist;
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getSystemPowerWhitelist fail", e);
            return new String[0];
        }
    }

    public static List getUnknownSourcePackages(PackageManager packageManager) {
        // Returns null rather than an empty list on failure, unlike
        // getInstalledApplicationsAsUser, so callers must check for null.
        Method method = MiscUtils.findMethod(PackageManager.class, "getUnknownSourcePackages", Integer.TYPE);
        try {
            return (List) MiscUtils.invokeSafely(packageManager, null, method, 0);
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getUnknownApps err", e);
            return null;
        }
    }

    public static boolean isManagedProfile(UserManager userManager, int userId) {
        try {
            Method method = MiscUtils.findMethod(UserManager.class, "isManagedProfile", Integer.TYPE);
            // A null result would fail on unboxing and fall into the catch, which reports false.
            boolean isManaged = ((Boolean) MiscUtils.invokeSafely(userManager, Boolean.FALSE, method, Integer.valueOf(userId))).booleanValue();
            Log.i("DC.GoogleCompat", "userId: " + userId + " isManagedProfile: " + isManaged);
            return isManaged;
        } catch (Exception e) {
            Log.e("DC.GoogleCompat", "isManagedProfile err: ", e);
            return false;
        }
    }

    public static boolean isPackageStateProtected(PackageManager packageManager, String packageName, int userId) {
        Method method = MiscUtils.findMethod(PackageManager.class, "isPackageStateProtected", String.class, Integer.TYPE);
        // Nothing is caught here: if the call yields null, unboxing throws a NullPointerException
        // to the caller.
        return ((Boolean) MiscUtils.invokeSafely(packageManager, Boolean.FALSE, method, packageName, Integer.valueOf(userId))).booleanValue();
    }

    /**
     * Defaults to true whenever the flag cannot be read: a missing DeviceConfig class, a missing
     * getBoolean method or any throwable. Otherwise it reads
     * system_exempt_power_restrictions_enabled in the activity_manager namespace, with true as the
     * default.
     */
    public static boolean isSystemExemptFlagEnabled() {
        try {
            Class<?> deviceConfigClass = MiscUtils.loadClassOrNull("android.provider.DeviceConfig");
            if (deviceConfigClass == null) {
                return true;
            }
            Method method = MiscUtils.findMethod(deviceConfigClass, "getBoolean", String.class, String.class, Boolean.TYPE);
            if (method == null) {
                return true;
            }
            Boolean enabledByDefault = Boolean.TRUE;
            return ((Boolean) MiscUtils.invokeSafely(null, enabledByDefault, method, "activity_manager", "system_exempt_power_restrictions_enabled", enabledByDefault)).booleanValue();
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "isSystemExemptFlagEnabled fail", e);
            return true;
        }
    }

    /**
     * Unlike the other helpers, this calls Method.invoke directly, so true means only that the
     * call returned without throwing, not that the package had been on the list.
     */
    public static boolean removeFromPowerWhitelist(String packageName) {
        Object deviceIdleController = getDeviceIdleController();
        if (deviceIdleController == null) {
            return false;
        }
        try {
            Method method = MiscUtils.findMethod(deviceIdleController.getClass(), "removePowerSaveWhitelistApp", String.class);
            if (method != null) {
                method.invoke(deviceIdleController, packageName);
                return true;
            }
            SemLog.w("DC.GoogleCompat", "removePowerSaveWhitelistApp method doesn't exist.");
            return false;
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "removePowerSaveWhitelistApp fail", e);
            return false;
        }
    }

    public static void removeStatusBarIcon(StatusBarManager statusBarManager, String slot) {
        // Both status-bar helpers log and swallow every failure, so the caller never learns
        // whether the icon changed.
        Method method = MiscUtils.findMethod(StatusBarManager.class, "removeIcon", String.class);
        try {
            MiscUtils.invokeSafely(statusBarManager, null, method, slot);
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "err", e);
        }
    }

    public static void setStatusBarIcon(StatusBarManager statusBarManager, String slot, int iconId, String contentDescription) {
        Method method = MiscUtils.findMethod(StatusBarManager.class, "setIcon", String.class, Integer.TYPE, Integer.TYPE, String.class);
        try {
            // 0 is passed as the second int argument.
            MiscUtils.invokeSafely(statusBarManager, null, method, slot, Integer.valueOf(iconId), 0, contentDescription);
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "err", e);
        }
    }
}
