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
    public static Boolean isMyFilesHidden(PackageManager packageManager, UserHandle userHandle) {
        boolean zBooleanValue = false;
        Method methodFindMethod = MiscUtils.findMethod(PackageManager.class, "getApplicationHiddenSettingAsUser", String.class, UserHandle.class);
        try {
            // If the call yields null, unboxing throws NullPointerException, and the catch turns
            // that into false.
            zBooleanValue = ((Boolean) MiscUtils.invokeSafely(packageManager, (Object) null, methodFindMethod, "com.sec.android.app.myfiles", userHandle)).booleanValue();
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getUnknownApps err", e);
        }
        return Boolean.valueOf(zBooleanValue);
    }

    public static ApplicationInfo getApplicationInfoAsUser(PackageManager packageManager, String str, int i) {
        Method methodFindMethod = MiscUtils.findMethod(PackageManager.class, "getApplicationInfoAsUser", String.class, PackageManager.ApplicationInfoFlags.class, Integer.TYPE);
        // The receiver is PackageManager. The flags value is passed unchanged as
        // ApplicationInfoFlags.
        return (ApplicationInfo) MiscUtils.invokeSafely(packageManager, null, methodFindMethod, str, PackageManager.ApplicationInfoFlags.of(4294967424L), i);
    }

    /**
     * Only reflection-checked exceptions are caught. Other runtime failures reach the caller.
     */
    public static String getDefaultDialerApp(Context context) {
        try {
            Class<?> cls = Class.forName("android.telecom.DefaultDialerManager");
            // The method is static, so the cls receiver is ignored by Method.invoke.
            String str = (String) cls.getMethod("getDefaultDialerApplication", Context.class).invoke(cls, context);
            SemLog.d("DC.GoogleCompat", "Default Dialer appName : " + str);
            return str;
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            SemLog.d("DC.GoogleCompat", "Error on getDefaultDialerApplication : " + e);
            return null;
        }
    }

    public static String getDefaultSmsApp(Context context) {
        String packageName;
        try {
            Class<?> cls = Class.forName("com.android.internal.telephony.SmsApplication");
            ComponentName componentName = (ComponentName) cls.getMethod("getDefaultSmsApplication", Context.class, Boolean.TYPE).invoke(cls, context, true);
            // Returns null when there is no default SMS app or the lookup fails.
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

    /**
     * Returns null when the deviceidle binder or its stub class cannot be resolved. Callers treat
     * null as "unavailable".
     */
    public static Object getDeviceIdleController() {
        IBinder binder = ServiceManagerCompat.getBinder("deviceidle");
        if (binder == null) {
            SemLog.w("DC.GoogleCompat", "deviceidle service doesn't exist.");
            return null;
        }
        try {
            Class<?> clsLoadClassOrNull = MiscUtils.loadClassOrNull("android.os.IDeviceIdleController$Stub");
            Method methodFindMethod = MiscUtils.findMethod(clsLoadClassOrNull, "asInterface", IBinder.class);
            if (clsLoadClassOrNull != null && methodFindMethod != null) {
                return methodFindMethod.invoke(null, binder);
            }
            SemLog.w("DC.GoogleCompat", "Failed to resolve IDeviceIdleController stub/asInterface");
            return null;
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getDeviceIdleController fail", e);
            return null;
        }
    }

    /**
     * Flags are always 0. The catch returns an empty list rather than null.
     */
    public static List getInstalledApplicationsAsUser(PackageManager packageManager, int i) {
        List arrayList = new ArrayList();
        Method methodFindMethod = MiscUtils.findMethod(PackageManager.class, "getInstalledApplicationsAsUser", Integer.TYPE, Integer.TYPE);
        try {
            return (List) MiscUtils.invokeSafely(packageManager, new ArrayList(), methodFindMethod, 0, Integer.valueOf(i));
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getUnknownApps err", e);
            return arrayList;
        }
    }

    public static UserHandle getMainUser(Context context) {
        Object systemService = context.getSystemService("user");
        Method methodFindMethod = MiscUtils.findMethod(UserManager.class, "getMainUser", new Class[0]);
        return (UserHandle) MiscUtils.invokeSafely(systemService, UserHandle.SYSTEM, methodFindMethod, new Object[0]);
    }

    /**
     * -1 on failure, including a null result being unboxed. Only Exception is caught, so Errors
     * propagate.
     */
    public static int getPackageUidAsUser(PackageManager packageManager, String str, int i) {
        Method methodFindMethod = MiscUtils.findMethod(PackageManager.class, "getPackageUidAsUser", String.class, Integer.TYPE);
        try {
            return ((Integer) MiscUtils.invokeSafely(packageManager, (Object) null, methodFindMethod, str, Integer.valueOf(i))).intValue();
        } catch (Exception e) {
            Log.e("DC.GoogleCompat", "Error on getPackageUidAsUser e=" + e.toString());
            return -1;
        }
    }

    public static List getRoleHoldersAsUser(Context context, String str, UserHandle userHandle) {
        try {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            if (roleManager == null) {
                return Collections.emptyList();
            }
            // getDeclaredMethod plus setAccessible reaches the hidden method. Any failure, or a
            // missing RoleManager, yields an empty list.
            Method declaredMethod = RoleManager.class.getDeclaredMethod("getRoleHoldersAsUser", String.class, UserHandle.class);
            declaredMethod.setAccessible(true);
            return (List) declaredMethod.invoke(roleManager, str, userHandle);
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "err", e);
            return Collections.emptyList();
        }
    }

    /**
     * Fills a fresh DisplayInfo through the hidden getDisplayInfo and reads its supportedModes
     * field. A missing class throws NullPointerException at newInstance, and that is caught as
     * null. Errors are not caught.
     */
    public static Display.Mode[] getSupportedDisplayModes(Display display) {
        try {
            Class<?> classLoadClassOrNull = MiscUtils.loadClassOrNull("android.view.DisplayInfo");
            Object objNewInstance = classLoadClassOrNull.newInstance();
            MiscUtils.invokeSafely(display, null, MiscUtils.findMethod(Display.class, "getDisplayInfo", classLoadClassOrNull), objNewInstance);
            Field fieldFindDeclaredField = MiscUtils.findDeclaredField(classLoadClassOrNull, "supportedModes");
            if (fieldFindDeclaredField == null) {
                return null;
            }
            return (Display.Mode[]) fieldFindDeclaredField.get(objNewInstance);
        } catch (Exception e) {
            SemLog.w("DC.GoogleCompat", "err", e);
            return null;
        }
    }

    /**
     * Never returns null: both a missing controller and a failure give an empty array.
     */
    public static String[] getSystemPowerWhitelist() {
        Object deviceIdleController = getDeviceIdleController();
        if (deviceIdleController == null) {
            return new String[0];
        }
        try {
            Method methodFindMethod = MiscUtils.findMethod(deviceIdleController.getClass(), "getSystemPowerWhitelist", new Class[0]);
            String[] strArr = (String[]) MiscUtils.invokeSafely(deviceIdleController, null, methodFindMethod, new Object[0]);
            if (strArr == null) {
                strArr = new String[0];
            }
            return strArr;
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getSystemPowerWhitelist fail", e);
            return new String[0];
        }
    }

    /**
     * Unlike the other list helpers, this one returns null on failure.
     */
    public static List getUnknownSourcePackages(PackageManager packageManager) {
        Method methodFindMethod = MiscUtils.findMethod(PackageManager.class, "getUnknownSourcePackages", Integer.TYPE);
        try {
            return (List) MiscUtils.invokeSafely(packageManager, null, methodFindMethod, 0);
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "getUnknownApps err", e);
            return null;
        }
    }

    /**
     * Exceptions map to false after logging. Errors are not caught.
     */
    public static boolean isManagedProfile(UserManager userManager, int i) {
        try {
            Method methodFindMethod = MiscUtils.findMethod(UserManager.class, "isManagedProfile", Integer.TYPE);
            Boolean bool = Boolean.FALSE;
            boolean bool2 = ((Boolean) MiscUtils.invokeSafely(userManager, bool, methodFindMethod, Integer.valueOf(i))).booleanValue();
            Log.i("DC.GoogleCompat", "userId: " + i + " isManagedProfile: " + bool2);
            return bool2;
        } catch (Exception e) {
            Log.e("DC.GoogleCompat", "isManagedProfile err: ", e);
            return false;
        }
    }

    /**
     * No catch here: a null result being unboxed or any reflection failure reaches the caller.
     */
    public static boolean isPackageStateProtected(PackageManager packageManager, String str, int i) {
        Method methodFindMethod = MiscUtils.findMethod(PackageManager.class, "isPackageStateProtected", String.class, Integer.TYPE);
        return ((Boolean) MiscUtils.invokeSafely(packageManager, Boolean.FALSE, methodFindMethod, str, Integer.valueOf(i))).booleanValue();
    }

    /**
     * Fails open: a missing DeviceConfig, a missing method or any exception all report the flag as
     * enabled, matching the true default passed for an unset key.
     */
    public static boolean isSystemExemptFlagEnabled() {
        try {
            Class<?> classLoadClassOrNull = MiscUtils.loadClassOrNull("android.provider.DeviceConfig");
            if (classLoadClassOrNull == null) {
                return true;
            }
            Method methodFindMethod = MiscUtils.findMethod(classLoadClassOrNull, "getBoolean", String.class, String.class, Boolean.TYPE);
            if (methodFindMethod == null) {
                return true;
            }
            Boolean bool = Boolean.TRUE;
            return ((Boolean) MiscUtils.invokeSafely((Object) null, bool, methodFindMethod, "activity_manager", "system_exempt_power_restrictions_enabled", bool)).booleanValue();
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "isSystemExemptFlagEnabled fail", e);
            return true;
        }
    }

    /**
     * true only when the reflective call completes without throwing.
     */
    public static boolean removeFromPowerWhitelist(String str) {
        Object deviceIdleController = getDeviceIdleController();
        if (deviceIdleController == null) {
            return false;
        }
        try {
            Method methodFindMethod = MiscUtils.findMethod(deviceIdleController.getClass(), "removePowerSaveWhitelistApp", String.class);
            if (methodFindMethod != null) {
                methodFindMethod.invoke(deviceIdleController, str);
                return true;
            }
            SemLog.w("DC.GoogleCompat", "removePowerSaveWhitelistApp method doesn't exist.");
            return false;
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "removePowerSaveWhitelistApp fail", e);
            return false;
        }
    }

    public static void removeStatusBarIcon(StatusBarManager statusBarManager, String str) {
        Method methodFindMethod = MiscUtils.findMethod(StatusBarManager.class, "removeIcon", String.class);
        try {
            MiscUtils.invokeSafely(statusBarManager, null, methodFindMethod, str);
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "err", e);
        }
    }

    public static void setStatusBarIcon(StatusBarManager statusBarManager, String str, int i, String str2) {
        Method methodFindMethod = MiscUtils.findMethod(StatusBarManager.class, "setIcon", String.class, Integer.TYPE, Integer.TYPE, String.class);
        try {
            // The second int argument is always 0.
            MiscUtils.invokeSafely(statusBarManager, null, methodFindMethod, str, Integer.valueOf(i), 0, str2);
        } catch (Exception | Error e) {
            SemLog.w("DC.GoogleCompat", "err", e);
        }
    }
}
