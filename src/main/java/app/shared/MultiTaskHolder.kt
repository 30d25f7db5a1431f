package app.shared

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.observers.SwitchContentObserver
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One holder for several small jobs; the constructor used decides which slots are filled:
 * - (context, callback dispatcher): secondary holds the content resolver, [registerObserver]
 *   watches the animator duration scale and extra holds the registered observer;
 * - (root, target, icon, text, kind): the views of one bound layout;
 * - (primary, secondary, tertiary): three plain slots, with [execute2] running tasks in order on
 *   one background thread.
 */
class MultiTaskHolder {
    @JvmField
    var primary: Any?

    @JvmField
    var secondary: Any?

    @JvmField
    var tertiary: Any?

    @JvmField
    var extra: Any? = null

    @JvmField
    var kind: Int = 0

    @JvmField
    var callbackDispatcher: Any? = null

    private var executor: ExecutorService? = null

    constructor(context: Context, callbackDispatcher: Any) {
        primary = context
        secondary = context.contentResolver
        tertiary = null
        this.callbackDispatcher = callbackDispatcher
    }

    constructor(root: Any?, secondary: Any?, tertiary: Any?, extra: Any?, kind: Int) {
        primary = root
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
        this.kind = kind
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    fun getHostContext(): Context = primary as Context

    /**
     * Registers the observer of the animator duration scale once; a change reaches the callback
     * dispatcher through the observer. Its owner unregisters it from secondary and clears extra.
     */
    fun registerObserver() {
        if (extra != null) {
            return
        }
        val observer = SwitchContentObserver(this, Handler(Looper.getMainLooper()), 0)
        (secondary as ContentResolver).registerContentObserver(
            Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE),
            false,
            observer
        )
        extra = observer
    }

    /** Runs the task on this holder's background thread, after the tasks handed over before it. */
    @Synchronized
    fun execute2(task: Runnable) {
        val current = executor ?: Executors.newSingleThreadExecutor().also { executor = it }
        current.execute(task)
    }
}
