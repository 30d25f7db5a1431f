/*
 * Holds and updates the views of the battery progress area, which it looks up in a group it is
 * given instead of owning them as its children. On construction it finds the views and starts the
 * progress bar animation from the current battery percentage. Each non-null TaskState then sets
 * the progress and the protection pattern from JalviBexSettings. It then hands the views and state
 * to an updater that BatteryUpdaterByPhaseFactory picks by phase.
 */
package com.samsung.android.sm.battery.ui.info

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.battery5.TaskState
import settings.JalviBexSettings
import app.analytics.util.BatteryIntentUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar
import com.samsung.android.util.SemLog

open class BatteryInfoProgressView(context: Context, group: ViewGroup) : ViewGroup(context) {

    companion object {
        private const val TAG = "DC.BatteryInfoProgressView"
    }
    /**
     * Holds the latest TaskState; the updater reads it through the container.
     */
    private var mBatteryInfo: TaskState? = null

    /**
     * Taken from the latest TaskState; it selects the updater used for the text and icons.
     */
    private var mBatteryPhase: Int = 0
    private var mContext: Context
    private var mTitleIcon: ImageView? = null
    private var mPercentTv: TextView? = null
    internal var mProgressBar: ProgressBar? = null
    private var mPhaseTv: TextView? = null
    private var mChargingInfoTv: TextView? = null
    private var mEstimatedInfoIv: ImageView? = null

    init {
        mContext = context
        // A missing id gives null, which blocks every later update; a view of the wrong type
        // throws ClassCastException here.
        mTitleIcon = group.findViewById<View>(R.id.title_icon) as ImageView?
        mPercentTv = group.findViewById<View>(R.id.title_text) as TextView?
        mPhaseTv = group.findViewById<View>(R.id.title_description) as TextView?
        mChargingInfoTv = group.findViewById<View>(R.id.detail_text) as TextView?
        mEstimatedInfoIv = group.findViewById<View>(R.id.estimated_info) as ImageView?
        mProgressBar = group.findViewById(androidx.appcompat.R.id.progress)
        val progressBar = mProgressBar
        // The animation starts from the current battery percentage when the view is built, before
        // any TaskState has arrived.
        progressBar?.startProgressAnim(BatteryIntentUtils.getBatteryPercentage(mContext).toInt())
    }

    /**
     * Nothing is laid out here, because the views it manages belong to the group passed in.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /**
     * All six views must be present. If any is missing, only "view is null" is logged, and a null
     * TaskState is logged and ignored, leaving the screen as it was.
     */
    fun updateBatteryInfoProgressView(batteryInfo: TaskState?) {
        if (mTitleIcon != null) {
            if (mPercentTv != null) {
                if (mPhaseTv != null) {
                    if (mChargingInfoTv != null) {
                        if (mEstimatedInfoIv != null) {
                            if (!(mProgressBar == null)) {
                                if (batteryInfo == null) {
                                    SemLog.d(TAG, "batteryInfo is null")
                                    return
                                } else {
                                    mBatteryInfo = batteryInfo
                                    mBatteryPhase = batteryInfo.phase
                                    mProgressBar?.setProgress(batteryInfo.progress)
                                    val context = mContext
                                    // The three parts of the size key are passed to the progress
                                    // bar in order.
                                    val sizeKey = JalviBexSettings.getInstance().getSizeKey(context)
                                    mProgressBar?.setProtectionPatternInfo(sizeKey.first, sizeKey.second, sizeKey.third)
                                    // A new container is built on every update from the current
                                    // views and the TaskState just stored.
                                    val batteryInfoProgressViewContainer = BatteryInfoProgressViewContainer(mTitleIcon, mPercentTv, mPhaseTv, mProgressBar, mChargingInfoTv, mEstimatedInfoIv, mBatteryInfo)
                                    // A new factory is created on each call; the stored phase
                                    // decides which updater fills in the views.
                                    val batteryInfoUpdater = BatteryUpdaterByPhaseFactory(mContext).getBatteryStatusUpdater(mBatteryPhase)
                                    batteryInfoUpdater.updateBatteryStatus(mContext, batteryInfoProgressViewContainer)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        SemLog.d(TAG, "view is null")
    }
}
