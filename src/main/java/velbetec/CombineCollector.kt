/*
 * Combines several flows: one launched coroutine per source sends each value, tagged with its
 * source index, into a shared channel, while the calling loop keeps the latest value of every
 * slot. Once every slot holds a value, each drained batch of updates leads to one transform call
 * that gets the outer collector and a copy of the values. The last collector to finish closes the
 * channel, which ends the receive loop.
 */
package velbetec

import app.glance.widget.SwitchLambda
import app.solmetor.ConstraintCheckCoroutine
import constraints.ConstraintState
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend inline fun CoroutineScope.combineCollect(
    sourceFlows: Array<out Flow<Any?>>,
    constraints: SwitchLambda,
    transform: ConstraintCheckCoroutine,
    outerCollector: FlowCollector<Any?>

) {
    val flowCount = sourceFlows.size

    // With no sources nothing is launched; the loop would otherwise wait on a channel that no
    // collector ever closes.
    if (flowCount == 0) return

    // Uninitialized marks a slot whose flow has not emitted yet; null may be a real value.
    val collectedValues = Array<Any?>(flowCount) { Uninitialized }
    // The buffer holds up to flowCount pending updates, and senders suspend when it is full.
    val updateChannel = Channel<IndexedValue<Any?>>(flowCount)
    val remainingCollectors = AtomicInteger(flowCount)

    for (index in sourceFlows.indices) {
        launch {
            sourceFlows[index].collect { value ->
                updateChannel.send(IndexedValue(index, value))
            }
            // Only the collector that brings the count to zero closes the channel, so it is closed
            // after every source has finished.
            if (remainingCollectors.decrementAndGet() == 0) {
                updateChannel.close()
            }
        }
    }
    var uninitializedCounter = flowCount
    // slotMarks stores the round number per slot, so slots touched in the current round are found
    // without clearing the array between rounds.
    val slotMarks = ByteArray(flowCount)
    var currentStrike = 1
    // receiveCatching on a closed, empty channel gives a failed result, so getOrNull returns null
    // and the loop stops.
    var nextUpdate = updateChannel.receiveCatching().getOrNull()
    while (nextUpdate != null) {
        var pendingUpdate: IndexedValue<Any?>? = nextUpdate
        do {
            val update = pendingUpdate!!
            val oldValue = collectedValues[update.index]
            collectedValues[update.index] = update.value
            // The counter drops only on a slot's first value; later values for that slot leave it
            // unchanged.
            if (oldValue === Uninitialized) uninitializedCounter--
            // A slot updated twice in one round ends the batch, so no value is skipped.
            if (slotMarks[update.index] == currentStrike.toByte()) break
            slotMarks[update.index] = currentStrike.toByte()
            pendingUpdate = updateChannel.tryReceive().getOrNull()
        } while (pendingUpdate != null)
        if (uninitializedCounter == 0) {
            // The values are copied into a new array, so later updates do not change what the
            // transform received. The copy needs constraints.flows.size to be at least flowCount.
            val snapshot = arrayOfNulls<ConstraintState>(constraints.flows.size)
            @Suppress("UNCHECKED_CAST")
            collectedValues.copyInto(snapshot as Array<Any?>)
            transform.check(outerCollector, snapshot)
        }
        // The round number wraps within the byte range, for example from 127 to -128.
        currentStrike = (currentStrike + 1).toByte().toInt()
        nextUpdate = updateChannel.receiveCatching().getOrNull()
    }
}
