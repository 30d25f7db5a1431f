/*
 * Runs the seek bar for the battery protection maximum threshold. It wraps any listener it is
 * given in ThresholdSeekBarListener. Each time the progress is set, it rewrites the accessibility
 * state description with the percent from BatteryProtectionSettings.progressToPercent.
 */
package com.samsung.android.sm.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SeslSeekBar

import battery.BatteryProtectionSettings

import com.samsung.android.lool.R

import app.common.ui.ThresholdSeekBarListener

class MaximumThresholdSeekbar(context: Context, attrs: AttributeSet?) : SeslSeekBar(context, attrs) {

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        // A null listener is wrapped as well, so a ThresholdSeekBarListener is always installed.
        super.setOnSeekBarChangeListener(ThresholdSeekBarListener(l, this))
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        stateDescription = context.getString(
                R.string.battery_protection_maximum_threshold_percent,
                BatteryProtectionSettings.progressToPercent(progress)
        )
    }

    init {
        setMode(8)
        contentDescription = context.getString(R.string.battery_protection_maximum)
    }
}
