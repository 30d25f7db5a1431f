/*
 * Reports a 15-minute interval, a one-minute delay, a fixed tag and a retry count of two through
 * WorkSchedule, and keeps only selected apps when asked which are restrictable. The scroll
 * listener hooks and dispose do nothing. getInstance creates the shared SuspensionManager on first
 * use. The delete helper finds how far to reach on each side of a collapsed cursor, by whole code
 * points or by plain char counts. It then widens that range to cover every Span found in it and
 * deletes the result inside one batch edit.
 */
package app.suggestion

import android.content.Context
import android.text.Editable
import android.text.Selection
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import app.ebs2.SuspensionManager
import oneui.floatingtoolbar.ScrollCallback
import app.powermode.ScrollableView
import app.evtalor.EvtaLor
import spans.Span
import app.worker.WorkSchedule
import java.util.concurrent.TimeUnit
import android.view.inputmethod.InputConnection

class AdaptiveProtectionSuggestionTask : WorkSchedule, EvtaLor, ScrollableView {
    override fun getInterval(): Long = 15

    override fun getIntervalUnit(): TimeUnit = TimeUnit.MINUTES

    override fun getTag(): String = "worker.adaptive_protection_suggestion.test"

    override fun getDelay(): Long = 1

    override fun getDelayUnit(): TimeUnit = TimeUnit.MINUTES

    override fun getRetryCount(): Int = 2

    override fun addListener(listener: ScrollCallback) {
    }

    override fun removeListener(listener: ScrollCallback) {
    }

    override fun dispose() {

    }

    /**
     * Builds a fresh map and leaves the input untouched, copying only entries whose
     * AppData.isSelected is true, so an empty input or no selected apps gives an empty map.
     */
    override fun filterRestrictable(
        context: Context,
        activities: HashMap<PkgUid, AppData>
    ): HashMap<PkgUid, AppData> {
        val result = HashMap<PkgUid, AppData>()
        for ((key, value) in activities) {
            if (value.isSelected) {
                result[key] = value
            }
        }
        return result
    }

    /**
     * Reads the shared instance without a lock first, then checks again while holding the
     * SuspensionManager.Companion lock, so a caller that lost the race reuses the instance another
     * thread stored.
     */
    fun getInstance(context: Context): SuspensionManager {
        var instance = SuspensionManager.instance
        if (instance == null) {
            synchronized(SuspensionManager.Companion) {
                instance = SuspensionManager.instance
                if (instance == null) {
                    // The application context is stored rather than the caller's context, so the
                    // shared instance does not keep a shorter-lived context alive.
                    val appContext = context.applicationContext
                    instance = SuspensionManager(appContext)
                    SuspensionManager.instance = instance
                }
            }
        }
        // Cannot throw here, because the local either held the shared instance or was just
        // assigned a new one.
        return instance!!
    }

    companion object {
        /**
         * Returns false and deletes nothing when text is null, a length is negative, there is no
         * cursor, a range is selected, a surrogate pair is broken, or no Span lies in the range;
         * otherwise it returns true after deleting.
         */
        @JvmStatic
        fun InputConnection.deleteSurroundingText(
            text: Editable?,
            beforeLength: Int,
            afterLength: Int,
            removeCharByChar: Boolean
        ): Boolean {
            var leftBound: Int
            var rightBound: Int

            if (text == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val start = Selection.getSelectionStart(text)
            val end = Selection.getSelectionEnd(text)
            // A value of -1 means the text has no selection, and start != end means a range is
            // selected instead of a bare cursor.
            if (start == -1 || end == -1 || start != end) {
                return false
            }

            if (removeCharByChar) {
                // Steps over whole code points; a broken surrogate pair gives -1
                var wantLength = Math.max(beforeLength, 0)
                var lastSurrogate = false
                var deleteUntil = start
                leftBound = -1
                if (deleteUntil >= 0 && text.length >= deleteUntil && wantLength >= 0) {
                    // With "ab😀" and the cursor at 4 and beforeLength 1, index 3 is a low
                    // surrogate and sets lastSurrogate, then index 2 is its high surrogate and
                    // uses up the count, so leftBound becomes 2.
                    while (true) {
                        if (wantLength == 0) {
                            leftBound = deleteUntil
                            break
                        }
                        deleteUntil--
                        if (deleteUntil < 0) {
                            // Running off the start halfway through a pair leaves leftBound at -1.
                            if (!lastSurrogate) leftBound = 0
                            break
                        }
                        val c = text[deleteUntil]
                        if (lastSurrogate) {
                            if (!Character.isHighSurrogate(c)) break
                            wantLength--
                            lastSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            wantLength--
                        } else if (Character.isHighSurrogate(c)) {
                            break
                        } else {
                            lastSurrogate = true
                        }
                    }
                }

                var newEndIdx = Math.max(afterLength, 0)
                lastSurrogate = false
                var deleteFrom = end
                val textLength = text.length
                rightBound = -1
                if (deleteFrom >= 0 && textLength >= deleteFrom && newEndIdx >= 0) {
                    // Walks forward, letting a high surrogate count only together with the low
                    // surrogate after it, so a low surrogate standing alone stops the scan with
                    // rightBound still -1.
                    while (true) {
                        if (newEndIdx == 0) {
                            rightBound = deleteFrom
                            break
                        }
                        if (deleteFrom >= textLength) {
                            // Reaching the end halfway through a pair leaves rightBound at -1.
                            if (!lastSurrogate) rightBound = textLength
                            break
                        }
                        val c = text[deleteFrom]
                        if (lastSurrogate) {
                            if (!Character.isLowSurrogate(c)) break
                            newEndIdx--
                            deleteFrom++
                            lastSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            newEndIdx--
                            deleteFrom++
                        } else if (Character.isLowSurrogate(c)) {
                            break
                        } else {
                            deleteFrom++
                            lastSurrogate = true
                        }
                    }
                }

                if (leftBound == -1 || rightBound == -1) {
                    return false
                }
            } else {
                // Clamps to the text, so with the cursor at 2 and beforeLength 5 the left bound
                // becomes 0.
                leftBound = Math.max(start - beforeLength, 0)
                rightBound = Math.min(end + afterLength, text.length)
            }

            // With no Span in the range, nothing is deleted, not even the plain characters around
            // the cursor.
            val spans = text.getSpans(leftBound, rightBound, Span::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }

            // Widens the range to the union with every span, so a range of 5..6 and a span of 3..8
            // deletes 3..8.
            var minStart = leftBound
            var maxEnd = rightBound
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                minStart = Math.min(spanStart, minStart)
                maxEnd = Math.max(spanEnd, maxEnd)
            }
            minStart = Math.max(minStart, 0)
            maxEnd = Math.min(maxEnd, text.length)

            // The batch edit groups the deletion into a single update for the editor.
            this.beginBatchEdit()
            text.delete(minStart, maxEnd)
            this.endBatchEdit()
            return true
        }
    }

}
