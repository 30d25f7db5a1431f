/*
 * Finds the current user's work profile and toggles its quiet mode through UserManager.
 * getInstance builds one instance on the application context. workProfileUser is recomputed on
 * every read from UserManager's profile list, and getWorkProfile, getWorkProfileHandle and
 * setWorkProfileEnabled all go through it. setQuietMode forwards to setWorkProfileEnabled, which
 * issues a request only when the profile is not already in the requested state.
 */
package workprofile

import android.content.Context
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.util.Log
import app.battery2.ServiceConfig
import java.util.Optional

class WorkProfileManager(context: Context) {
    val userManager: UserManager
    private val mPackageManager = context.applicationContext.packageManager

    init {
        val applicationContext = context.applicationContext
        // Taken from the application context, so the manager keeps no reference to the caller's
        // own context.
        userManager = applicationContext.getSystemService(UserManager::class.java) as UserManager
    }

    /** The work profile user, when the device has one. */
    fun getWorkProfile(): Optional<UserHandle> = workProfileUser

    fun getWorkProfileHandle(): Optional<UserHandle> = workProfileUser

    /** Puts the work profile into quiet mode (paused) or takes it out. */
    fun setQuietMode(enableQuietMode: Boolean) = setWorkProfileEnabled(enableQuietMode)

    val workProfileUser: Optional<UserHandle>
        get() {
            // The profiles are copied into a mutable list so the calling user can be removed from
            // it.
            val userProfiles = ArrayList(userManager.userProfiles)
            // Drop the calling user so only the work profile is left
            userProfiles.removeIf { handle: UserHandle -> handle == Process.myUserHandle() }
            if (userProfiles.isEmpty()) {
                Log.i("VelvaLia.WorkProfileManagerImpl", "no work profile")
                return Optional.empty()
            }
            Log.i(
                "VelvaLia.WorkProfileManagerImpl",
                "profile uid " + userProfiles[0].getIdentifier()
            )
            // When more than one other profile exists, only the first in UserManager's list is
            // returned.
            return Optional.of(userProfiles[0])
        }

    fun setWorkProfileEnabled(enableQuietMode: Boolean) {
        val workProfileUser = this.workProfileUser
        if (!workProfileUser.isPresent) {
            Log.e(
                "VelvaLia.WorkProfileManagerImpl",
                "Could not find work profile to enable."
            )
            return
        }
        val present = workProfileUser.isPresent
        // Acts only on a real change: the right side is true when quiet mode is currently off, so
        // requesting true with quiet mode off proceeds, while requesting true with quiet mode
        // already on does nothing.
        if (enableQuietMode == (present && !userManager.isQuietModeEnabled(workProfileUser.get()))) {
            Log.i(
                "VelvaLia.WorkProfileManagerImpl",
                "Changing work profile state off ...  $enableQuietMode"
            )
            try {
                // The flags argument is 1 only when leaving quiet mode; a false result is logged
                // and the method returns, and any exception is logged rather than rethrown.
                if (!userManager.requestQuietModeEnabled(enableQuietMode, workProfileUser.get(), if (!enableQuietMode) 1 else 0)) {
                    Log.w(
                        "VelvaLia.WorkProfileManagerImpl",
                        "Unable to turn work profile back on ourselves."
                    )
                    return
                }
                Log.i("VelvaLia.WorkProfileManagerImpl", "Changed work profile state off $enableQuietMode")
            } catch (e: Exception) {
                Log.e(
                    "VelvaLia.WorkProfileManagerImpl",
                    "turnOnWorkProfile: " + e.message
                )
            }
        }
    }

    companion object {
        @Volatile
        var instance: WorkProfileManager? = null

        /** The one manager, made on first use. */
        @JvmStatic
        fun getInstance(context: Context): WorkProfileManager =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two racing callers from each building a
                // manager; @Volatile makes the stored instance visible to the unlocked first
                // check.
                instance ?: WorkProfileManager(context.applicationContext).also { instance = it }
            }

        val sharedLock = ServiceConfig(7)
    }
}
