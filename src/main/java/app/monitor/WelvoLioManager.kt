/*
 * Holds four untyped slots, primary, secondary, current and next, that each constructor fills
 * differently, so one class serves unrelated jobs: timeout records delivered through a main-looper
 * handler, silent reboot preparation under a wake lock, a random alarm time kept in preferences,
 * global-setting watchers, light-effect animators, SystemIdInfo rows in a WorkDatabase, a keyed
 * view-model store and a one-time init run. Each method casts the slots to the types its own
 * constructor stored, so calling it on an instance built by another constructor throws
 * ClassCastException. Methods of one job share state only through these slots, such as the record
 * in current that the timeout methods read and replace.
 */
package app.monitor

import adapter.AnimatorEndAdapter
import alarm.RandomTimeAlarm
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.util.SparseArray
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import animation.AnimatorFactory
import reboot.history.RebootHistorySharedPref
import reboot.history.WelvoLioDbHelper
import callback.SizeAnimationCallback
import com.samsung.android.lool.R
import java.util.Random
import effect.AnimationConfig
import light.AnimationScaleValue
import light.CallbackRunnable
import effect.CompleteRunnable
import effect.EffectTask
import light.LightEffect
import light.RangeEndRunnable
import light.RangeRunnable
import light.ScaleCallbackRunnable
import light.ScaleEndRunnable
import effect.ScaleRunnable
import light.SetValueAction
import light.StartRunnable
import analytics.SALogger
import app.dashboard.SettingsChangeObserver
import app.performance.PrefsHelper
import reboot.CloudRestoreDataItem
import reboot.EnterPasswordItem
import app.reboot2.MobileDataRebootItem
import app.reboot2.RebootItem
import app.reboot2.RebootNotiSound
import app.common.ui.CallbackDispatcher
import task.DispatchRunnable
import anomaly.display.SystemIdInfo
import norrotro.LazyTypeResolver
import anomaly.display.SizeKey
import anomaly.display.SeekHoverListener

/**
 * Implements en.l_2 by forwarding to the b8.g_2 visitor, and RandomTimeAlarm from the
 * preference-backed random time of the non-9 Context constructor.
 */
class WelvoLioManager : en.l_2, RandomTimeAlarm {
    companion object {
        @JvmField
        var instance: WelvoLioManager? = null
        /**
         * Delay in milliseconds before the reboot check posted by postDelayedRebootCheck runs.
         */
        private const val POST_DELAY_TIME: Long = 2000

        @JvmStatic
        fun getInstance(): WelvoLioManager {
            // The shared instance is created on the first call with constructor type 5, whose
            // primary is the lock object and secondary the main-looper handler that the timeout
            // methods expect.
            if (instance == null) {
                instance = WelvoLioManager(5)
            }
            return instance!!
        }
    }

    /**
     * primary and secondary are set only by the constructors; current and next may be replaced
     * later, for example when showNext moves next into current or startSizeAnimation stores its
     * animator in next.
     */
    val primary: Any?
    val secondary: Any?
    var current: Any? = null
    var next: Any? = null

    /** Kind 9: the wake lock held before a reboot (the same lock as primary). */
    @JvmField
    var wakeLock: Any? = null

    /**
     * Fills all four slots directly with whatever objects the caller supplies.
     */
    constructor(primary: Any?, secondary: Any?, current: Any?, next: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.current = current
        this.next = next
    }

    /**
     * A watcher of the battery protection setting ("protect_battery"): registerSettingsObserver
     * starts it, and each change of the setting calls [onChange] on the main thread.
     */
    constructor(context: Context, onChange: () -> Unit) {
        // registerSettingsObserver tells this watcher apart from the others by checking that
        // primary is a Function0.
        this.primary = onChange
        this.secondary = context.applicationContext.contentResolver
        // This Uri is the one the observer watches; next stays null until registerSettingsObserver
        // stores the observer there.
        this.current = Settings.Global.getUriFor("protect_battery")
    }

    /**
     * As the guiding light's animation manager: the animators of a show ([context], also read as [animators]), the
     * one animator playing alone ([runningAnimator]), the holder of the effect view ([handler]) and the show's
     * [AnimationParams] ([holder]).
     */
    @JvmField
    var context: Any? = null

    @JvmField
    var handler: Any? = null

    @JvmField
    var holder: Any? = null

    @JvmField
    var runningAnimator: Any? = null

    val animators: Any?
        get() = context

    /** Plays the guiding light's luminance alone, up to the show's luminance; callback hears the end. */
    fun playLuminance(type: AnimationScaleValue, callback: SystemStats) {
        // Reads luminance from the AnimationParams in holder, so holder must be set before this
        // call.
        val luminance = (holder as effect.AnimationParams).luminance
        val animator = AnimatorFactory.createAnimator(
            type,
            effect.LuminanceRunnable(this, luminance, 1),
            CompleteRunnable(callback, 0),
            effect.LuminanceEndRunnable(luminance, 0, this),
            44
        )
        // Each call replaces the reference held in runningAnimator with the new animator.
        runningAnimator = animator
        animator.start()
    }

    /** Plays the guiding light's scale alone, from the show's start scale to its end scale (reversed: back). */
    fun playScale(callback: SystemStats, reverse: Boolean) {
        val params = holder as effect.AnimationParams
        // Example: startScale 0.5 and endScale 1.0 animate from 0.5 to 1.0, or from 1.0 to 0.5
        // when reverse is true.
        val from = if (reverse) params.endScale else params.startScale
        val to = if (reverse) params.startScale else params.endScale
        val animator = AnimatorFactory.createAnimator(
            AnimationScaleValue.SHOW_SIZE_PHASE_1,
            effect.SizeRunnable(this, from, to, 3),
            CompleteRunnable(callback, 0),
            null,
            36
        )
        runningAnimator = animator
        animator.start()
    }

    /** Scales the guiding light's effect view, when one is shown. */
    fun applyGuidingScale(scale: Float) {
        // Returns without change when handler is null or holds no effect view; both axes get the
        // same factor, so the view scales uniformly.
        val view = (handler as effect.EffectViewHolder?)?.getEffectView() ?: return
        view.scaleX = scale
        view.scaleY = scale
    }

    /** Sets the guiding light's luminance on its effect view, when one is shown. */
    fun applyGuidingLuminance(luminance: Float) {
        (handler as effect.EffectViewHolder?)?.getEffectView()?.setAnimationValue(luminance)
    }

    /** The registered observer of the watched setting, null while none is registered. */
    var contentObserver: android.database.ContentObserver?
        get() = next as android.database.ContentObserver?
        set(value) {
            // Setting this back to null lets registerSettingsObserver register a new observer,
            // because it returns early while next is non-null.
            next = value
        }

    /** The resolver the observer is registered with. */
    val contentResolver: ContentResolver
        get() = secondary as ContentResolver

    /**
     * Locks primary, the same lock restoreTimeout takes, and acts only when callback belongs to
     * the record in current; setting record.c first makes a repeated call do nothing, and the
     * messages queued with that record as token are removed.
     */
    fun pauseTimeout(callback: h9.e_2?) {
        synchronized(primary!!) {
            if (isCurrent(callback)) {
                val record = current as h9.m_2
                if (!record.c) {
                    record.c = true
                    (secondary as Handler).removeCallbacksAndMessages(record)
                }
            }
        }
    }

    /**
     * The wake lock is held until the reboot check, which runs after POST_DELAY_TIME, releases it.
     */
    fun startWelvoLio() {
        //set silent reboot flag before real reboot
        startWelvoLioFlag(true)
        (primary as PowerManager.WakeLock).acquire()

        //start postDelayedRebootCheck
        postDelayedRebootCheck("silent.sec")
    }

    /**
     * Calls beforeReboot on each item in the order the type 9 constructor added them and stops at
     * the first false, so later items are not called; key_silent_reboot is written as true only
     * when all pass.
     */
    fun checkRebootReady(): Boolean {
        for (rebootItem in next as ArrayList<RebootItem>) {
            if (!rebootItem.beforeReboot()) {
                return false
            }
        }
        val context = current as Context
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit()
        WelvoLioDbHelper.setValue(context.contentResolver, "key_silent_reboot", true)
        return true
    }

    fun postDelayedRebootCheck(aCase: String?) {
        // Posts a new DispatchRunnable on the main looper 2000 ms later; each call posts another
        // one, and none is cancelled here.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(24, this, aCase), POST_DELAY_TIME)
    }

    /**
     * Reverses pauseTimeout under the same lock: only when the current record's c is set does it
     * clear it and schedule the timeout again through dispatchCallback, so calling it without a
     * prior pause does nothing.
     */
    fun restoreTimeout(callback: h9.e_2?) {
        synchronized(primary!!) {
            if (isCurrent(callback)) {
                val record = current as h9.m_2
                if (record.c) {
                    record.c = false
                    dispatchCallback(record)
                }
            }
        }
    }

    // Runs the init work at most once; the job is completed while the mutex is held.
    suspend fun runInitTasks() {
        val job = secondary as xo.q_2
        // The state is read before taking the mutex so later callers return without waiting, and
        // read again after mutex.c() because another caller may have finished the work meanwhile.
        if (xo.j1_2.a.get(job) !is xo.y0_2) {
            return
        }
        val mutex = primary as fp.c_2
        mutex.c()
        try {
            if (xo.j1_2.a.get(secondary) is xo.y0_2) {
                doRun()
                // Q(Unit) is reached only after doRun returns normally; if doRun throws, Q is
                // skipped and the finally block still calls mutex.e(null).
                secondary.Q(Unit)
            }
        } finally {
            mutex.e(null)
        }
    }

    /** startWelvoLioFlag under the name the restart service calls. */
    fun recordResetTime(condition: Boolean) = startWelvoLioFlag(condition)

    /** Kind 9: restarts the device with the reason given. */
    fun rebootDevice(reason: String?) {
        (secondary as PowerManager).reboot(reason)
    }

    /**
     * true stamps key_auto_reset_last_time; false stamps key_auto_care_reset_last_time, may send
     * the 30-days reboot event and sets key_auto_reset_time_updated; both stamps are
     * System.currentTimeMillis() stored as strings.
     */
    fun startWelvoLioFlag(condition: Boolean) {
        val context = current as Context
        val helper = RebootHistorySharedPref(context)
        if (condition) {
            WelvoLioDbHelper.setValue(
                helper.resolver, "key_auto_reset_last_time",
                System.currentTimeMillis().toString()
            )
        } else {
            WelvoLioDbHelper.setValue(
                helper.resolver, "key_auto_care_reset_last_time",
                System.currentTimeMillis().toString()
            )

            //check record30DaysRebootIntent
            if (helper.prefs.getBoolean("key_record_30_days_reboot_event", false)) {
                // The event is sent only while key_record_30_days_reboot_event is true, and the
                // flag is cleared right after, so it is sent at most once per time the flag gets
                // set.
                SALogger.sendEvent(
                    context.getString(R.string.screenID_WelvoLio),
                    context.getString(R.string.eventID_WelvoLio_Record30DaysRebootIntent)
                )
                val editor = helper.editor
                editor.putBoolean("key_record_30_days_reboot_event", false)
                editor.apply()
            }
        }
        // Same condition as the else branch above, so only the false case marks
        // key_auto_reset_time_updated in the PrefsHelper preferences.
        if (!condition) {
            val editor = PrefsHelper.getInstance(context).editor
            editor.putBoolean("key_auto_reset_time_updated", true)
            editor.apply()
        }
    }

    fun dispatchCallback(callback: h9.m_2) {
        val handler = secondary as Handler
        var callbackId = callback.b
        // -2 never times out; other non-positive values use a default delay
        if (callbackId == -2) return
        // record.b is the delay in milliseconds. Example: b = -1 waits 1500 ms, b = 0 or -5 waits
        // 2750 ms, b = 3000 waits 3000 ms.
        if (callbackId <= 0) {
            callbackId = if (callbackId == -1) 1500 else 2750
        }
        // Removing messages with this record as token first means a new schedule replaces any
        // pending one, so each record has at most one pending timeout message.
        handler.removeCallbacksAndMessages(callback)
        // The message has what 0 and the record as obj, the same token pauseTimeout and
        // cancelTimeout remove by.
        handler.sendMessageDelayed(Message.obtain(handler, 0, callback), callbackId.toLong())
    }

    fun showNext() {
        val record = next as h9.m_2?
        if (record != null) {
            // Promotes the queued record from next to current and empties next; nothing happens
            // when next is null.
            current = record
            next = null
            val callback = record.a.get() as h9.e_2?
            if (callback != null) {
                val handler = h9.g_2.y
                // Sends what 0 with the callback's a to the h9.g_2.y handler and leaves the record
                // current.
                handler.sendMessage(handler.obtainMessage(0, callback.a))
                return
            }
            // When record.a yields no callback, current is reset so no record stays current
            // without one.
            current = null
        }
    }

    fun registerSettingsObserver() {
        val onChange = primary
        // A Function0 in primary marks an instance from the protect_battery constructor; otherwise
        // primary is the CallbackDispatcher of the animator_duration_scale constructor.
        if (onChange is Function0<*>) {
            // The protection-setting watcher: one observer at a time, calling onChange on changes.
            if (next != null) {
                return
            }
            val observer = object : android.database.ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    onChange.invoke()
                }
            }
            // The observer is stored in next before registering, where contentObserver reads it
            // and the early return checks it; notifyForDescendants false limits it to the exact
            // Uri in current.
            next = observer
            (secondary as ContentResolver).registerContentObserver(current as Uri, false, observer)
            return
        }
        // Same guard for the animator_duration_scale watcher: a second call while an observer is
        // stored returns without registering again.
        if (next as SettingsChangeObserver? != null) {
            return
        }
        val handler = Handler(Looper.getMainLooper())
        val contentObserver = SettingsChangeObserver(this, handler, 22)
        // After registering, applyStatusBarColor runs once right away, not only when the setting
        // later changes.
        next = contentObserver
        (secondary as ContentResolver).registerContentObserver(current as Uri, false, contentObserver)
        (primary as CallbackDispatcher).applyStatusBarColor()
    }

    /**
     * Each value goes through its own getEffect call and null check, so a missing effect skips
     * that value without an error.
     */
    fun applyAnimatorValues(factor: Float, brightness: Float) {
        val control = secondary as AnimationConfig
        val setColorTransform = control.getEffect()
        if (setColorTransform != null) {
            setColorTransform.execute(SetValueAction(setColorTransform, factor, 10))
        }
        val setBrightness = control.getEffect()
        if (setBrightness != null) {
            setBrightness.execute(SetValueAction(setBrightness, brightness, 4))
        }
    }

    /** Sets the size of the light effect, when one is shown. */
    fun applySize(size: Float) {
        // Does nothing when getEffect returns null.
        val effect = (secondary as AnimationConfig).getEffect()
        effect?.execute(SetValueAction(effect, size, LightEffect.SIZE))
    }

    /**
     * Both values come from the same animatedValue: factor is animatedValue times step and
     * brightness is animatedValue times value. Example: animatedValue 0.5, step 2 and value 0.8
     * give factor 1.0 and brightness 0.4.
     */
    fun onAnimationUpdate(step: Float, value: Float, eventValue: ValueAnimator) {
        val animatedValue = eventValue.animatedValue as Float
        val scaled = animatedValue * step
        val brightness = eventValue.animatedValue as Float
        applyAnimatorValues(scaled, brightness * value)
    }

    /**
     * Runs the visitor's a(), then wraps the one argument in qn.a_2 and appends it to result.b;
     * single() throws unless arguments holds exactly one element.
     */
    override fun a() {
        (secondary as b8.g_2).a()
        ((current as ff.a_2).b as ArrayList<Any?>).add(qn.a_2((next as ArrayList<*>).single() as nm.b_2))
    }

    /**
     * Removes any pending timeout for record and sends what 1 with event as arg1 and the
     * callback's a as obj; returns false and removes nothing when record.a yields no callback.
     */
    fun cancelTimeout(record: h9.m_2, event: Int): Boolean {
        val callback = record.a.get() as h9.e_2?
        if (callback != null) {
            (secondary as Handler).removeCallbacksAndMessages(record)
            val handler = h9.g_2.y
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.a))
            return true
        }
        return false
    }

    fun startAnimation(type: AnimationScaleValue, callback: AnimationCallback) {
        // Needs the EffectTask constructor: its maxScale goes to both the scale and end runnables,
        // and the animator takes slot 0 of the three-slot array in current, replacing any earlier
        // one there.
        val duration = (primary as EffectTask).maxScale
        val config = current as Array<ValueAnimator?>
        val scaleRunnable = ScaleRunnable(this, duration, 2)
        val endRunnable = ScaleEndRunnable(this, duration, callback)
        val animator = AnimatorFactory.createAnimator(
            type,
            scaleRunnable,
            CallbackRunnable(callback, 2),
            endRunnable,
            36
        )
        config[0] = animator
        animator.start()
    }

    /**
     * hour and minute are ignored: the hour is nextInt(4) + 1, so 1 to 4, and the minute 0 to 59,
     * each from its own Random; draws of 2 and 45 store hour 3, minute 45. Each commit() writes
     * before returning.
     */
    override fun updateTime(hour: Int, minute: Int) {
        val randomHour = (secondary as Random).nextInt(4) + 1
        val helper = next as PrefsHelper
        val editor = helper.editor
        editor.putInt("key_random_time_hour", randomHour)
        editor.commit()
        val randomMin = (current as Random).nextInt(60)
        val editor1 = helper.editor
        editor1.putInt("key_random_time_min", randomMin)
        editor1.commit()
    }

    override fun getDayOfWeek(): Int {
        return -1
    }

    /**
     * These en.l_2 overrides (f, j, q, v, y) pass their arguments unchanged to the visitor in
     * primary and return its result.
     */
    override fun f(classId: ln.b_2, name: ln.e_2?): en.l_2? {
        return (primary as b8.g_2).f(classId, name)
    }

    override fun getMinute(): Int {
        // Falls back to 30 when no minute is stored, as getHour falls back to 4.
        return (next as PrefsHelper).prefs.getInt("key_random_time_min", 30)
    }

    fun startSizeNowBarAnimation(callback: AnimationCallback, hide: Boolean) {
        // Builds both phases from EffectTask's sizeFrom and sizeTo: slot 0 holds the first show
        // phase and slot 1 either the hide animator or the second show phase, chosen by hide.
        val config = primary as EffectTask
        val from = config.sizeFrom
        val to = config.sizeTo
        val animators = current as Array<ValueAnimator?>
        animators[0] = AnimatorFactory.createAnimator(
            AnimationScaleValue.SHOW_SIZE_NOW_BAR_PHASE_1,
            RangeRunnable(this, from, to, 0),
            StartRunnable(this, 0),
            CompleteRunnable(this, from, to, callback, 1),
            4
        )
        if (hide) {
            val type = AnimationScaleValue.HIDE_SIZE_NOW_BAR
            val rangeRunnable = RangeRunnable(this, from, to, 1)
            val completeRunnable = CompleteRunnable(this, from, to, callback, 2)
            animators[1] = AnimatorFactory.createAnimator(
                type, rangeRunnable, RangeEndRunnable(this, from, to, callback), completeRunnable, 36
            )
        } else {
            val type = AnimationScaleValue.SHOW_SIZE_NOW_BAR_PHASE_2
            val rangeRunnable = RangeRunnable(this, from, to, 2)
            val completeRunnable = CompleteRunnable(this, from, to, callback, 3)
            animators[1] = AnimatorFactory.createAnimator(
                type, rangeRunnable, CallbackRunnable(callback, 1), completeRunnable, 36
            )
        }
        // Only slot 0 is started here; slot 1 is built and stored but not started by this method.
        val animator = animators[0]
        if (animator != null) {
            animator.start()
        }
    }

    override fun resetTime() {
        // Because updateTime ignores its arguments, this only draws a new random hour and minute.
        updateTime(4, 30)
    }

    override fun isEmpty(): Boolean {
        // -1 is the missing-key default, so this is true when either the hour or the minute has
        // never been stored.
        val helper = next as PrefsHelper
        return helper.prefs.getInt("key_random_time_hour", -1) == -1 ||
            helper.prefs.getInt("key_random_time_min", -1) == -1
    }

    override fun j(name: ln.e_2?, classId: ln.b_2, entryName: ln.e_2) {
        (primary as b8.g_2).j(name, classId, entryName)
    }

    override fun setTime(hour: Int, minute: Int) {}

    /**
     * A non-empty task list from current runs through store.e()'s coordinator with an o2.k_2 built
     * from this; an empty or null list uses o2.b0_2.d(store, false); either result goes to
     * store.g.G.
     */
    suspend fun doRun() {
        val store = next as o2.b0_2
        val tasks = current as List<*>?
        val result: o2.d_2
        if (tasks != null && !tasks.isEmpty()) {
            val coordinator: o2.s0_2 = store.e()
            result = coordinator.b(o2.k_2(store, this, null)) as o2.d_2
        } else {
            result = o2.b0_2.d(store, false)
        }
        (next as o2.b0_2).g.G(result)
    }

    override fun getPendingIntent(): PendingIntent {
        val intent = Intent()
        intent.action = "com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_UPDATE"
        // primary is the Context from the non-9 Context constructor.
        val context = primary as Context
        intent.setPackage(context.packageName)
        // The explicit package plus FLAG_CANCEL_CURRENT means each call cancels the earlier
        // PendingIntent for this action and request code and returns a new immutable one.
        return PendingIntent.getBroadcast(
            context,
            2373,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getAlarmId(): Int {
        return 40
    }

    override fun getHour(): Int {
        return (next as PrefsHelper).prefs.getInt("key_random_time_hour", 4)
    }

    override fun q(name: ln.e_2?, value: qn.ArrayClassId) {
        (primary as b8.g_2).q(name, value)
    }

    override fun getDayOfMonth(): Int {
        return -1
    }

    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        val database: WorkDatabase = primary as WorkDatabase_Impl
        // Two placeholders: 1 is bound to the work spec id, 2 to the generation.
        val query = s5.j_2.c(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        if (workSpecId == null) {
            query.v(1)
        } else {
            query.d(1, workSpecId)
        }
        query.j(2, generation.toLong())
        database.b()
        val cursor = n6.d0_2.O(database, query, false)
        var info: SystemIdInfo? = null
        try {
            // Column indexes are looked up by name, so they do not depend on the column order in
            // the table.
            val workSpecIdIndex = nm.h.p(cursor, "work_spec_id")
            val generationIndex = nm.h.p(cursor, "generation")
            val systemIdIndex = nm.h.p(cursor, "system_id")
            // Only the first row is read; info stays null when no row matches.
            if (cursor.moveToFirst()) {
                val specId = if (!cursor.isNull(workSpecIdIndex)) cursor.getString(workSpecIdIndex) else null
                val storedGeneration = cursor.getInt(generationIndex)
                val systemId = cursor.getInt(systemIdIndex)
                info = SystemIdInfo(specId, storedGeneration, systemId)
            }
        } finally {
            // Cursor and query are released in finally, whether or not reading throws.
            cursor.close()
            query.e()
        }
        return info
    }

    fun getViewModel(modelClass: dm.d_2, key: String): v3.p0_2 {
        // Lookup and creation run under the f9.f_2 lock in next, so two callers on one instance
        // cannot run this block at once.
        return synchronized(next as f9.f_2) {
            val store = primary as v3.s0_2
            var viewModel = store.a.get(key)
            // When modelClass.l accepts the stored model, it is returned, first passed to
            // v3.k0_2.a if the factory is a v3.n0_2 with non-null d.
            if (modelClass.l(viewModel)) {
                val factory = secondary as v3.r0_2
                if (factory is v3.n0_2) {
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        v3.k0_2.a(viewModel!!, factory.t!!, lifecycle)
                    }
                }
                viewModel!!
            } else {
                // New models get extras built from the defaults in current plus key under
                // v3.k0_2.e.
                val extras = z3.c_2(current as z3.b_2)
                extras.a.put(v3.k0_2.e, key)
                val factory = secondary as v3.r0_2
                // Creation tries factory.h, then E, then e, moving on only when the factory lacks
                // the method and the JVM throws AbstractMethodError.
                val created: v3.p0_2 = try {
                    factory.h(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.E(nl.a_2.w(modelClass), extras)
                    } catch (e2: AbstractMethodError) {
                        factory.e(nl.a_2.w(modelClass))
                    }
                }
                // Any model previously stored under key is replaced, then gets l() called.
                val previous = primary.a.put(key, created)
                if (previous != null) {
                    previous.l()
                }
                created
            }
        }
    }

    fun startSizeAnimation(type: AnimationScaleValue, value: SizeAnimationCallback) {
        // Like startAnimation, but the animator is kept in next rather than the array in current,
        // and its end goes to AnimatorEndAdapter.
        val duration = (primary as EffectTask).maxScale
        val animator = AnimatorFactory.createAnimator(
            type,
            ScaleRunnable(this, duration, 0),
            ScaleCallbackRunnable(this, duration, value),
            AnimatorEndAdapter(value),
            36
        )
        next = animator
        animator.start()
    }

    override fun v(name: ln.e_2?): en.m_2? {
        return (primary as b8.g_2).v(name)
    }

    fun insertSystemIdInfo(info: SystemIdInfo) {
        val database: WorkDatabase = primary as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (secondary as SizeKey).insert(info)
            // database.o() is reached only when insert returns normally, while database.k() runs
            // in every case.
            database.o()
        } finally {
            database.k()
        }
    }

    /**
     * Compares by identity (===), so an equal but distinct callback object does not count as
     * current.
     */
    fun isCurrent(callback: h9.e_2?): Boolean {
        val record = current as h9.m_2?
        return record != null && callback != null && record.a.get() === callback
    }

    override fun y(name: ln.e_2?, value: Any?) {
        (primary as b8.g_2).y(name, value)
    }

    /**
     * Walks the chain of instances linked through primary: true once one holds a secondary equal
     * to type (equals, not identity), false when the chain ends at a null primary.
     */
    fun isInHierarchy(type: descriptors.TypeAliasDescriptor): Boolean {
        if ((secondary as descriptors.TypeAliasDescriptor) != type) {
            val parent = primary as WelvoLioManager?
            if (parent == null || !parent.isInHierarchy(type)) {
                return false
            }
        }
        return true
    }

    /**
     * The animator_duration_scale watcher; registerSettingsObserver applies the dispatcher in
     * primary.
     */
    constructor(context: Context, dispatcher: CallbackDispatcher) {
        primary = dispatcher
        secondary = context.applicationContext.contentResolver
        current = Settings.Global.getUriFor("animator_duration_scale")
    }

    constructor(config: EffectTask, lightControl: AnimationConfig) {
        primary = config
        secondary = lightControl
        // Three empty animator slots; startAnimation and startSizeNowBarAnimation fill slots 0 and
        // 1.
        current = arrayOfNulls<ValueAnimator>(3)
    }

    constructor(type: Int) {
        when (type) {
            5 -> {
                primary = Any()
                // Type 5, used by getInstance: a plain lock object for pauseTimeout and
                // restoreTimeout, and the main-looper handler that delivers the delayed timeout
                // messages.
                secondary = Handler(Looper.getMainLooper(), h9.l_2(0, this))
            }
            else -> {
                primary = o.e_2(0)
                secondary = SparseArray<Any?>()
                current = o.o_2(null)
                next = o.e_2(0)
            }
        }
    }

    constructor(context: Context, type: Int) {
        when (type) {
            9 -> {
                current = context
                // The order items are added here is the order checkRebootReady checks them in.
                val list = ArrayList<RebootItem>()
                list.add(CloudRestoreDataItem(context))
                list.add(EnterPasswordItem(context))
                list.add(MobileDataRebootItem(context))
                list.add(RebootNotiSound(context))
                next = list
                val powerManager = context.getSystemService("power") as PowerManager
                secondary = powerManager
                // Wake lock level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running
                // while the screen may turn off.
                primary = powerManager.newWakeLock(1, "WelvoLioManager:BeforeReboot")
                wakeLock = primary
            }
            else -> {
                primary = context
                // Separate Random objects for the hour (secondary) and minute (current), as
                // updateTime reads them; the PrefsHelper in next stores both.
                secondary = Random()
                current = Random()
                next = PrefsHelper(context, 1)
            }
        }
    }

    constructor(database: WorkDatabase_Impl) {
        primary = database
        // insertSystemIdInfo inserts through the SizeKey kept in secondary.
        secondary = SizeKey(database, false, 2)
        current = SeekHoverListener(database, 0)
        next = SeekHoverListener(database, 1)
    }

    constructor(store: v3.s0_2, factory: v3.r0_2, defaultExtras: z3.b_2) {
        primary = store
        secondary = factory
        current = defaultExtras
        // getViewModel synchronizes on this f9.f_2 in next.
        next = f9.f_2(1)
    }

    constructor(components: norrotro.ResolverComponents, typeParameterResolver: norrotro.TypeParameterResolver, delegateForDefaultTypeQualifiers: Lazy<*>) {
        primary = components
        secondary = typeParameterResolver
        current = delegateForDefaultTypeQualifiers
        next = LazyTypeResolver(this, typeParameterResolver)
    }

    constructor(visitor: b8.g_2, result: ff.a_2, arguments: ArrayList<*>) {
        secondary = visitor
        current = result
        next = arguments
        // Both slots hold the visitor: the forwarding overrides read primary, while a() reads
        // secondary.
        primary = visitor
    }

    constructor(name: String?) {
        emptyList<Any?>()
        primary = ArrayList<Any?>()
        HashSet<Any?>()
        secondary = ArrayList<Any?>()
        current = ArrayList<Any?>()
        next = ArrayList<Any?>()
    }

    constructor(store: o2.b0_2, initTasksList: List<*>) {
        next = store
        primary = fp.c_2()
        val job: xo.j1_2 = xo.q_2(true)
        job.N(null)
        secondary = job
        // toList() copies the list, so later changes to the caller's list do not reach doRun.
        current = initTasksList.toList()
    }
}
