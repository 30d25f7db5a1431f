/*
 * Reaches hidden platform and vendor APIs mostly through reflection: MiscUtils looks up classes,
 * methods and fields, and invokeSafely or a direct invoke makes the call. Three methods share a
 * binder path. Each fetches a system service through ServiceManagerCompat, loads its interface
 * class and nested Stub class from the interface descriptor, gets a proxy with Stub.asInterface,
 * then invokes a named method on it. Most methods catch their failures and return a fallback such
 * as the given context, false, -2, -1 or an empty list. No fields or shared state exist.
 */
package app.compat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.util3.MiscUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Samsung framework helpers, mostly reached through reflection.
 */
public abstract class SmCompat {

    //  Calls Context.createPackageContextAsUser via reflection and falls back to the given context.
    public static Context createContextAsUser(Context ctx, String packageName,
            android.os.UserHandle userHandle) {
        Context result = null;
        try {
            java.lang.reflect.Method method = MiscUtils.findMethod(
                    Context.class,
                    "createPackageContextAsUser",
                    new Class<?>[] { String.class, int.class, android.os.UserHandle.class });
            // The flag is Context.CONTEXT_RESTRICTED, and null is the fallback handed to
            // invokeSafely. A null result, like a thrown Exception, falls back to ctx.
            result = (Context) MiscUtils.invokeSafely(ctx, null, method,
                    packageName, Context.CONTEXT_RESTRICTED, userHandle);
        } catch (Exception e) {
            SemLog.d("SM_SCompat", "createPackageContextAsUser failed", e);
        }
        return result != null ? result : ctx;
    }

    //  Writes BG_AD_RESTRICTION_BY_AI through the hidden Settings.Secure.putIntForUser.
    public static void setBgAdRestriction(ContentResolver cr, int value, int userId) {
        java.lang.reflect.Method method = MiscUtils.findMethod(
                android.provider.Settings.Secure.class,
                "putIntForUser",
                ContentResolver.class, String.class, int.class, int.class);
        // putIntForUser is static, so the target is null; value and userId are passed through
        // unchanged.
        MiscUtils.invokeSafely(null, null, method, cr, "BG_AD_RESTRICTION_BY_AI", value, userId);
    }

    public static int getSecureIntForUser(ContentResolver cr, String name, int defaultValue, int userId) {
        java.lang.reflect.Method method = MiscUtils.findMethod(
                android.provider.Settings.Secure.class,
                "getIntForUser",
                ContentResolver.class, String.class, int.class, int.class);
        // defaultValue goes to the platform call for an absent setting, while -1 is the fallback
        // handed to invokeSafely. The result is cast straight to int.
        return (int) MiscUtils.invokeSafely(null, -1, method, cr, name, defaultValue, userId);
    }

    //  Reads Configuration.windowConfiguration and calls its isPopOver() via reflection.
    public static Boolean isPopOver(Configuration config) {
        Boolean result = false;

        try {
            Class klass = Configuration.class;
            // windowConfiguration is read as a declared field of Configuration, and isPopOver is
            // found on the field's runtime class. result stays false when either is missing, when
            // the field is null, or when the call does not return a Boolean. Exceptions are
            // printed rather than logged.
            Field field = MiscUtils.findDeclaredField(klass, "windowConfiguration");
            Object windowConfiguration = field.get(config);
            if (windowConfiguration != null) {
                java.lang.reflect.Method isPopOverMethod = MiscUtils.findMethod(windowConfiguration.getClass(),
                        "isPopOver");
                if (isPopOverMethod != null && isPopOverMethod.invoke(windowConfiguration) instanceof Boolean) {
                    result = (Boolean) isPopOverMethod.invoke(windowConfiguration);
                    SemLog.d("SM_SCompat", "Configuration.isPopOver =" + result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * startActivityAsUser is looked up on Context and called on ctx. A thrown Exception is logged
     * at debug level and the start is dropped.
     */
    public static void startActivityForUser(Context ctx, android.content.Intent intent, android.os.UserHandle userHandle) {
        try {
            java.lang.reflect.Method method = MiscUtils.findMethod(Context.class, "startActivityAsUser",
                    android.content.Intent.class, android.os.UserHandle.class);
            MiscUtils.invokeSafely(ctx, null, method, intent, userHandle);
        } catch (Exception e) {
            SemLog.d("SM_SCompat", "startActivityAsUser Failed", e);
        }

    }

    public static void overrideActivityTransition(Activity activity) {
        // A null activity is a no-op. The open transitions come from this app's own resources, and
        // any throwable is logged.
        if (activity == null) return;

        try {
            activity.overridePendingTransition(
                    R.transition.samsung_activity_open_enter,
                    R.transition.samsung_activity_open_exit
            );
        } catch (Exception | Error e) {
            SemLog.d("SM_SCompat", "semOverridePendingTransition Failed", e);
        }
    }

    public static Long getChargeTimeRemaining() {
        // -2 is the sentinel for a missing batterystats service or any failed step; a successful
        // call returns its Long unchanged.
        long remaining = -2;
        IBinder service = ServiceManagerCompat.getBinder("batterystats");
        if (service == null) {
            SemLog.w("SM_SCompat", "batterystats service doesn't exist.");
            return remaining;
        }
        try {
            // The descriptor names the interface class, and appending $Stub names its nested stub.
            // asInterface on that stub turns the raw binder into a callable proxy; if asInterface
            // is missing, stub is null.
            Class stubClass = MiscUtils.loadClassOrNull(service.getInterfaceDescriptor());
            Class stubOwner = MiscUtils.loadClassOrNull(service.getInterfaceDescriptor() + "$Stub");
            java.lang.reflect.Method asInterface = MiscUtils.findMethod(stubOwner,
                    "asInterface", IBinder.class);
            Object stub = (asInterface != null) ? asInterface.invoke(stubOwner, service) : null;

            java.lang.reflect.Method method = MiscUtils
                    .findMethod(stubClass, "computeChargeTimeRemaining");
            if (method != null) {
                method.setAccessible(true);
                Object result = method.invoke(stub);
                // Anything other than a Long, including null, logs an error and keeps the
                // sentinel.
                if (result instanceof Long) {
                    remaining = (Long) result;
                    SemLog.d("SM_SCompat", "computeChargeTimeRemaining : " + remaining);
                } else {
                    SemLog.w("SM_SCompat", "computeChargeTimeRemaining error");
                }
            } else {
                SemLog.w("SM_SCompat", "computeChargeTimeRemaining fail");
            }
        } catch (Exception e) {
            SemLog.w("SM_SCompat", "computeChargeTimeRemaining fail", e);
        }
        return remaining;
    }

    public static int getLatestNetworkStatsCount() {
        // Follows the same binder path as getChargeTimeRemaining, but with -1 as the sentinel and
        // an Integer result expected. It also catches Error as well as Exception.
        int count = -1;
        IBinder service = ServiceManagerCompat.getBinder("batterystats");
        if (service == null) {
            SemLog.w("SM_SCompat", "batterystats service doesn't exist.");
            return count;
        }
        try {
            Class stubClass = MiscUtils.loadClassOrNull(service.getInterfaceDescriptor());
            Class stubOwner = MiscUtils.loadClassOrNull(service.getInterfaceDescriptor() + "$Stub");
            java.lang.reflect.Method asInterface = MiscUtils.findMethod(stubOwner,
                    "asInterface", IBinder.class);
            Object stub = (asInterface != null) ? asInterface.invoke(stubOwner, service) : null;

            java.lang.reflect.Method method = MiscUtils
                    .findMethod(stubClass, "getLatestNetworkStatsCount");
            if (method != null) {
                method.setAccessible(true);
                Object result = method.invoke(stub);
                if (result instanceof Integer) {
                    count = (Integer) result;
                    SemLog.d("SM_SCompat", "getLatestNetworkStatsCount : " + count);
                } else {
                    SemLog.w("SM_SCompat", "getLatestNetworkStatsCount error");
                }
            } else {
                SemLog.w("SM_SCompat", "getLatestNetworkStatsCount fail");
            }
        } catch (Exception | Error e) {
            SemLog.w("SM_SCompat", "getLatestNetworkStatsCount fail", e);
        }
        return count;
    }

    //  Returns the user's force-stop block list without the packages on its allow list.
    @SuppressWarnings("unchecked")
    public static List getForceStopBlockedPackages(int userId) {
        try {
            // pid holds the calling uid from Binder. It becomes the first ContextInfo constructor
            // argument, and userId the second.
            int pid = Binder.getCallingUid();
            IBinder service = ServiceManagerCompat.getBinder("application_policy");
            if (service == null) {
                SemLog.w("SM_SCompat", "Application policy service is null");
                return new ArrayList();
            }

            Class stubClass = MiscUtils.loadClassOrNull(service.getInterfaceDescriptor());
            Class stubOwner = MiscUtils.loadClassOrNull(service.getInterfaceDescriptor() + "$Stub");
            java.lang.reflect.Method asInterface = MiscUtils.findMethod(stubOwner,
                    "asInterface", IBinder.class);
            // Unlike the battery helpers, every lookup result is checked here, and an empty
            // ArrayList is returned for each missing piece.
            if (stubClass == null || stubOwner == null || asInterface == null) {
                SemLog.w("SM_SCompat", "Failed to resolve Application policy classes/methods");
                return new ArrayList();
            }
            Object stub = asInterface.invoke(stubOwner, service);
            Class contextInfoClass = MiscUtils.loadClassOrNull("com.samsung.android.knox.ContextInfo");

            if (contextInfoClass == null) {
                SemLog.w("SM_SCompat", "ContextInfo class is null");
                return new ArrayList();
            }

            // getConstructor throws NoSuchMethodException, rather than returning null, when the
            // (int, int) constructor is absent. The outer catch turns that into an empty list.
            java.lang.reflect.Constructor constructor = contextInfoClass.getConstructor(int.class, int.class);
            Object contextInfo = null;
            if (constructor != null) {
                try {
                    constructor.setAccessible(true);
                    contextInfo = constructor.newInstance(pid, userId);

                } catch (Exception e) {
                    // do nothing
                }
            }
            if (contextInfo == null) {
                SemLog.w("SM_SCompat", "ContextInfo object is null");
                return new ArrayList();
            }

            java.lang.reflect.Method method = MiscUtils
                    .findMethod(stubClass, "getPackagesFromForceStopBlackList",
                            contextInfoClass);
            // An empty list is the fallback handed to invokeSafely for both list calls.
            List blackList = (List) MiscUtils.invokeSafely(stub, new ArrayList(), method,
                    contextInfo);
            // Allow-list entries are removed from the block list in place, one occurrence each.
            // For example, block [a, b, c] and allow [b, d] give [a, c]. An empty block list skips
            // the allow-list call and ends in a new empty list.
            if (!blackList.isEmpty()) {
                method = MiscUtils.findMethod(stubClass, "getPackagesFromForceStopWhiteList",
                        contextInfoClass);
                List whiteList = (List) MiscUtils.invokeSafely(stub, new ArrayList(),
                        method, contextInfo);
                if (!whiteList.isEmpty()) {
                    Iterator iterator = whiteList.iterator();

                    while (iterator.hasNext()) {
                        Object packageName = iterator.next();
                        blackList.remove(packageName);
                    }
                }
                return blackList;
            }
        } catch (Exception | Error e) {
            SemLog.w("SM_SCompat", "getPackagesFromForceStopBlackList fail", e);
        }
        return new ArrayList();
    }

    public static boolean isBatteryOptimizationWhitelisted(Context context, String pkgName) {
        // Only devices whose feature class reports the MDM flag are checked. A missing class or
        // field, or a read that throws, leaves the flag false, and the method returns false before
        // any query.
        boolean isSupportMdm = false;
        try {
            Class featureClass = MiscUtils.loadClassOrNull("com.sec.android.app.SecProductFeature_KNOX");
            if (featureClass != null) {
                Field field = MiscUtils.findDeclaredField(featureClass,
                        "SEC_PRODUCT_FEATURE_KNOX_SUPPORT_MDM");
                isSupportMdm = (boolean) MiscUtils.readFieldSafely(null, false, field);
            }
        } catch (Exception | Error e) {
            SemLog.d("SM_SCompat", "isSupportMdm check failed");
        }

        if (!isSupportMdm) {
            return false;
        }

        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.sec.knox.provider2/ApplicationPolicy");
            // The same string is both the selection and the column read from each row.
            cursor = context.getContentResolver().query(uri, null, "getAllPackagesFromBatteryOptimizationWhiteList", null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }

            // Rows are scanned until one matches pkgName exactly. A null pkgName throws inside the
            // try and yields false.
            do {
                if (pkgName.equals(cursor.getString(cursor.getColumnIndex("getAllPackagesFromBatteryOptimizationWhiteList")))) {
                    SemLog.d("SM_SCompat", "MDM allow list app: " + pkgName);
                    return true;
                }
            } while (cursor.moveToNext());
            return false;
        } catch (Exception e) {
            SemLog.d("SM_SCompat", "failed to get allow list by MDM.");
            return false;
        } finally {
            // The finally block closes the cursor on every return path, including the early ones.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Whether the configuration is in desktop mode: the platform's desktop mode field equals its
     * enabled value. A framework without desktop mode has neither, and is never in it.
     */
    public static boolean isDesktopMode(Configuration configuration) {
        try {
            // getField finds only public fields, including the static one read below with a null
            // target. A missing field throws NoSuchFieldException, which the
            // ReflectiveOperationException catch covers.
            Field mode = Configuration.class.getField("semDesktopModeEnabled");
            Field enabled = Configuration.class.getField("SEM_DESKTOP_MODE_ENABLED");
            return mode.getInt(configuration) == enabled.getInt(null);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
