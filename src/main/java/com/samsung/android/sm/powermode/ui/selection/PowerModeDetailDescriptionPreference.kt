/*
 * Preference row that reuses the power saving description layout for the detail settings screen.
 * On each bind it hides the remaining-time, options title and options description views and sets
 * the detail description text.
 */
package com.samsung.android.sm.powermode.ui.selection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

class PowerModeDetailDescriptionPreference(context: Context?, attrs: AttributeSet?) : Preference(context!!, attrs) {
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        SemLog.d("PowerModeDetailDescriptionPreference", "onBindViewHolder")
        val rut = holder.findViewById(R.id.rut)
        // Each view is changed only if it is found as a TextView. A null result fails the is
        // check, so a layout missing any of these ids still binds without error.
        if (rut is TextView) {
            rut.visibility = View.GONE
        }

        val description = holder.findViewById(R.id.power_saving_mode_description)
        if (description is TextView) {
            description.text = context.getString(R.string.power_mode_detail_settings_description)
        }

        val optionsTitle = holder.findViewById(R.id.power_saving_mode_options_title)
        if (optionsTitle is TextView) {
            optionsTitle.visibility = View.GONE
        }

        val optionsDesc = holder.findViewById(R.id.power_saving_mode_options_description)
        if (optionsDesc is TextView) {
            optionsDesc.visibility = View.GONE
        }
    }
}
