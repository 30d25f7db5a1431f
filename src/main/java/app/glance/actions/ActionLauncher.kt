/*
 * Defers launching a widget action until invoked. Kind 0 sends an `Intent` from an `Activity` in
 * the way named by an `ActionTrampolineType`. Kind 1 wraps one `WorkRequest` in a `WorkChain` and
 * enqueues it through `ChainEnqueuer` with an `OperationTracker`. The primary constructor is
 * private and each public constructor fixes `kind`, so the casts in `invoke` match what was
 * stored.
 */
package app.glance.actions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.glance.appwidget.action.ActionTrampolineType

import androidx.work.WorkRequest

import operations.OperationTracker

import o6.WorkChain
import androidx.work.WorkManager

import workutils.ChainEnqueuer

import kotlin.jvm.internal.Lambda

class ActionLauncher private constructor(
    @JvmField val kind: Int,
    @JvmField val typeName: String,
    @JvmField val context: Any?,
    @JvmField val payload: Any?,
    @JvmField val options: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    constructor(typeName: String, context: Activity, payload: Intent, options: Bundle?) :
        this(0, typeName, context, payload, options)

    constructor(context: WorkRequest, payload: WorkManager, typeName: String, options: OperationTracker) :
        this(1, typeName, context, payload, options)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val intent = payload as Intent
                val activity = context as Activity
                // `valueOf` throws for an unknown name. The dispatch keys on ordinal, so it
                // depends on the enum's declaration order.
                val typeOfWork = ActionTrampolineType.valueOf(typeName)
                when (typeOfWork.ordinal) {
                    // The `Bundle` options are used only for starting an activity.
                    0 -> activity.startActivity(intent, options as Bundle?)
                    1 -> activity.sendBroadcast(intent)
                    2 -> activity.startService(intent)
                    3 -> activity.startForegroundService(intent)
                    4 -> activity.sendBroadcast(intent)
                }
                Unit
            }
            else -> {
                // The chain holds exactly one request, the one passed to the constructor.
                val chain = WorkChain(
                    payload as WorkManager,
                    typeName,
                    2,
                    listOf(context as WorkRequest),
                    0,
                )
                // `run` is called directly, so enqueueing happens on the thread that invokes this
                // lambda.
                ChainEnqueuer(chain, options as OperationTracker).run()
                Unit
            }
        }
    }
}
