package app.widget5

import android.util.Log
import androidx.appcompat.widget.SeslSeekBar

/** The opacity seek bar of the glance widget settings: a changed step is written into the widget config. */
class SeekBarListener(private val fragment: WidgetSettingsFragment) : SeslSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
        Log.i("SmWidget.Glance.Settings", "user select index : $progress")
        val config = fragment.viewModel.getWidgetConfig()
        // Saves only when the step differs from the stored one.
        if (progress != config.bgOpacityIndex) {
            config.bgOpacityIndex = progress
            fragment.saveConfig(config)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeslSeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeslSeekBar) {}
}
