/*
 * Shows the RAM Plus screen: a switch bar plus one row per size option from JalriLorChecker, kept
 * in step with the "ram_expand_size" value in Settings.Global. onCreate builds the rows and the
 * switch. onResume marks the picked row and enables or dims the rows, depending on whether the
 * stored size is zero. A click on an unpicked row records its size in ramSize, marks it and opens
 * the restart dialog. setItemsSize and setItemsEnabled walk every child of contentLayout, so that
 * layout is expected to hold only size rows.
 */
package com.samsung.android.sm.ram.ui.jalrilor

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.scroll.NestedScrollActivity
import app.ui.binding.SwitchBarJalriLorBaseBinding
import analytics.SALogger
import prisavel.JalriLorChecker
import jalrilor.ExpandSizeDialogFactory
import jalrilor.PrisaVelState
import jalrilor.JalriLorDialogFragment
import jalrilor.JalriLorItemView
import jalrilor.JalriLorSwitchListener
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.compat.DcFeatureConfig

class JalriLorActivity : NestedScrollActivity() {

    lateinit var context: Context
    lateinit var screenId: String
    var sizeOptions: Array<String>? = null
    @JvmField var binding: SwitchBarJalriLorBaseBinding? = null
    /**
     * Size the rows show as picked while RAM Plus is on. It starts as
     * JalriLorChecker.getExpandSize and is replaced by a clicked row's itemSize, e.g. 4096 for a
     * "4" option.
     */
    @JvmField var ramSize = 0

    /** The size (in MB, as the rows hold it) that the user picked last. */
    var selectedSize = 0
    /**
     * Attached to the switch bar only after its initial checked state is set, so setting that
     * state does not reach the listener.
     */
    val switchChangeListener = JalriLorSwitchListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SemLog.i(TAG, "onCreate")
        context = applicationContext
        setTitle(R.string.ram_plus)
        screenId = getString(R.string.screenID_JalriLor)
        sizeOptions = JalriLorChecker.getExpandSizeList(this)
        ramSize = JalriLorChecker.getExpandSize(context)
        // finish() only schedules the close and onCreate keeps running; with null options the
        // safe-call loop below adds no rows.
        if (sizeOptions == null) {
            Log.w(TAG, "Available size is null")
            finish()
        }
        binding = DataBindingUtil.inflate<SwitchBarJalriLorBaseBinding>(layoutInflater, R.layout.ram_plus_activity, null, false)
        val findViewById = findViewById<FrameLayout>(R.id.content_frame)
        // Clears content_frame so the inflated binding root is its only child.
        findViewById?.removeAllViews()
        findViewById?.addView(binding?.root)
        binding?.titleText?.text = if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) getString(R.string.ram_plus_selection_change_description_tablet) else getString(R.string.ram_plus_selection_change_description_phone)
        sizeOptions?.forEachIndexed { index, sizeText ->
            val jalriLorItemView = JalriLorItemView(this@JalriLorActivity)
            // Each option text is scaled by 1024, e.g. "8" gives 8192, which is the value later
            // passed to setItemsSize.
            jalriLorItemView.itemSize = sizeText.toInt() * 1024
            // The first item has no divider above it
            val dividerVisibility = if (index == 0) View.GONE else View.VISIBLE
            jalriLorItemView.dividerLine.visibility = dividerVisibility
            jalriLorItemView.layout.setOnClickListener {
                // Clicking the row that is already checked neither logs an event nor opens a
                // dialog.
                if (jalriLorItemView.isChecked) {
                    SemLog.d(TAG, "Selected view is clicked")
                    return@setOnClickListener
                }
                val selectedSize = jalriLorItemView.getSelectedSize()
                val currentSize = Settings.Global.getInt(contentResolver, "ram_expand_size", 0)
                // Example: a stored 4096 gives 4, so a row whose selected size is 4 is treated as
                // already set. The currentSize > 0 guard keeps the off value 0 from matching a
                // row.
                if (currentSize > 0 && selectedSize == currentSize / 1024) {
                    SemLog.d(TAG, "RAM Plus is already set to selected size")
                } else {
                    SALogger.sendEventWithDetail(screenId, getString(R.string.eventID_Ram_Plus_Selected) + "_" + selectedSize, "off")
                    SemLog.d(TAG, "Select ram plus size with ram dialog")
                    // The new size is not written here: the row shows it picked, and the restart
                    // dialog writes ramSize (a cancel reads the stored size back).
                    ramSize = jalriLorItemView.itemSize
                    setItemsSize(ramSize)
                    showRestartDialog(false, false)
                }
            }
            // Inserting at index keeps the rows in the order of the option list.
            binding?.contentLayout?.addView(jalriLorItemView, index)
        }
        if (JalriLorChecker.getExpandSizeList(this) != null) {
            binding?.switchBar?.visibility = View.VISIBLE
            binding?.switchBar?.setCheckedInternal(Settings.Global.getInt(contentResolver, "ram_expand_size", 0) != 0)
            binding?.switchBar?.addOnSwitchChangeListener(switchChangeListener)
        }
        SemLog.i(TAG, "onCreate e")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            SALogger.sendSimpleEvent(screenId, getString(R.string.eventID_NavigationUp))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        SemLog.i(TAG, "onResume")
        SALogger.sendScreenView(screenId)
        // A stored 0 means off; any other value means on.
        val state = if (Settings.Global.getInt(contentResolver, "ram_expand_size", 0) == 0) {
            PrisaVelState.OFF
        } else {
            PrisaVelState.ON
        }
        if (state == PrisaVelState.ON) {
            // Uses the activity's ramSize field rather than re-reading the setting.
            setItemsSize(ramSize)
            setItemsEnabled(true)
        } else {
            // While off, the rows show the last size kept in Settings.System, or 4096 if none was
            // kept, and they cannot be clicked.
            val previousSize = Settings.System.getInt(contentResolver, "previous_ram_expand_size", 4096)
            setItemsSize(previousSize)
            setItemsEnabled(false)
        }
        SemLog.i(TAG, "onResume e")
    }

    fun setItemsEnabled(enabled: Boolean) {
        val viewGroup = binding?.contentLayout
        if (viewGroup != null) {
            val childCount = viewGroup.childCount
            for (i in 0 until childCount) {
                // Every child of contentLayout is assumed to be a JalriLorItemView. Any other child
                // throws ClassCastException.
                val itemView = viewGroup.getChildAt(i) as JalriLorItemView
                itemView.layout.isEnabled = enabled
                // Disabled rows stay visible at 40% opacity.
                itemView.layout.alpha = if (enabled) 1.0f else 0.4f
            }
        }
    }

    fun showRestartDialog(checked: Boolean, fromSwitch: Boolean) {
        SemLog.i(TAG, "showRestartDialog")
        if (isFinishing) {
            SemLog.i(TAG, "isFinishing " + isFinishing + ". Ignore showRestartDialog event")
        } else {
            // Any dialog already under TAG is removed first, so two restart dialogs never stack.
            // commitAllowingStateLoss lets the removal run even after the state has been saved.
            val findFragmentByTag = supportFragmentManager.findFragmentByTag(TAG)
            if (findFragmentByTag != null) {
                supportFragmentManager.beginTransaction().remove(findFragmentByTag).commitAllowingStateLoss()
            }
            val fragment2 = JalriLorDialogFragment()
            // The factory gets the switch state and the switch-origin flag; row clicks pass false
            // for both.
            fragment2.dialogFactory = ExpandSizeDialogFactory(this, fragment2, checked, fromSwitch)
            fragment2.show(supportFragmentManager, TAG)
        }
        SemLog.i(TAG, "showRestartDialog e")
    }

    /**
     * Shows RAM Plus as on or off on the switch bar without telling its listener. A change that a
     * size row asked for (fromItem) leaves the rows enabled, so a size can still be picked.
     */
    fun setJalriLorEnabled(enabled: Boolean, fromItem: Boolean) {
        SemLog.i(TAG, "setJalriLorEnabled $enabled fromItem $fromItem")
        binding?.switchBar?.setCheckedInternal(enabled)
        if (!fromItem) {
            setItemsEnabled(enabled)
        }
    }

    /**
     * A size row was picked: the rows show it as the checked one, and a size other than the
     * stored one takes a restart, which the restart dialog asks for.
     */
    fun onSizeSelected(size: Int) {
        setItemsSize(size)
        if (size != Settings.Global.getInt(contentResolver, "ram_expand_size", 0)) {
            showRestartDialog(false, false)
        }
    }

    fun setItemsSize(size: Int) {
        val viewGroup = binding?.contentLayout
        if (viewGroup != null) {
            val childCount = viewGroup.childCount
            for (index in 0 until childCount) {
                (viewGroup.getChildAt(index) as JalriLorItemView).updateSelection(size)
            }
        }
    }

    companion object {
        private const val TAG = "DC.JalriLorActivity"
    }
}
