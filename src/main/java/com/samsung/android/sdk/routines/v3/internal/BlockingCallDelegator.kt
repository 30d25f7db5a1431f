/*
 * Turns a callback-style call into a blocking call that returns a Bundle. delegate blocks the
 * caller and waits on a cancellable continuation. It starts the call on a separate IO scope and
 * passes it resumeCallback. The first resume that arrives while the continuation is still active
 * becomes the result. If no resume arrives within the timeout, delegate returns a Bundle holding
 * the timeout fail code instead.
 */
package com.samsung.android.sdk.routines.v3.internal

import android.os.Bundle
import android.util.Log
import com.samsung.android.sdk.routines.v3.data.ActionResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * The delegator that processes async call as a blocking call
 */
internal class BlockingCallDelegator(val tag: String) {

    companion object {
        const val ASYNC_RESPONSE_TIMEOUT = 7000L
    }

    private var continuation: CancellableContinuation<Bundle>? = null

    private var isResumed = false

    /**
     * Set when the instance is constructed, not when delegate starts, so the logged elapsed time
     * counts from creating the instance.
     */
    private val startTime = System.currentTimeMillis()

    private val resumeCallback: ResumeCallback = object : ResumeCallback {
        override fun resume(result: Bundle) {
            // A null, already resumed or timed-out continuation is not active, so a late callback
            // is only logged.
            val isContinuationValid = continuation?.isActive ?: false
            if (!isResumed && isContinuationValid) {
                // isResumed is never cleared, so every resume after the first on this instance is
                // ignored.
                isResumed = true
                Log.i("BlockingCallDelegator", "resumeCallback: success - (${System.currentTimeMillis() - startTime} msec)")
                continuation!!.resume(result)
            } else {
                Log.e("BlockingCallDelegator", "resumeCallback: ignored - isResumed($isResumed), continuationValid($isContinuationValid)")
            }
        }
    }

    fun delegate(
        methodCall: (ResumeCallback) -> Unit
    ): Bundle = runBlocking(Dispatchers.IO) {

        try {
            withTimeout(ASYNC_RESPONSE_TIMEOUT) {
                Log.i("BlockingCallDelegator", "delegate: START - wait 7 seconds for [$tag]")
                suspendCancellableCoroutine<Bundle> {
                    // Stored before the call is launched so that a fast callback finds the
                    // continuation instead of null.
                    continuation = it

                    // launch the call in a separate scope so that runBlocking does not wait for it
                    CoroutineScope(Dispatchers.IO).launch {
                        methodCall.invoke(resumeCallback)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            Log.e("BlockingCallDelegator", "delegate: ${e.message}")
            Bundle().apply {
                putInt(ExtraKey.RESULT_INT.value, ActionResult.ResultCode.FAIL_TIMEOUT.value)
            }
        }
    }
}
