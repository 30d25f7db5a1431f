/*
 * Preference row that shows the estimated remaining battery time and a power saving description,
 * filled in each time the row is bound. Callers store a time with setBatteryLife and then call
 * refresh, which causes a rebind so that onBindViewHolder reads the new value.
 */
package com.samsung.android.sm.powermode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.analytics.util.DisplayRefreshUtils
import app.analytics.util.TimeFormatUtils

/**
 * The context must be non-null, because the constructor asserts it with !! and later binds
 * dereference it again.
 */
class PowerModeDescriptionPreference(val hostContext: Context?, attrs: AttributeSet?) : Preference(hostContext!!, attrs) {
    /**
     * Stays 0 until setBatteryLife is called. Zero and negative values both show the learning text
     * instead of a time.
     */
    var remainingTime: Long = 0

    /** Sets the remaining battery time the row shows. */
    fun setBatteryLife(time: Long) {
        remainingTime = time
    }

    /** Shows the row again with its current values. */
    fun refresh() {
        // Storing a time alone does not redraw the row; this rebind is what makes onBindViewHolder
        // pick up remainingTime.
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        SemLog.d("DescriptionPreference", "onBindViewHolder")
        val batteryLifeTitle = holder.findViewById(R.id.rut) as TextView
        val time = remainingTime
        val ctx = hostContext
        // With the default 0 the test 0 < 1 holds, so the row reads battery_estimated_learning and
        // no duration is formatted.
        if (time < 1L) {
            batteryLifeTitle.text = ctx!!.getString(R.string.battery_estimated_learning)
        } else {
            val rut = TimeFormatUtils.formatDuration(ctx, time)
            // The visible text uses formatDuration and the content description uses
            // formatTtsDuration. Screen readers therefore announce a spoken form of the same time.
            val ttsRut = TimeFormatUtils.formatTtsDuration(ctx, remainingTime)
            batteryLifeTitle.text = ctx!!.getString(R.string.power_saving_battery_life_title, rut)
            batteryLifeTitle.contentDescription = ctx.getString(R.string.power_saving_battery_life_title, ttsRut)
        }

        val description = holder.findViewById(R.id.power_saving_mode_description) as TextView
        // Picks the super_photo_hdr description string when isPhotoHdrSupported is true, and the
        // plain description otherwise.
        description.text = if (DisplayRefreshUtils.isPhotoHdrSupported(ctx)) {
            ctx.getString(R.string.power_saving_mode_description_super_photo_hdr)
        } else {
            ctx.getString(R.string.power_saving_mode_description)
        }

        val optionsTitle = holder.findViewById(R.id.power_saving_mode_options_title) as TextView
        // The options title is hidden on every bind of this row.
        optionsTitle.visibility = View.GONE
    }
}
