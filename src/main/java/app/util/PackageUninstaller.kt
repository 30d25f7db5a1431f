/*
 * Wraps two separate jobs, chosen by the constructor's kind: kind 1 uninstalls packages, and any
 * other kind asks the status bar to add a quick-settings tile. In uninstall mode, uninstallPackage
 * registers a receiver for a completion broadcast unique to each call. It then tries a reflective
 * per-user uninstall through the installer's hidden binder and falls back to the public
 * PackageInstaller API. In tile mode, requestAddTile reflectively calls requestAddTileService on
 * the StatusBarManager and reports through a MultiResultConsumer. The holder field stores the
 * receiver in one mode and the StatusBarManager in the other, so each method's cast expects an
 * instance of the matching kind.
 */
package app.util

import android.app.PendingIntent
import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageInstaller
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log
import app.dashboard.MultiResultConsumer
import app.util3.MiscUtils
import com.samsung.android.sm.common.dialog.MultiActionReceiver
import com.samsung.android.sm.core.data.PkgUid
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executor
import java.util.function.Consumer

// kind 1 serves package uninstalls; any other kind wraps the StatusBarManager for tile requests.
class PackageUninstaller(appContext: Context, kind: Int) {
    /**
     * The given context for kind 1; for any other kind, its application context.
     */
    val context: Context
    /**
     * StatusBarManager in tile mode on API 33 and up, otherwise null there. In uninstall mode it
     * is the MultiActionReceiver, created lazily and cleared by unregisterReceiver.
     */
    var holder: Any? = null
    /** The status bar prefs of the tile requests, or the result callback of an uninstall run. */
    @JvmField var prefs: Any? = null

    /** The uninstall result callback, kept in the prefs slot. */
    var resultCallback: Any?
        get() = prefs
        set(value) {
            prefs = value
        }

    companion object {
        @Volatile
        @JvmField
        var instance: PackageUninstaller? = null
        @JvmField
        val instanceLock = Any()
    }

    init {
        val baseContext = appContext
        if (kind != 1) {
            this.context = baseContext.applicationContext
        } else {
            this.context = baseContext
        }
        if (kind != 1) {
            // requestAddTileService exists only from API 33, so older releases keep holder null.
            // requestAddTile returns early there anyway.
            this.holder = if (Build.VERSION.SDK_INT < 33) {
                null
            } else {
                val ctx = this.context
                val sm = ctx.getSystemService("statusbar")
                // A safe cast, so a service that is not a StatusBarManager leaves holder null.
                sm as? StatusBarManager
            }
            this.prefs = this.context.getSharedPreferences("status_bar_manager_wrapper_prefs", Context.MODE_PRIVATE)
        }
    }

    /**
     * A null package name returns without logging or registering anything.
     */
    fun uninstallPackage(uid: Int, pkg: String?) {
        if (pkg == null) {
            return
        }
        Log.d("PackageUninstaller", "deletePackage: $pkg uid: $uid")
        // Builds an action string unique to each call. For example, pid 1234, tid 1240 and time
        // 5000 give "ACTION_UNINSTALL_COMPLETED-1234-1240-5000".
        val action = java.lang.String.format(
            Locale.ENGLISH,
            "ACTION_UNINSTALL_COMPLETED-%s-%s-%d",
            android.os.Process.myPid(),
            android.os.Process.myTid(),
            System.currentTimeMillis()
        )
        // The receiver is made once and reused by later calls until unregisterReceiver sets holder
        // back to null.
        if (this.holder == null) {
            this.holder = MultiActionReceiver(6, this)
        }
        val intentFilter = IntentFilter(action)
        val callback = this.holder as MultiActionReceiver
        val flags = SmUtils.MODE_NONE
        // RECEIVER_NOT_EXPORTED lets only this app deliver the completion broadcast.
        val ctx = this.context
        ctx.registerReceiver(callback, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        // An explicit-package intent that carries the target uid under the standard EXTRA_UID key,
        // so the broadcast returns only to this app.
        val componentDispatchInitialFactory = Intent().apply {
            this.action = action
            setPackage(ctx.packageName)
            putExtra("android.intent.extra.UID", uid)
        }
        val pendingIntentNone = 0
        // FLAG_MUTABLE lets the installer add its status extras to the intent.
        val bitFlags = pendingIntentNone or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT or PendingIntent.FLAG_MUTABLE
        // Request code 0 is the same for every call. Intent matching compares actions, so the
        // unique action keeps each call's PendingIntent apart rather than reusing an earlier one.
        val pendingIntent = PendingIntent.getBroadcast(ctx, pendingIntentNone, componentDispatchInitialFactory, bitFlags)
        // Any exception from the reflective path, including a missing hidden field or method,
        // falls back to the public uninstall. That call takes no user id, so uid is then not
        // applied.
        try {
            this.uninstallWithUserId(pkg, pendingIntent.intentSender, uid)
        } catch (throwable: Exception) {
            Log.e("PackageUninstaller", "uninstallWithUserId failed, fallback to default: ${throwable.message}")
            ctx.packageManager.packageInstaller.uninstall(pkg, pendingIntent.intentSender)
        }
    }

    /**
     * Entries must be non-null: a null entry throws at !! and the remaining packages are skipped.
     */
    fun uninstallPackages(uidPackages: List<PkgUid?>) {
        for (pkgUid in uidPackages) {
            this.uninstallPackage(pkgUid!!.uid, pkgUid.packageName)
        }
    }

    /**
     * Each early return only logs. The callback is used only by the consumer, so in those cases it
     * is never called.
     */
    fun requestAddTile(
        componentName: ComponentName,
        label: String,
        icon: Icon,
        callback: androidx.compose.runtime.i_2?
    ) {
        val sm = this.holder as StatusBarManager?
        if (Build.VERSION.SDK_INT < 33) {
            Log.w("StatusBarManagerWrapper", "requestAddTileService not supported: SDK ${Build.VERSION.SDK_INT}")
            return
        }
        if (sm == null) {
            Log.e("StatusBarManagerWrapper", "StatusBarManager is null")
            return
        }
        val cls = StatusBarManager::class.java
        // Exact parameter types are needed; a null result means no such method was found on this
        // StatusBarManager class.
        val methodDsl = MiscUtils.findMethod(
            cls,
            "requestAddTileService",
            ComponentName::class.java,
            CharSequence::class.java,
            Icon::class.java,
            Executor::class.java,
            Consumer::class.java
        )
        if (methodDsl == null) {
            Log.e("StatusBarManagerWrapper", "requestAddTileService method not found")
            return
        }
        val executor = this.context.mainExecutor
        // The system delivers the tile-request result to this consumer on the main thread, through
        // the executor passed alongside it.
        val consumer = MultiResultConsumer(1, this, callback)
        val args = arrayOf<Any?>(componentName, label, icon, executor, consumer)
        try {
            Log.d("StatusBarManagerWrapper", "Invoking requestAddTileService via reflection")
            // Exceptions from the reflective call are logged and not rethrown, so callers get no
            // error back.
            MiscUtils.invokeSafely(sm, null, methodDsl, *args)
            Log.d("StatusBarManagerWrapper", "requestAddTileService invoked successfully")
        } catch (ex: Exception) {
            Log.e("StatusBarManagerWrapper", "Exception while invoking requestAddTileService", ex)
        }
    }

    /**
     * Does nothing when no receiver is held. Clearing holder lets the next uninstallPackage create
     * and register a fresh receiver.
     */
    fun unregisterReceiver() {
        val callback = this.holder as MultiActionReceiver?
        if (callback != null) {
            val ctx = this.context
            ctx.unregisterReceiver(callback)
            this.holder = null
        }
    }

    /** Called when the owner goes away: drops the uninstall-result receiver. */
    fun release() {
        unregisterReceiver()
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Reads PackageInstaller's hidden mInstaller object, then finds uninstall(VersionedPackage,
     * String, int, IntentSender, int) on its runtime class. It invokes this with the caller's
     * package name, flags 0 and the given userId. Every missing piece throws, so uninstallPackage
     * can fall back to the public API.
     */
    fun uninstallWithUserId(pkgName: String, intentSender: IntentSender, userId: Int) {
        val pm = this.context.packageManager
        val packageInstaller = pm.packageInstaller
        var mInstaller: Any? = null
        val piClass = PackageInstaller::class.java
        val mInstallerField = MiscUtils.findDeclaredField(piClass, "mInstaller")
        mInstaller = MiscUtils.readFieldSafely(packageInstaller, null, mInstallerField)
        if (mInstaller == null) {
            throw IllegalStateException("mInstaller field is null")
        }
        val packageManagerServiceCls = mInstaller.javaClass

        val versionedPackageClass = MiscUtils.loadClassOrNull("android.content.pm.VersionedPackage")
        if (versionedPackageClass == null) {
            throw ClassNotFoundException("VersionedPackage class not found")
        }
        val isoClass = IntentSender::class.java

        // uninstall(VersionedPackage, String, int, IntentSender, int)
        val paramsLegacy = arrayOf(versionedPackageClass, String::class.java, Int::class.javaPrimitiveType, isoClass, Int::class.javaPrimitiveType)

        // Wraps the package name with version code -1, built through VersionedPackage's (String,
        // int) constructor.
        val versionedPackage = versionedPackageClass.getConstructor(String::class.java, Int::class.javaPrimitiveType).newInstance(pkgName, -1)
        val methodVersionedPackage = MiscUtils.findMethod(packageManagerServiceCls, "uninstall", *paramsLegacy.requireNoNulls())

        val method = methodVersionedPackage ?: throw NoSuchMethodException("Compatible uninstall method not found in IPackageInstaller")
        val callerPkg = this.context.packageName

        try {
            // Arguments follow the paramsLegacy order; the uid passed to uninstallPackage becomes
            // the userId here.
            method.invoke(mInstaller, versionedPackage, callerPkg, 0, intentSender, userId)
            Log.d("PackageUninstaller", "uninstallWithUserId success - pkg: $pkgName, userId: $userId")
        } catch (ex: InvocationTargetException) {
            val errCause = ex.cause
            val errMsg = errCause?.message ?: ex.message
            Log.e("PackageUninstaller", "uninstall invocation failed: $errMsg")
            throw ex
        }
    }
}
