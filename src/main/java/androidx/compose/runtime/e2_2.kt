/*
 * Runs one of thirteen numbered behaviours, or a fallback, chosen by t, and casts the receiver and
 * the captured v, w and x to whatever that branch expects. The branches start session blocks in a
 * state scope, collect flows, drain snapshot signals, animate an ARGB or float value with a
 * ValueAnimator, read and stream a data store, queue a store update through its actor, combine
 * constraint flows for a work spec, load and cache app icons, and produce a channel-backed flow.
 * The only state that lasts across calls is reached through the arguments: the icon cache map, the
 * store's actor counter and the global snapshot state. If t and the captured types do not match,
 * the first cast in the branch throws a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package androidx.compose.runtime

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.Interpolator
import androidx.appcompat.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.glance.session.SessionWorker
import androidx.picker.model.AppInfo
import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.v_2
import androidx.work.impl.model.WorkSpec
import anim.AnimatedValue
import anim.ArgbCancelHandler
import anim.FloatCancelHandler
import blocks.SessionBlock
import blocks.SessionConfig
import blocks.SessionHost
import blocks.SessionTarget
import blocks.StateFilter
import constraintflows.CombinedFlow
import constraintflows.ConstraintsListener
import constraintflows.StateForwarder
import constraints.ConstraintSource
import counters.AtomicCounter
import flows.LimitedFlow
import flows.SkippingCollector
import helpers.IconCache
import icons.IconLoader
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ThrowingCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import packages.PackageManagerSource
import platform.SnapshotNotifier
import reflection.Reflector
import sessions.InitBlock
import sessions.LoopBlock
import sessions.SessionScope
import snapshots.SnapshotGlobals
import storage.DataState
import storage.FinalState
import storage.ForwardingCollector
import storage.ReadErrorState
import storage.ReadStateBlock
import storage.StoreImpl
import storage.StoreState
import storage.UninitializedState
import storage.UpdateMessage
import tracking.ConstraintsWatcher

/**
 * Each branch reads only some of v, w and x, and the secondary constructors set the unused leading
 * ones to null. Any t outside 0 to 12 falls through to the final else branch.
 */
class e2_2(
    val v: Any?,
    val w: Any?,
    val x: Any?,
    val t: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves v null, for branches that read only w and x.
     */
    constructor(w: Any?, x: Any?, t: Int) : this(null, w, x, t)

    /**
     * Leaves v and w null, so only x and t carry data.
     */
    constructor(x: Any?, t: Int) : this(null, null, x, t)

    /**
     * Every branch returns Unit except 8, 9 and 10. Those return the awaited acknowledgement, the
     * coroutineScope result or the scoped block's result.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (t) {
            0 -> {
                val scope = receiver as CoroutineScope
                val runner = w as h2_2
                val clock = x as c1_2
                runner.d(scope, clock)
                return Unit
            }
            1 -> {
                val scope = receiver as CoroutineScope
                val block = w as SessionBlock
                // The state scope is built from x and the caller's coroutine context before the
                // block runs in it.
                val stateScope = u1_2(x as f1_2<Any?>, scope.coroutineContext)
                block.invoke(stateScope)
                return Unit
            }
            2 -> {
                val scope = receiver as CoroutineScope
                // Works like branch 1, but w is a plain suspend function instead of a
                // SessionBlock.
                val block = w as suspend (u1_2) -> Any?
                val stateScope = u1_2(x as f1_2<Any?>, scope.coroutineContext)
                block.invoke(stateScope)
                return Unit
            }
            3 -> {
                val flow = x as Flow<Any?>
                val context = w as CoroutineContext
                val stateScope = receiver as u1_2
                // An empty context needs no switch, so the flow is collected directly in the
                // caller's context. Any other context sends collection through withContext.
                if (context == EmptyCoroutineContext) {
                    flow.collect(c3_2(stateScope, 0))
                } else {
                    withContext(context, d3_2(flow, stateScope, null, 0))
                }
                return Unit
            }
            4 -> {
                val host = v as SessionHost
                host.runSession(w as Context, x as SessionTarget)
                return Unit
            }
            5 -> {
                // Each signal clears the pending flag and advances the global snapshot if it holds modifications.
                (x as ReceiveChannel<Unit>).consumeEach {
                    SnapshotNotifier.pending.set(false)
                    // The modified set is read under the global lock, and both null and empty
                    // count as no changes, so no advance happens.
                    val hasChanges = synchronized(SnapshotGlobals.lock) {
                        val modified = SnapshotGlobals.current.modified
                        modified != null && modified.isNotEmpty()
                    }
                    if (hasChanges) {
                        SnapshotGlobals.advance()
                    }
                }
                return Unit
            }
            6 -> {
                val state = v as AnimatedValue
                val target = w as Number
                val spec = x as d_2
                // Kind 0 animates integer values with ofArgb. Every other kind uses ofFloat.
                when (state.kind) {
                    0 -> {
                        val to = target.toInt()
                        // The continuation is resumed by the end listener, by cancellation, or at once
                        // when the value already equals the target; the cancel handler is registered
                        // before any animator exists.
                        suspendCancellableCoroutine<Any?> { continuation ->
                            continuation.invokeOnCancellation(ArgbCancelHandler(state, 0))
                            // Runs before the equality check, so it also runs when no new animator
                            // is created.
                            state.dispose()
                            // Both sides are compared after toInt. For example, a current value of
                            // 255 and a target of 255.7 count as equal, and the coroutine resumes
                            // at once.
                            if ((state.current() as Number).toInt() != to) {
                                val animator = ValueAnimator.ofArgb((state.current() as Number).toInt(), to).apply {
                                    duration = spec.b
                                    interpolator = spec.c as Interpolator
                                    addUpdateListener(v_2(4, state))
                                    addListener(AnimationEndListener(1, continuation, state))
                                }
                                state.animator = animator
                                animator.start()
                            } else continuation.resume(Unit)
                        }
                    }
                    else -> {
                        val to = target.toFloat()
                        suspendCancellableCoroutine<Any?> { continuation ->
                            continuation.invokeOnCancellation(FloatCancelHandler(state, 0))
                            state.dispose()
                            // The float comparison is exact, so any difference, however small,
                            // starts an animation.
                            if ((state.current() as Number).toFloat() != to) {
                                val animator = ValueAnimator.ofFloat((state.current() as Number).toFloat(), to).apply {
                                    duration = spec.b
                                    interpolator = spec.c as Interpolator
                                    addUpdateListener(v_2(5, state))
                                    addListener(AnimationEndListener(2, continuation, state))
                                }
                                state.animator = animator
                                animator.start()
                            } else continuation.resume(Unit)
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val dataStore = x as StoreImpl
                val collector = receiver as FlowCollector<Any?>
                // The current state is read on the store's own scope context, not on the
                // collector's.
                val state = withContext(
                    dataStore.scope.coroutineContext,
                    ReadStateBlock(dataStore, null, 1)
                ) as StoreState
                // Only a DataState emits a value. A FinalState ends the flow without emitting, and
                // the uninitialized and read-error states throw.
                if (state is DataState) {
                    collector.emit(state.value)
                } else {
                    if (state is UninitializedState) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    if (state is ReadErrorState) {
                        throw state.error
                    }
                    if (state is FinalState) {
                        return Unit
                    }
                }
                // Later values come from the cache's StateFlow, wrapped in LimitedFlow. The state
                // just read is passed to StateFilter for the collection that follows.
                val updates = dataStore.cache.flow as StateFlow<Any?>
                val remaining = LimitedFlow(updates, d2_2(2, null, 1))
                val filter = StateFilter(state, null, 3)
                // A ThrowingCollector's stored exception is rethrown before any further collection
                // is set up.
                if (collector is ThrowingCollector) {
                    throw collector.e
                }
                val forwarding = ForwardingCollector(collector, 0)
                // Starts with a null element and is passed to SkippingCollector together with the
                // forwarding collector and the filter.
                val matched = Ref.ObjectRef<Any?>()
                remaining.collect(SkippingCollector(matched, forwarding, filter))
                return Unit
            }
            8 -> {
                val dataStore = w as StoreImpl
                val scope = receiver as CoroutineScope
                // The deferred has no parent, so it is not tied to the caller's job. Its value
                // becomes this branch's result.
                val ack = CompletableDeferred<Any?>(parent = null)
                val lastState = dataStore.cache.currentState()
                val message = UpdateMessage(x as Function2<*, *, *>, ack, lastState, scope.coroutineContext)
                val actor = dataStore.actor
                // trySend never suspends. A closed queue rethrows its close cause, or a
                // ClosedSendChannelException if there is none, and any other failure trips the
                // check below.
                val result = (actor.queue as Channel<Any?>).trySend(message)
                result.onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
                check(result.isSuccess)
                // Only the caller that moves the counter from 0 to 1 launches the consumer, and
                // later senders only enqueue. For example, with two quick updates the first sees 0
                // and launches, and the second sees 1 and does not.
                if (((actor.pending as AtomicCounter).value as AtomicInteger).getAndIncrement() == 0) {
                    (actor.scope as CoroutineScope).launch(block = d3_2(actor, null, 8))
                }
                // Suspends until whatever handles the message completes ack, then returns that
                // value.
                return ack.await()
            }
            9 -> {
                val worker = w as SessionWorker
                val scope = receiver as SessionScope
                val context = worker.applicationContext
                // The init and loop blocks share the scope and the worker, and the loop also
                // receives the session config from x.
                val init = InitBlock(scope, worker, null)
                val loop = LoopBlock(scope, worker, x as SessionConfig, null)
                return coroutineScope(SessionBlock(context, loop, init, null))
            }
            10 -> {
                val scope = receiver as CoroutineScope
                // Holds a job that the scoped block may record. After coroutineScope returns, that
                // job is cancelled if one was set.
                val jobRef = AtomicReference<Job?>(null)
                val result = coroutineScope(
                    f2_2(w as Function2<*, *, *>, x as i_2, scope, jobRef, null, 3)
                )
                // Runs only when the block returns normally. If the block throws, this
                // cancellation is skipped.
                jobRef.get()?.cancel(null)
                return result
            }
            11 -> {
                val spec = w as WorkSpec
                val watcher = v as ConstraintsWatcher
                // Only controllers whose appliesTo accepts the spec contribute a callback flow.
                val trackedFlows = (watcher.controllers as List<*>)
                    .filter { (it as ConstraintSource).appliesTo(spec) }
                    .map { callbackFlow<Any?>(d3_2(it as ConstraintSource, null, 10)) }
                // distinctUntilChanged drops combined values that repeat the previous one, so the
                // listener only receives changes.
                val combined = CombinedFlow(0, trackedFlows.toList().toTypedArray()).distinctUntilChanged()
                combined.collect(StateForwarder(0, x as ConstraintsListener, spec))
                return Unit
            }
            12 -> {
                val app = x as AppInfo
                val cache = w as IconCache
                val collector = receiver as FlowCollector<Any?>
                // A cache hit emits the stored drawable and returns without any package manager or
                // reflection work.
                val cached = (cache.icons as HashMap<Any?, Any?>)[app]
                if (cached != null) {
                    collector.emit(cached)
                    return Unit
                }
                val loader = cache.loader as IconLoader
                val intType = Int::class.java
                // Passed as the int argument of both reflected icon-tray methods.
                val iconTrayArgument = 48
                val packageSource = loader.packages
                val user = app.c
                val packageName = app.packageName
                val activityName = app.activityName
                var drawable: Drawable?
                if (activityName.isBlank() || activityName.isBlank()) {
                    val source = packageSource as PackageManagerSource
                    val manager = source.packageManagerFor(user)
                    // The method is looked up by reflection. If it is missing, or its result is
                    // not a Drawable, the as? cast gives null and the standard PackageManager call
                    // below is tried.
                    val method = Reflector.findMethod(
                        "android.app.ApplicationPackageManager",
                        "semGetApplicationIconForIconTray", String::class.java, intType
                    )
                    drawable = if (method != null) {
                        Reflector.invokeMethod(manager, method, packageName, iconTrayArgument) as? Drawable
                    } else {
                        null
                    }
                    if (drawable == null) {
                        val fallbackManager = source.packageManagerFor(user)
                        drawable = try {
                            // An unknown package gives null instead of an exception, which leads
                            // to the default drawable below.
                            fallbackManager.getApplicationIcon(packageName)
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                } else {
                    val source = packageSource as PackageManagerSource
                    val name = ComponentName(packageName, activityName)
                    val manager = source.packageManagerFor(user)
                    val method = Reflector.findMethod(
                        "android.app.ApplicationPackageManager",
                        "semGetActivityIconForIconTray", ComponentName::class.java, intType
                    )
                    drawable = if (method != null) {
                        Reflector.invokeMethod(manager, method, name, iconTrayArgument) as? Drawable
                    } else {
                        null
                    }
                    if (drawable == null) {
                        val fallbackName = ComponentName(packageName, activityName)
                        val fallbackManager = source.packageManagerFor(user)
                        drawable = try {
                            // Same fallback as the application path, but resolved by component,
                            // with NameNotFoundException again mapped to null.
                            fallbackManager.getActivityIcon(fallbackName)
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                }
                var icon = drawable
                if (icon == null) {
                    // Falls back to a bundled drawable, and the !! throws if that lookup returns
                    // null.
                    icon = ContextCompat.getDrawable(
                        (packageSource as PackageManagerSource).context,
                        R.drawable.sesl_search_icon_background_borderless
                    )!!
                }
                val context = (packageSource as PackageManagerSource).context
                val resources = context.resources
                // Every icon is scaled to a square of this pixel size. For example, a 192×192
                // bitmap becomes 96×96 when the dimension is 96.
                val size = resources.getDimensionPixelSize(androidx.picker.R.dimen.picker_app_grid_icon_size)
                var converted: Drawable = icon
                try {
                    val bitmap = icon.toBitmap()
                    val scaled = Bitmap.createScaledBitmap(bitmap, size, size, true)
                    converted = BitmapDrawable(context.resources, scaled)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                (cache.icons as HashMap<Any?, Any?>)[app] = converted
                collector.emit(converted)
                return Unit
            }
            else -> {
                val scope = receiver as CoroutineScope
                val collector = w as FlowCollector<Any?>
                val channelFlow = x as ChannelFlow<Any?>
                val context = channelFlow.context
                val requested = channelFlow.capacity
                // A requested capacity of -3 becomes -2, and every other value passes through
                // unchanged, as does the overflow policy.
                val capacity = if (requested != -3) requested else -2
                val overflow = channelFlow.onBufferOverflow
                // An ATOMIC start cannot be cancelled before the producer's block begins
                // executing.
                val start = CoroutineStart.ATOMIC
                val block = d3_2(channelFlow, null, 13)
                val channel = Channel<Any?>(capacity, overflow)
                // The producer's context combines the scope's context with the flow's own context.
                val producer = ProducerCoroutine(scope.newCoroutineContext(context), channel)
                producer.start(start, producer, block)
                // Forwards every element the producer sends to the collector until the channel
                // closes.
                collector.emitAll(producer)
                return Unit
            }
        }
    }
}
