/*
 * Tracks issue counts per error type and turns them into a dashboard score, a status level and a
 * set of flag bits. QualeRel pushes OptData to the listener callbacks registered in init. Each
 * item whose type has an entry in optStates is posted to that entry and overwrites its count in
 * issueCounts through updateErrorStatus, while statusLiveData receives a ScoreResult describing
 * the run. getScore, getStatusFlags and startItems read issueCounts through bit masks, so a key
 * counts toward a mask when any of its bits overlap. hasPendingFix is set by startItems and
 * cleared once no count under 0x7F9F stays positive, and unregisterListeners removes the
 * registration made in init.
 */
package app.dashboard2

import android.app.Application
import android.util.Log
import android.util.SparseArray
import com.samsung.android.sm.score.data.OptData
import app.battery.usage.HashUtils
import dashboard.model.ItemIdLists
import app.qualerel.QualeRel
import app.score.OptDataListener
import app.score.ScoreStateListener
import v3.ConfigLiveData
import v3.WidgetViewModelBase
import java.util.HashSet

class ErrorStatusViewModel(application: Application) : WidgetViewModelBase(application), OptDataListener, ScoreStateListener {

    /**
     * Set by startItems and cleared when no issues remain under 0x7F9F; getScore uses it to choose
     * 10 over 0.
     */
    var hasPendingFix = false
    /**
     * Issue count per error-type key; the keys are bit values tested against masks, and only
     * positive counts are summed.
     */
    val issueCounts = HashMap<Int, Int>()
    val qualeRel = QualeRel.getInstance(application)

    val statusLiveData = ConfigLiveData<ScoreResult>()
    /**
     * One live data per primary item id; updateErrorStatus drops any OptData whose type has no
     * entry here.
     */
    val optStates = SparseArray<ConfigLiveData<OptData>>()

    init {
        ItemIdLists.primaryItemIds.forEach { st ->
            optStates.put(st , ConfigLiveData(OptData(st)))
        }

        // Seeds issueCounts through HashUtils; key 0x4000 is written directly, with zero, below.
        HashUtils.putIntegerPair(0x08, issueCounts, 0, 1, 0)
        HashUtils.putIntegerPair(0x02, issueCounts, 0, 4, 0)
        HashUtils.putIntegerPair(0x10, issueCounts, 0, 0x20, 0)
        HashUtils.putIntegerPair(0x40, issueCounts, 0, 0x80, 0)
        HashUtils.putIntegerPair(0x100, issueCounts, 0, 0x400, 0)
        HashUtils.putIntegerPair(0x200, issueCounts, 0, 0x800, 0)
        HashUtils.putIntegerPair(0x1000, issueCounts, 0, 0x2000, 0)
        issueCounts[0x4000] = 0

        // Registers this object for both opt and score callbacks; unregisterListeners removes the
        // same pair.
        qualeRel.addListeners(this, this)

        statusLiveData.value = ScoreResult(1, 0)
    }

    override fun onOptAdded(data: OptData?) {
        data ?: return
        Log.d(TAG, "QualeRel - onAutoFix : " + data.type + ", " + data.apps.size)

        updateErrorStatus(data)
        statusLiveData.postValue(ScoreResult(6, 0))
    }

    override fun onOptStarted(i: Int) {
        statusLiveData.postValue(ScoreResult(3, i))
    }

    override fun onOptStopped(i: Int) {
        statusLiveData.postValue(ScoreResult(2, i))
    }

    override fun onOptRemoved(data: OptData?) {
        data ?: return
        Log.d(TAG, "QualeRel - onScan : " + data.type+ ", " + data.apps.size)

        updateErrorStatus(data)
    }
    override fun onOptUpdated(data: OptData?) {
        data ?: return
        Log.d(TAG, "QualeRel - onManualFix : " + data.type + ", " + data.apps.size)

        updateErrorStatus(data)
        statusLiveData.postValue(ScoreResult(6, 0))
    }

    override fun unregisterListeners() {
        qualeRel.removeListeners(this, this)
    }


    fun getScore(): Int {
        val result = statusLiveData.value
        // Type 4 is what startFix sets, so while a started fix is the latest status the score is
        // -1.
        if (result != null && result.resultType == 4) {
            return -1
        }

        // Mask 0x7F9F leaves out bits 0x20 and 0x40, so a positive count under key 0x20 alone
        // gives 90, and one under 0x40 alone still gives 100.
        if (hasIssues(0x7F9F)) {
            return if (this.hasPendingFix) 10 else 0
        }

        if (hasIssues(0x20)) return 90
        return 100
    }

    fun getStatusLevel(): Int {
        return when (this.getScore()) {
            -1 -> ErrorStatusLevel.NOT_DETERMINED.value
            0 -> ErrorStatusLevel.ISSUE_FOUNDED.value
            10 -> ErrorStatusLevel.ISSUE_REMAINING.value
            90 -> ErrorStatusLevel.GOOD.value
            100 -> ErrorStatusLevel.GREAT.value
            else -> ErrorStatusLevel.NOT_DETERMINED.value
        }
    }


    fun countIssuesByMask(mask: Int): Int {
        var count = 0
        // Sums the positive counts of every key that shares a bit with mask; for example {0x08: 2,
        // 0x04: 3, 0x10: 1} with mask 0x0C gives 5, and zero or negative counts add nothing.
        for (i in HashSet<Int>(this.issueCounts.keys)) {
            if ((i and mask) != 0) {
                val value = this.issueCounts[i]
                if (value != null && value > 0) {
                    count += value
                }
            }
        }
        return count
    }

    fun getStatusFlags(): Long {
        var flags = 0L
        // Each check maps a group of issue keys to one output bit; for example a positive count
        // under key 0x08 matches 0x0C and sets bit 1.
        if (this.hasIssues(0x0C)) {
            flags = 0L or 1
        }
        if (this.hasIssues(0x3000)) {
            flags = flags or 0x100
        }
        if (this.hasIssues(0x10)) {
            flags = flags or 2
        }
        if (this.hasIssues(0x80)) {
            flags = flags or 4
        }
        if (this.hasIssues(0x03)) {
            flags = flags or 8
        }
        if (this.hasIssues(0x20)) {
            flags = flags or 0x10
        }
        if (this.hasIssues(0x500)) {
            flags = flags or 0x20
        }
        if (this.hasIssues(0x200)) {
            flags = flags or 0x40
        }
        if (this.hasIssues(0x800)) {
            flags = flags or 0x80
        }
        if (this.hasIssues(0x4000)) {
            flags = flags or 0x200
        }
        return flags
    }

    fun hasIssues(mask: Int): Boolean {
        return countIssuesByMask(mask) > 0
    }

    fun updateErrorStatus(data: OptData) {
        // Only types registered in optStates are handled; any other type leaves both the live data
        // and the counts untouched.
        if (data.type.let { optStates.get(it) } != null) {
            optStates.get(data.type).postValue(data)

            com.samsung.android.rubin.sdk.module.fence.a_2.p(data.errorType, "- updateErrorStatus by ", TAG)

            data.errorType.let { type ->
                if (type != 0) {
                    val size = data.apps.size
                    // The count is replaced, not added to, with the number of apps in this report;
                    // errorType 0 is skipped.
                    issueCounts[type] = size

                    // The pending flag is cleared here once nothing under 0x7F9F remains, but it
                    // is never set here.
                    if (countIssuesByMask(0x7F9F) == 0) {
                        hasPendingFix = false
                    }
                }
            }
        }
    }

    /** Status events of a fix run; the auto fix page posts one when its fix starts. */
    val events = ConfigLiveData<Any>()

    /** The issue types the running fix works on. */
    var runningItems: ArrayList<Int> = ArrayList()

    /** The qualerel the fixes run through, under the name the auto fix start reads. */
    val mQualeRel: QualeRel?
        get() = qualeRel

    /**
     * The issue types under [mask] that still have issues, in key order; they are the items a fix
     * started now works on, so the pending flag follows them.
     */
    fun startItems(mask: Int): ArrayList<Int> {
        val items = ArrayList<Int>()
        for (type in issueCounts.keys.sorted()) {
            val count = issueCounts[type]
            if ((type and mask) != 0 && count != null && count > 0) {
                items.add(type)
            }
        }
        // An empty result clears the pending flag, so getScore then reports 0 rather than 10 for
        // any issues that are left.
        hasPendingFix = items.isNotEmpty()
        return items
    }

    fun onFixCompleted() {
        // After a fix the pending flag follows the issues that remain under 0x7F9F.
        hasPendingFix = hasIssues(0x7F9F)
    }

    fun startFix(i: Int) {
        // Type 4 is set before QualeRel is asked to fix, so getScore already reads -1 while the
        // fix runs.
        statusLiveData.value = ScoreResult(4, i)
        qualeRel.fix(i)
    }

    companion object {
        private const val TAG = "DashBoard.ErrorStatusViewModel"
    }
}
