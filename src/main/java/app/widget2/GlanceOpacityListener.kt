/*
 * Stores the opacity the user picks on the seek bar in the glance widget's config, going through
 * the settings fragment's repository and save path.
 */
package app.widget2

import android.util.Log
import androidx.appcompat.widget.SeslSeekBar

class GlanceOpacityListener(private val fragment: GlanceSettingsFragment) : SeslSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
        Log.i("SmWidget.Glance.Settings", "user select index : ".plus(progress))
        val config = fragment.getConfigProvider().config
        // setProgress calls made in code also reach this method, so the equality check keeps them
        // from saving a value that is already stored.
        if (progress != config.opacity) {
            config.opacity = progress
            fragment.saveConfig(config)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeslSeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeslSeekBar) {}
}
