/*
 * Holds the views of one battery progress panel together with the TaskState they show, so a
 * BatteryStatusUpdater can read the state and reach each view through a single object. All
 * references are set once in the constructor and are only read back through getters, since there
 * are no setters.
 */
package com.samsung.android.sm.battery.ui.info;

import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;

import app.battery5.TaskState;

public class BatteryInfoProgressViewContainer {

    private ImageView mTitleIcon;
    private TextView mPercentTv;
    private TextView mPhaseTv;
    /**
     * This is the progress bar from the app's visual-effect package, not the Android widget.
     * updateProgressBarColorCode null-checks it before use, unlike the other views.
     */
    private ProgressBar mProgressBar;
    private TextView mChargingInfoTv;
    private ImageView mEstimatedInfoIv;
    /**
     * The updaters read message, detail, mode and the flags from this state. It can't be replaced,
     * so showing a newer state takes a new container.
     */
    private TaskState mBatteryInfo;

    public BatteryInfoProgressViewContainer(ImageView titleIcon, TextView percentTv,
                                            TextView phaseTv, ProgressBar progressBar, TextView chargingInfoTv,
                                            ImageView estimatedInfoIv, TaskState batteryInfo) {
        mTitleIcon = titleIcon;
        mPercentTv = percentTv;
        mPhaseTv = phaseTv;
        mProgressBar = progressBar;
        mChargingInfoTv = chargingInfoTv;
        mEstimatedInfoIv = estimatedInfoIv;
        mBatteryInfo = batteryInfo;
    }

    public TaskState getBatteryInfo() {
        return mBatteryInfo;
    }

    public TextView getChargingInfoTv() {
        return mChargingInfoTv;
    }

    public ImageView getEstimatedInfoIv() {
        return mEstimatedInfoIv;
    }

    public TextView getPercentTv() {
        return mPercentTv;
    }

    public TextView getPhaseTv() {
        return mPhaseTv;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public ImageView getTitleIcon() {
        return mTitleIcon;
    }
}
