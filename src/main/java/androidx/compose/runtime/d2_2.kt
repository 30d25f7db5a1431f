/*
 * Runs one of fourteen coroutine bodies chosen by `tag`, and each body steps through its own small
 * state machine keyed by `label`. `invoke` calls `create` to build a fresh instance from the
 * captured `first`, `second` and `third` fields. For most tags, the value passed to `invoke`
 * becomes `first`. `invoke` then calls `invokeSuspend`. Whenever a called suspend function returns
 * `COROUTINE_SUSPENDED`, the body saves what it needs in `first`/`second`, sets `label`, and
 * returns that marker. Resuming re-enters the same tag branch at the stored label. The bodies run
 * a runner, invoke blocks on a wrapped receiver, collect or combine flows, animate values, drive a
 * channel loop, and load and cache app icons.
 */
package androidx.compose.runtime

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.Interpolator
import androidx.appcompat.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.glance.session.SessionWorker
import androidx.picker.model.AppInfo
import androidx.work.impl.model.WorkSpec
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * A two-argument suspend lambda (arity 2 is passed to the super constructor). One class serves
 * every tag, so each branch casts the shared `Any?` fields to the types it expects; a wrong
 * combination of tag and arguments fails with a `ClassCastException` at the first cast.
 */
class d2_2 : ql.i_2, xl.n_2 {

    /**
     * The resume point. 0 means the body has not started. Each branch accepts only the labels it
     * sets itself and throws `IllegalStateException` for any other value.
     */
    var label: Int = 0
    /**
     * Fixed at construction; it picks the branch in both `invokeSuspend` and `create`.
     */
    val tag: Int
    /**
     * Set either from the invoke argument or copied in `create`. Tags 6, 8, 11 and the icon branch
     * also use it as a save slot across suspensions.
     */
    var first: Any? = null
    /**
     * Captured input for most tags. Tags 6 and 8 also use it to carry the iterator or the loaded
     * state over a suspension.
     */
    var second: Any? = null
    /**
     * Always a captured input. No branch reassigns it, so it is declared `val`.
     */
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, completion: ol.c_2?, tag: Int) : super(2, completion) {
        this.tag = tag
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves `first` null; `create` fills it with the invoke argument afterwards.
     */
    constructor(second: Any?, third: Any?, completion: ol.c_2?, tag: Int) : super(2, completion) {
        this.tag = tag
        this.second = second
        this.third = third
    }

    /**
     * Used for tags 6 and 8. Tag 6 never reads `first` before writing it, and tag 8 gets its
     * collector in `first` from `create`.
     */
    constructor(third: Any?, completion: ol.c_2?, tag: Int) : super(2, completion) {
        this.tag = tag
        this.third = third
    }

    /**
     * Dispatches on `tag`, then on `label`. Branches that suspend once use label 1 as "resumed
     * after the only call" and then return `kl.s_2.a`. Branches that suspend more than once use
     * extra labels, and each label says which call is being resumed.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (tag) {
            // Passes the scope from `first` and the value in `third` to `g2_2.d`. It has one
            // suspension point.
            0 -> {
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val scope = first as xo.z_2
                        val runner = second as g2_2
                        // The label must be set before the call: if the call suspends, the resumed
                        // invocation has to take the label-1 path rather than start the work
                        // again.
                        label = 1
                        if (runner.d(scope, third as c1_2, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> hk.a_2.g0(result)

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return kl.s_2.a
            }

            // Wraps `third` and the scope's coroutine context into a `t1_2` receiver, then invokes
            // the block from `second` with it.
            1 -> {
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val scope = first as xo.z_2
                        val block = second as ap.b0_2
                        val receiver = t1_2(third as f1_2<Any?>, scope.coroutineContext)
                        label = 1
                        if (block.invoke(receiver, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> hk.a_2.g0(result)

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return kl.s_2.a
            }

            // Same steps as tag 1, except that the block is cast to `xl.n_2` instead of `ap.b0_2`.
            2 -> {
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val scope = first as xo.z_2
                        val block = second as xl.n_2
                        val receiver = t1_2(third as f1_2<Any?>, scope.coroutineContext)
                        label = 1
                        if (block.invoke(receiver, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> hk.a_2.g0(result)

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return kl.s_2.a
            }

            // Collects the flow in `third` for the receiver in `first`. Labels 1 and 2 record
            // which path suspended, but both resume the same way.
            3 -> {
                val flow = third as ap.h
                val context = second as ol.h
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val receiver = first as t1_2
                        // When the captured context equals `ol.i_2.a`, the flow is collected
                        // directly into a `b3_2` wrapper in this coroutine. Any other context runs
                        // a `c3_2` block through `xo.b0_2.C` with that context.
                        if (context == ol.i_2.a) {
                            val collector = b3_2(receiver, 0)
                            label = 1
                            if (flow.b(collector, this) === suspended) {
                                return suspended
                            }
                        } else {
                            val block = c3_2(flow, receiver, null, 0)
                            label = 2
                            if (xo.b0_2.C(context, block, this) === suspended) {
                                return suspended
                            }
                        }
                    }

                    1, 2 -> hk.a_2.g0(result)

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return kl.s_2.a
            }

            // `outcome` starts as the suspension marker and is returned as is if `widget.c`
            // suspends. Any other return value is replaced by `kl.s_2.a`.
            4 -> {
                var outcome: Any? = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val widget = first as b3.f1_2
                        val context = second as Context
                        val params = third as b3.p_2
                        label = 1
                        if (widget.c(context, params, this) !== outcome) {
                            outcome = kl.s_2.a
                        }
                    }

                    1 -> {
                        hk.a_2.g0(result)
                        outcome = kl.s_2.a
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return outcome
            }

            // Starts a producer coroutine that feeds a channel from the flow in `third`, then
            // hands the producer to the collector in `second`.
            5 -> {
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val scope = first as xo.z_2
                        val collector = second as ap.i_2
                        val flow = third as bp.e_2
                        val context = flow.a
                        val capacity = flow.b
                        // A capacity of -3 is replaced by -2 before the channel is built; every
                        // other value passes through unchanged, so 64 stays 64.
                        val bufferCapacity = if (capacity != -3) capacity else -2
                        val onBufferOverflow = flow.c
                        val start = xo.a0_2.ATOMIC
                        val block = c3_2(flow, null, 4)
                        val channel = ne.l_2.a(bufferCapacity, 4, onBufferOverflow)
                        // The producer's context is built from both the caller's scope and the
                        // flow's own context.
                        val producerContext = xo.b0_2.s(scope, context)
                        val producer = zo.q_2(producerContext, channel)
                        // The producer is started with `ATOMIC` before the consuming call, so the
                        // channel already has a writer when `ap.l0_2.i` begins reading it with the
                        // `true` flag.
                        producer.e0(start, producer, block)
                        label = 1
                        if (ap.l0_2.i(collector, producer, true, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> hk.a_2.g0(result)

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return kl.s_2.a
            }

            // Drains a channel in a loop. Between elements it clears a flag and, when work is
            // pending, calls `g0.m_2.a()`. `first` holds the channel and `second` holds the
            // iterator across each suspension.
            6 -> {
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                val channel: zo.t_2
                // On resume (label 1) the channel comes back from `first`. On the first run it is
                // taken from `third`.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                    channel = first as zo.t_2
                } else {
                    hk.a_2.g0(result)
                    channel = third as zo.e_2
                }
                try {
                    val iterator: zo.b_2
                    var hasNext: Any?
                    if (label != 0) {
                        iterator = second as zo.b_2
                        hk.a_2.g0(result)
                        hasNext = result
                    } else {
                        iterator = zo.b_2(third as zo.e_2)
                        first = channel
                        second = iterator
                        label = 1
                        hasNext = iterator.a(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    // The loop ends when `iterator.a` yields false, which leads to the normal
                    // close through `channel.b(null)`.
                    while (hasNext as Boolean) {
                        iterator.c()
                        // The flag in `f1.c1_2.b` is reset to false on each element received.
                        f1.c1_2.b.set(false)
                        // The pending check runs while holding the lock `g0.m_2.c`, but
                        // `g0.m_2.a()` is called only after the lock is released. An absent `h_2`
                        // counts as nothing pending.
                        val pending = synchronized(g0.m_2.c) {
                            val changes = g0.m_2.j.h_2
                            changes != null && changes.h()
                        }
                        if (pending) {
                            g0.m_2.a()
                        }
                        // These saves must come before every `iterator.a` call, because a
                        // suspension there resumes through the label-1 path, which reads both
                        // fields back.
                        first = channel
                        second = iterator
                        label = 1
                        hasNext = iterator.a(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Cancel the channel with the failure before rethrowing it
                    ne.n_2.d(channel, e)
                    throw e
                }
                // Reached only when the loop ends with false; a throwing path has already
                // cancelled the channel in the catch block.
                channel.b(null)
                return kl.s_2.a
            }

            // Animates the holder's current value toward `second` using the duration and
            // interpolator from `third`, then suspends until the animation's listener resumes the
            // continuation.
            7 -> {
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val holder = first as f5.b_2
                        val target = second as Number
                        val spec = third as androidx.recyclerview.widget.d_2
                        label = 1
                        // `holder.d` picks the value kind: 0 animates colors with `ofArgb` on
                        // ints, and any other value animates floats with `ofFloat`.
                        when (holder.d) {
                            0 -> {
                                val targetValue = target.toInt()
                                val continuation = xo.k_2(1, ne.n_2.v(this))
                                continuation.s()
                                continuation.u(f5.a_2(holder, 0))
                                // The holder is disposed before a new animator is created, and
                                // only then is the current value compared with the target.
                                holder.dispose()
                                // When the current value already equals the target, no animator is
                                // started and the body returns at once. For example, a current
                                // value of 0.5f and a target of 0.5f skips animating.
                                if ((holder.a() as Number).toInt() != targetValue) {
                                    val animator = ValueAnimator.ofArgb(
                                        (holder.a() as Number).toInt(),
                                        targetValue
                                    )!!
                                    animator.setDuration(spec.b)
                                    animator.setInterpolator(spec.c as Interpolator)
                                    animator.addUpdateListener(androidx.recyclerview.widget.v_2(4, holder))
                                    animator.addListener(e8.o_2(1, continuation, holder))
                                    // The running animator is stored in `holder.c`, where later
                                    // code on the holder can reach it.
                                    holder.c = animator
                                    animator.start()
                                } else return kl.s_2.a
                                // `continuation.q()` gives the suspension marker until the
                                // listener passed to the animator resumes it.
                                if (continuation.q() === suspended) {
                                    return suspended
                                }
                            }

                            else -> {
                                val targetValue = target.toFloat()
                                val continuation = xo.k_2(1, ne.n_2.v(this))
                                continuation.s()
                                continuation.u(f5.c_2(holder, 0))
                                holder.dispose()
                                if ((holder.a() as Number).toFloat() != targetValue) {
                                    val animator = ValueAnimator.ofFloat(
                                        (holder.a() as Number).toFloat(),
                                        targetValue
                                    )!!
                                    animator.setDuration(spec.b)
                                    animator.setInterpolator(spec.c as Interpolator)
                                    animator.addUpdateListener(androidx.recyclerview.widget.v_2(5, holder))
                                    animator.addListener(e8.o_2(2, continuation, holder))
                                    holder.c = animator
                                    animator.start()
                                } else return kl.s_2.a
                                if (continuation.q() === suspended) {
                                    return suspended
                                }
                            }
                        }
                    }

                    1 -> hk.a_2.g0(result)

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return kl.s_2.a
            }

            // Emits the value of a store to the collector in `first`, then follows the store's
            // updates. Label 1 resumes after loading the state, label 2 after the first emit, and
            // label 3 after following updates.
            8 -> {
                val store = third as o2.b0_2
                val unit = kl.s_2.a
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                val collector: ap.i_2
                val state: o2.t0_2
                when (label) {
                    0, 1 -> {
                        val response: Any?
                        if (label == 0) {
                            hk.a_2.g0(result)
                            collector = first as ap.i_2
                            first = collector
                            label = 1
                            // Loads the current state by running `o2.o_2` within the coroutine
                            // context of `store.c`.
                            response = xo.b0_2.C(store.c.coroutineContext, o2.o_2(store, null, 1), this)
                            if (response === suspended) {
                                return suspended
                            }
                        } else {
                            collector = first as ap.i_2
                            hk.a_2.g0(result)
                            response = result
                        }
                        state = response as o2.t0_2
                        // Only an `o2.d_2` state is emitted first, as its `b` value. `o2.x0_2`
                        // throws `IllegalStateException`, `o2.n0_2` rethrows its stored throwable,
                        // and `o2.l0_2` ends the body quietly. Any other state type skips the emit
                        // and goes straight to following updates.
                        if (state is o2.d_2) {
                            first = collector
                            second = state
                            label = 2
                            if (collector.g(state.b, this) === suspended) {
                                return suspended
                            }
                        } else {
                            if (state is o2.x0_2) {
                                throw IllegalStateException(
                                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                                )
                            }
                            if (state is o2.n0_2) {
                                throw state.b
                            }
                            if (state is o2.l0_2) {
                                return unit
                            }
                        }
                    }

                    2 -> {
                        state = second as o2.d_2
                        collector = first as ap.i_2
                        hk.a_2.g0(result)
                    }

                    3 -> {
                        hk.a_2.g0(result)
                        return unit
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // Update values from `store.g.b` pass through the `c2_2` filter and then the
                // `b3.k1_2` action, which captures the state already seen.
                val updates = store.g.b as ap.u0_2
                val filter = c2_2(2, null, 2)
                val updateFlow = ap.o_2(updates, filter)
                val action = b3.k1_2(state, null, 3)
                // The save slots are cleared before the long-running collection, so that neither
                // the collector nor the state is held there while it runs.
                first = null
                second = null
                label = 3
                // A collector of type `ap.w0_2` carries a throwable in `a`, and it is thrown
                // instead of collecting.
                if (collector is ap.w0_2) {
                    throw collector.a
                }
                val emitter = o2.s_2(collector, 0)
                val ref = kotlin.jvm.internal.v_2()
                if (updateFlow.b(ap.q_2(ref, emitter, action), this) === suspended) {
                    return suspended
                }
                return unit
            }

            // Queues an update message on the store's actor and suspends until the acknowledgement
            // `ack` completes; its value becomes the result.
            9 -> {
                val store = second as o2.b0_2
                val outcome: Any?
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val scope = first as xo.z_2
                        val ack = xo.q_2(true)
                        ack.N(null)
                        val currentState = store.g.A()
                        // The message carries the transform from `third`, the ack, the state read
                        // just before, and the caller's coroutine context.
                        val message = o2.m0_2(third as xl.n_2, ack, currentState, scope.coroutineContext)
                        val actor = store.k
                        val sendResult = (actor.d as zo.e_2).q(message)
                        // A send result of `zo.j_2` throws its cause, or an `mm.w_2` with a
                        // closing message when the cause is null; a `zo.k_2` result fails a check.
                        if (sendResult is zo.j_2) {
                            val cause = sendResult.a
                            throw cause ?: mm.w_2("Channel was closed normally")
                        }
                        if (sendResult is zo.k_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Start the consumer only for the first queued message
                        if (((actor.t as a9.c_2).b as AtomicInteger).getAndIncrement() == 0) {
                            xo.b0_2.r(actor.b as xo.z_2, null, null, c3_2(actor, null, 11), 3)
                        }
                        label = 1
                        // The value from `ack.c0` is returned as is, so a suspension marker passes
                        // straight up without a separate check.
                        outcome = ack.c0(this)
                    }

                    1 -> {
                        hk.a_2.g0(result)
                        outcome = result
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return outcome
            }

            // Runs the session work for the `SessionWorker` in `second`. It builds two blocks from
            // the session in `first` and the value in `third`, and returns whatever `xo.b0_2.h`
            // produces for the combined `ap.b0_2` block.
            10 -> {
                val worker = second as SessionWorker
                val outcome: Any?
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val session = first as q3.e0_2
                        val context = worker.applicationContext
                        val stateBlock = q3.u_2(session, worker, null)
                        val workBlock = q3.v_2(session, worker, third as b3.a0_2, null)
                        label = 1
                        outcome = xo.b0_2.h(ap.b0_2(context, workBlock, stateBlock, null, 8), this)
                    }

                    1 -> {
                        hk.a_2.g0(result)
                        outcome = result
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return outcome
            }

            // Runs an `e2_2` block that may store a job in a shared reference, and afterwards
            // calls `b(null)` on that job, if one was stored.
            11 -> {
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                val jobRef: AtomicReference<Any?>
                val outcome: Any?
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val scope = first as xo.z_2
                        jobRef = AtomicReference<Any?>(null)
                        val block = e2_2(second as xl.n_2, third as i_2, scope, jobRef, null, 3)
                        // The reference is kept in `first` so the resumed invocation still reaches
                        // the same object the block wrote to.
                        first = jobRef
                        label = 1
                        outcome = xo.b0_2.h(block, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        @Suppress("UNCHECKED_CAST")
                        jobRef = first as AtomicReference<Any?>
                        hk.a_2.g0(result)
                        outcome = result
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // When the block stored nothing, the reference stays null and the `b(null)` call
                // is skipped; the block's result is returned either way.
                val job = jobRef.get() as xo.b1_2?
                job?.b(null)
                return outcome
            }

            // Checks the `WorkSpec` in `second` against the controllers held by the tracker in
            // `first`, combines one flow per matching controller, and collects the combined flow
            // into `ap.f_2`, together with the value in `third`.
            12 -> {
                val spec = second as WorkSpec
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val tracker = first as a9.c_2
                        val controllers = tracker.b as List<*>
                        val matching = ArrayList<t6.c_2>()
                        for (controller in controllers) {
                            // A controller takes part only if its `b` check accepts the spec; if
                            // none match, an empty array is combined.
                            if ((controller as t6.c_2).b(spec)) {
                                matching.add(controller)
                            }
                        }
                        val flows = ArrayList<ap.h>(ll.t_2.collectionSizeOrDefault(matching, 10))
                        for (controller in matching) {
                            val block = c3_2(controller, null, 13)
                            // Each flow is built with `ol.i_2.a`, capacity -2, and `SUSPEND` as
                            // the overflow strategy.
                            flows.add(ap.c_2(block, ol.i_2.a, -2, zo.a_2.SUSPEND))
                        }
                        @Suppress("UNCHECKED_CAST")
                        val flowArray = (ll.d0_2.toList(flows) as List<ap.h>).toTypedArray()
                        val combined = ap.l0_2.h(ap.g0_2(1, flowArray))
                        val collector = ap.f_2(3, third as s6.e_2, spec)
                        label = 1
                        if (combined.b(collector, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> hk.a_2.g0(result)

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return kl.s_2.a
            }

            else -> {
                // Emits the icon for the `AppInfo` in `third` to the collector in `first`. The
                // icon is loaded once and then served from the loader's map. Label 1 resumes after
                // a cache hit, and label 2 after a fresh load.
                val app = third as AppInfo
                val loader = second as w6.e_2
                val suspended = pl.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hk.a_2.g0(result)
                        val collector = first as ap.i_2
                        @Suppress("UNCHECKED_CAST")
                        val icons = loader.b as HashMap<Any?, Any?>
                        // Serve the icon from the cache when it was loaded before
                        val cached = icons[app]
                        if (cached != null) {
                            first = collector
                            label = 1
                            if (collector.g(cached, this) === suspended) {
                                return suspended
                            }
                        } else {
                            // On a miss, the icon is looked up through a method found by
                            // reflection on `ApplicationPackageManager`. If that yields nothing,
                            // the lookup falls back to the standard `PackageManager` icon, and
                            // then to a bundled drawable.
                            val iconLoader = loader.c as w4.c_2
                            val intType = Int::class.javaPrimitiveType
                            val trayIconArg: Int = 48
                            val pickerHelper = iconLoader.b as v4.c_2
                            val userId = app.c
                            val packageName = app.a
                            val activityName = app.b
                            var drawable: Drawable?
                            if (!po.r_2.isBlank(activityName) && !po.r_2.isBlank(activityName)) {
                                val component = ComponentName(packageName, activityName)
                                val manager = pickerHelper.a(userId)
                                val method: Method? = w6.f_2.T(
                                    "android.app.ApplicationPackageManager",
                                    "semGetActivityIconForIconTray",
                                    ComponentName::class.java,
                                    intType
                                )
                                // When the reflective method is missing, `icon` stays null and the
                                // fallback lookup runs; a result that is not a `Drawable` also
                                // counts as missing.
                                val icon = if (method != null) w6.f_2.b0(manager, method, component, trayIconArg) else null
                                drawable = icon as? Drawable
                                // Fall back to the regular activity icon when the tray icon lookup gives nothing
                                if (drawable == null) {
                                    val fallbackComponent = ComponentName(packageName, activityName)
                                    val fallbackManager = pickerHelper.a(userId)
                                    drawable = try {
                                        // A package or activity that cannot be found yields null
                                        // instead of failing, so the bundled drawable is used.
                                        fallbackManager.getActivityIcon(fallbackComponent)
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        null
                                    }
                                }
                            } else {
                                val manager = pickerHelper.a(userId)
                                val method: Method? = w6.f_2.T(
                                    "android.app.ApplicationPackageManager",
                                    "semGetApplicationIconForIconTray",
                                    String::class.java,
                                    intType
                                )
                                val icon = if (method != null) w6.f_2.b0(manager, method, packageName, trayIconArg) else null
                                drawable = icon as? Drawable
                                // Fall back to the regular application icon when the tray icon lookup gives nothing
                                if (drawable == null) {
                                    val fallbackManager = pickerHelper.a(userId)
                                    drawable = try {
                                        fallbackManager.getApplicationIcon(packageName)
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        null
                                    }
                                }
                            }
                            // This last fallback asserts non-null, so a missing resource would
                            // throw here.
                            if (drawable == null) {
                                drawable = ContextCompat.getDrawable(
                                    pickerHelper.a_3,
                                    R.drawable.sesl_search_icon_background_borderless
                                )!!
                            }
                            val context = pickerHelper.a_3
                            val iconSize = context.resources
                                .getDimensionPixelSize(c4.b_2.picker_app_grid_icon_size)
                            // Scale the icon to the picker's grid icon size
                            try {
                                // Scales to a square of the grid icon size, for example 48×48 px
                                // if the dimension resolves to 48. A size that
                                // `createScaledBitmap` rejects throws `IllegalArgumentException`,
                                // which is caught, and the unscaled drawable is kept.
                                val bitmap = Bitmap.createScaledBitmap(drawable.toBitmap(), iconSize, iconSize, true)
                                val resources: Resources = context.resources
                                drawable = BitmapDrawable(resources, bitmap)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                            // The icon is cached before it is emitted, scaled or not, so later
                            // requests for the same app never repeat the lookup.
                            icons[app] = drawable
                            // The collector is not needed after this emit, so `first` is cleared
                            // instead of saved.
                            first = null
                            label = 2
                            if (collector.g(drawable, this) === suspended) {
                                return suspended
                            }
                        }
                    }

                    1, 2 -> hk.a_2.g0(result)

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return kl.s_2.a
            }
        }
    }

    /**
     * Builds a fresh instance for one run. Tags 4, 7 and 12 copy all three fields and ignore
     * `value`. Tag 6 copies `third` and ignores `value`. Tag 8 and every other tag copy their
     * captured fields and put `value` into `first`.
     */
    override fun create(value: Any?, completion: ol.c_2): ol.c_2 {
        val lambda: d2_2
        when (tag) {
            4, 7, 12 -> return d2_2(first, second, third, completion, tag)
            6 -> return d2_2(third, completion, 6)
            8 -> lambda = d2_2(third, completion, 8)
            else -> lambda = d2_2(second, third, completion, tag)
        }
        lambda.first = value
        return lambda
    }

    /**
     * `p2` is the completion. Each call builds a new instance with label 0 and starts it with
     * `kl.s_2.a` as the initial result, so no state carries over between calls.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as ol.c_2) as d2_2).invokeSuspend(kl.s_2.a)
    }
}
