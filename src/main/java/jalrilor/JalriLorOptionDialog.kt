/*
 * Builds the size selection dialog with one JalriLorItemView per entry of the expand size list,
 * each wired to ActionClickListener action 0. It then checks the row matching the stored
 * previous_ram_expand_size system setting. Tapping a row stores its size in prisaVelSize and
 * re-marks the list; OK and cancel go to handlers built with type 2 and this dialog.
 */
package jalrilor

import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.samsung.android.lool.R

import app.ui.binding.LinearLayoutBindingBase
import app.ui.binding.LinearContainerBaseBinding

import basedialog.BaseDialog

import ui.dialog.listener.DialogCancelListener

import prisavel.JalriLorChecker

internal class JalriLorOptionDialog(dialogFragment: JalriLorDialogFragment,
                          @JvmField val sizeSource: WidgetContext) :
    BaseDialog(1, dialogFragment) {
    
    @JvmField var prisaVelSize = 0

    /** The size last chosen in the list, 0 before a choice. */
    @JvmField var previousExpandSize = 0

    override fun createDialog(): AlertDialog {
        val fragment = fragment as JalriLorDialogFragment
        val title = fragment.context?.getString(R.string.ram_plus_off_to_on)
        var count = 0
        val context = fragment.requireContext()
        val layoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, R.layout.ram_plus_dialog, null, false
        ) as LinearLayoutBindingBase

        // When the size list is null, the dialog opens with no rows.
        JalriLorChecker.getExpandSizeList(context)?.let { sizes ->
            for (size in sizes) {
                count++
                val item = JalriLorItemView(context)
                item.dividerLine.visibility = View.GONE
                item.layout.setOnClickListener(ActionClickListener(this, item, binding, 0))

                // A row gets a size only when its entry parses and prints back unchanged, stored
                // in MB as the entry times 1024, e.g. "8" gives 8192; "08" parses but keeps size
                // 0, and a non-number is logged and also keeps 0.
                size.toIntOrNull()?.let { sizeInt ->
                    if (size == sizeInt.toString()) {
                        item.itemSize = sizeInt * 1024
                    }
                } ?: Log.w("JalriLorOptionDialog", "size parse error: $size")

                // count - 1 is this row's position in the loop, so the rows are inserted in list
                // order.
                binding.mboundView0.addView(item, count - 1)
            }
        }

        // Falls back to 4096 MB when the setting is absent, so a 4 GB row starts checked if one is
        // listed.
        this.prisaVelSize = Settings.System.getInt(context.contentResolver,
            "previous_ram_expand_size", 4096)
        applyExpandSize(binding, this.prisaVelSize)

        val view = binding.root
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setView(view)
            .setCancelable(true)
            .setPositiveButton(R.string.ok, DialogClickHandler(2, this))
            .setOnCancelListener(DialogCancelListener(2, this))

        val dialog = builder.create()
        dialog.seslSetBackgroundBlurEnabled(true)
        return dialog
    }

    companion object {
        /**
         * Checks the child whose itemSize equals size and unchecks all the others.
         */
        fun applyExpandSize(binding: LinearLayoutBindingBase, size: Int) {
            val container = binding.mboundView0
            for (i in 0 until container.childCount) {
                // Every child of the container must be a JalriLorItemView, or this cast throws.
                val child = container.getChildAt(i) as JalriLorItemView
                child.updateSelection(size)
            }
        }

        /** The same selection over a binding that holds the items in linearContainer. */
        @JvmStatic
        fun updateItemsSelection(binding: LinearContainerBaseBinding, size: Int) {
            val container = binding.linearContainer
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i) as JalriLorItemView
                child.updateSelection(size)
            }
        }
    }
}
