/*
 * Calls the platform package manager's setPackagesSuspendedAsUser through reflection to suspend or
 * un-suspend packages for one user. It loads IPackageManager and its nested Stub class, then
 * fetches the binder registered as "package". asInterface turns that binder into a proxy, and the
 * hidden method is invoked on it with the caller's arguments. The result names the packages that
 * were not changed.
 */
package app.ebs2

import android.app.ActivityManager
import android.os.IBinder
import android.os.PersistableBundle
import android.util.Log
import app.compat.ServiceManagerCompat
import app.util3.MiscUtils

sealed class PackageSuspender {
    companion object {

        fun setPackagesSuspended(
            packageNames: Array<String>,
            suspended: Boolean,
            dialogInfo: Any?,
            callingPackage: String?,
            targetUserId: Int
        ): Array<String>? {
            // Starts as an empty array, so an exception anywhere before the final call returns
            // empty rather than null.
            var failedPackages: Array<String>? = emptyArray<String>()
            try {
                val packageManagerClass = MiscUtils.loadClassOrNull("android.content.pm.IPackageManager")
                val suspendDialogInfoClass = MiscUtils.loadClassOrNull("android.content.pm.SuspendDialogInfo")
                var stubClass: Class<*>? = null
                // The !! throws if IPackageManager failed to load, and the catch below logs it.
                // The last nested class named Stub is kept, and stubClass stays null if none
                // matches.
                for (declaredClass in packageManagerClass!!.declaredClasses) {
                    if (declaredClass.simpleName == "Stub") {
                        stubClass = declaredClass
                    }
                }
                val asInterfaceMethod = MiscUtils.findMethod(stubClass, "asInterface", IBinder::class.java)
                val packageManagerBinder = ServiceManagerCompat.getBinder("package")
                val packageManager = MiscUtils.invokeSafely(null, Any(), asInterfaceMethod, packageManagerBinder)
                // The lookup only succeeds if these nine parameter types match the hidden method's
                // signature in this exact order.
                val setPackagesSuspendedAsUserMethod = MiscUtils.findMethod(packageManagerClass, "setPackagesSuspendedAsUser",
                    Array<String>::class.java,
                    Boolean::class.javaPrimitiveType,
                    PersistableBundle::class.java,
                    PersistableBundle::class.java,
                    suspendDialogInfoClass,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                Log.i("VelvaLia.DcSuspendPackageManager", "setPackagesSuspendedAsUser for current ${ActivityManager.getCurrentUser()} targetUserId $targetUserId")
                // Arguments follow the lookup order: both bundles are null, the first Int is 0,
                // and the current foreground user comes before targetUserId. The result is cast to
                // a nullable String array.
                failedPackages = MiscUtils.invokeSafely(packageManager, emptyArray<String>(), setPackagesSuspendedAsUserMethod, packageNames, suspended, null, null, dialogInfo, 0, callingPackage, ActivityManager.getCurrentUser(), targetUserId) as Array<String>?
            } catch (e: Exception) {
                Log.e("VelvaLia.DcSuspendPackageManager", "err ${e.message}", e)

            }
            return failedPackages
        }
    }
}
