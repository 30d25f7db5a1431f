package app.jalvibex.ui

import androidx.appcompat.widget.SeslSeekBar

/** Stores the maximum charge level when the user lets go of the level seek bar. */
class SeekBarListener(val fragment: JalviBexFragment) : SeslSeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeslSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeslSeekBar) {
        JalviBexFragment.applyThreshold(fragment, seekBar)
    }
}
