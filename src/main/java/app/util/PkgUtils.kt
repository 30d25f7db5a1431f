/*
 * Looks up package information, labels, icons and uids for packages under a given Android user,
 * and switches which launcher activity of this app is enabled. Each instance lazily caches one
 * Context per user id in contexts: ensureContext fills the cache, and the lookups call it before
 * reading the cached context, so lookups for another user go through a context created for that
 * user. getAppLabel, getAppIcon and getAppUid build on getApplicationInfo, which turns missing
 * packages and exceptions into null. The companion functions use only the calling context and turn
 * DefaultActivity and FinderActivity on or off.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.UserHandle
import android.os.UserManager
import android.util.Log
import android.util.SparseArray
import app.compat.GlobalCompat
import app.compat.HiddenApiCompat
import app.compat.SmCompat
import app.util3.MiscUtils
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.util.SemLog

/**
 * The Util to get `ApplicationInfo` of `PackageManager`
 */
class PkgUtils
/**
 * [PkgUtils] constructor
 *
 * @param context Android context
 */
(val context: Context) {

    /**
     * Contexts cached per user id
     */
    val contexts = SparseArray<Context>()

    // Read once at construction; ensureContext compares the requested user id against it to decide
    // whether a user-specific context is needed.
    val currentUserId: Int = GlobalCompat.getMyUserId()

    /**
     * Get [ApplicationInfo] of passed params.
     *
     * @param userId working user id
     * @param pkgName name of package
     * @return the information of package
     */
    fun getApplicationInfo(userId: Int, pkgName: String?): ApplicationInfo? {
        // Null or empty names are rejected before any context is created, so they add nothing to
        // the cache.
        if (pkgName.isNullOrEmpty()) {
            SemLog.w(TAG, "getApplicationInfo: package name is null or empty")
            return null
        }
        ensureContext(userId, pkgName)
        // If no context is cached for userId the result is null; lookup exceptions, such as a
        // missing package, are logged and also give null.
        return contexts[userId]?.let { context ->
            try {
                HiddenApiCompat.getApplicationInfoAsUser(
                    context.packageManager, pkgName, userId
                )
            } catch (e: Exception) {
                SemLog.w(TAG, "Application Info cannot Found for $pkgName: ${e.message}")
                null
            }
        }
    }

    /**
     * Return the application label
     *
     * @param userId working user id
     * @param pkgName name of package
     * @return the label of package
     */
    fun getAppLabel(userId: Int, pkgName: String?): String {
        // ensureContext runs here even when pkgName is null or empty, so this call may cache a
        // context for userId.
        ensureContext(userId, pkgName)

        let {
            contexts[userId]?.let {
                try {
                    val pm = it.packageManager
                    val ai = getApplicationInfo(userId, pkgName)
                    return@let ai?.loadLabel(pm)?.toString() ?: ""
                } catch (e: OutOfMemoryError) {
                    SemLog.e(TAG, "OutOfMemoryError while loading label for $pkgName", e)
                    return@let ""
                } catch (e: Exception) {
                    SemLog.w(TAG, "Application Label cannot Found for $pkgName: ${e.message}")
                    return@let ""
                }
            } ?: ""
        }.let {
            // Picks the result: a non-empty label, with newlines turned into spaces and then
            // trimmed, so "Demo\nApp " becomes "Demo App"; otherwise the package name; otherwise
            // an empty string.
            return when {
                it.isNotEmpty() -> {
                    val label = it.replace("\n", " ")
                    label.trim()
                }
                !pkgName.isNullOrEmpty() -> {
                    SemLog.e(TAG, "$pkgName has null/empty label, so return pkgName")
                    pkgName
                }
                else -> {
                    SemLog.e(TAG, "Both label and pkgName are null/empty, returning empty string")
                    ""
                }
            }
        }
    }

    /**
     * Returns icon drawable of the package
     *
     * @param pkgUid the package name and uid info
     * @return the icon of package
     */
    fun getAppIcon(pkgUid: PkgUid): Drawable? {
        val pkgName = pkgUid.packageName
        // pkgUid.uid is used unchanged as the user id, both for the context cache and for the
        // lookups below.
        val userId = pkgUid.uid
        ensureContext(userId, pkgName)

        // When no context is cached for that id, the method returns null.
        contexts[userId]?.let { context ->
            val drawable: Drawable? = GlobalCompat.getAppIcon(context, pkgName)
            // When GlobalCompat returns no icon, the PackageManager icon is used instead; a
            // missing ApplicationInfo makes !! throw, and the catch turns that into null.
            return if (drawable == null) {
                try {
                    // Fall back to the icon from PackageManager
                    val pm = context.packageManager
                    getApplicationInfo(userId, pkgName)!!.loadIcon(pm)
                } catch (e: Exception) {
                    SemLog.w(TAG, "Cannot get Pkg Drawable from PackageManager " + e.message)
                    null
                }
            } else {
                // A found icon gets the user badge from getUserBadgedIcon for that user's handle;
                // if badging throws, the plain icon is returned.
                try {
                    val userHandle = GlobalCompat.userHandleOf(userId)
                    context.packageManager.getUserBadgedIcon(drawable, userHandle)
                } catch (e: Exception) {
                    SemLog.w(TAG, "Cannot get Pkg Drawable with getUserBadgedIcon")
                    drawable
                }
            }
        } ?: return null
    }

    /**
     * Gets info of given application(package) - uid
     *
     * @param userId The user id
     * @param packageName The package name
     * @return The uid of given application, return -1 if nothing
     */
    fun getAppUid(userId: Int, packageName: String): Int {
        // Returns -1 whenever getApplicationInfo gives null, which covers an empty name, a missing
        // package and a lookup exception.
        val ai = getApplicationInfo(userId, packageName)
        return if (ai == null) {
            Log.e(TAG, "pkg=$packageName userId=$userId has no information")
            -1
        } else {
            ai.uid
        }
    }

    /**
     * Caches a context for the given user; for a user other than the current one it is
     * created with a [UserHandle] obtained through reflection, falling back to the default context.
     */
    fun ensureContext(userId: Int, pkgName: String?) {
        // Only the first call for a userId creates a context, so the pkgName passed at that point
        // is the one given to createContextAsUser, and later calls for other packages reuse that
        // context.
        if (contexts[userId] == null) {
            var ctx = this.context
            if (userId != currentUserId) {
                // UserHandle.of is a static method called through reflection, so both receiver
                // arguments are null; the cast allows a null result, which is passed on as it is.
                val uh = MiscUtils.invokeSafely(
                    null,
                    null,
                    MiscUtils.findMethod(UserHandle::class.java, "of", Integer.TYPE),
                    userId
                ) as UserHandle?
                SmCompat.createContextAsUser(ctx, pkgName, uh)?.let { context ->
                    ctx = context
                } ?: run {
                    Log.w(TAG, "Context is not created properly. Use default context")
                }
            }
            // When createContextAsUser returns null, the default context is cached under the other
            // user's id, and later lookups for that user go through it.
            contexts.append(userId, ctx)

            SemLog.d(TAG, "p: $pkgName, u:$userId")
        }
    }

    companion object {
        private const val TAG = "PkgUtils"

        @JvmStatic
        fun isAppIconEnabled(context: Context): Boolean {
            val compName = ComponentName(
                context.packageName, "com.samsung.android.sm.ui.DefaultActivity"
            )
            // getComponentEnabledSetting reports COMPONENT_ENABLED_STATE_DEFAULT when the state
            // was never set explicitly, and that case returns false here, just like an explicit
            // disable.
            val isEnabled = context.packageManager.getComponentEnabledSetting(compName)
            a_2.p(isEnabled, "app icon state ", TAG)
            return isEnabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }

        /**
         * Returns false when the package's user should be hidden. On the system user, that is user
         * ids 10 to 20 that are not managed profiles; on any other user, it is every user id
         * except its own. For example, on the system user a package in user 10 that is not a
         * managed profile is hidden, while one in user 0 is shown.
         */
        @JvmStatic
        fun isPackageVisibleForUser(context: Context, uid: Int): Boolean {
            val userManager = context.getSystemService(UserManager::class.java)
            val packageUserId = GlobalCompat.getUserId(uid)
            val myUserId = GlobalCompat.getMyUserId()
            // The !! throws if the UserManager service is unavailable.
            val isSystemUserPrimary = userManager!!.isSystemUser
            if ((isSystemUserPrimary && packageUserId in 10..20 && !HiddenApiCompat.isManagedProfile(
                    userManager, packageUserId
                )) || (!isSystemUserPrimary && packageUserId != myUserId)
            ) {
                SemLog.i(TAG, "$uid app is in $packageUserId , but this WelraTia is in $myUserId")
                return false
            }

            return true
        }

        /** Shows or hides the app icon, as updateAppIcons. */
        @JvmStatic
        fun setAppIcon(context: Context, visible: Boolean) {
            updateAppIcons(context, visible)
        }

        /**
         * DefaultActivity is set first, and FinderActivity is set to the opposite state only if
         * that call succeeded, so a failure leaves FinderActivity unchanged.
         */
        @JvmStatic
        fun updateAppIcons(context: Context, visible: Boolean) {
            if (setComponentEnabled(
                    context, "com.samsung.android.sm.ui.DefaultActivity", visible
                )
            ) {
                setComponentEnabled(
                    context, "com.samsung.android.sm.ui.FinderActivity", !visible
                )
            }
        }

        @JvmStatic
        fun setComponentEnabled(
            context: Context, compName: String, enabled: Boolean
        ): Boolean {
            try {
                SemLog.i(TAG, "updateAppIcon $compName")
                val componentName = ComponentName(context.packageName, compName)
                // DONT_KILL_APP applies the change without stopping this app's process; any
                // exception, such as a SecurityException, is logged and reported as false.
                context.packageManager.setComponentEnabledSetting(
                    componentName,
                    if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                return true
            } catch (e: Exception) {
                SemLog.w(TAG, "updateAppIcon $compName", e)
            }
            return false
        }
    }
}
