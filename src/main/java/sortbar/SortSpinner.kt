package sortbar

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import sorting.SortListener

/**
 * The sort spinner of a list header and the sort icon that opens it.
 */
class SortSpinner(val sortButton: ImageButton?, val spinner: Spinner?) {

    /** Fills the spinner from the string array, selects [selection] and reports picks to [listener]. */
    fun setupSpinner(context: Context, selection: Int, listener: SortListener?, arrayId: Int) {
        val spinner = spinner ?: return
        spinner.adapter = ArrayAdapter.createFromResource(
            context.applicationContext,
            arrayId,
            android.R.layout.simple_spinner_dropdown_item
        )
        spinner.onItemSelectedListener = androidx.preference.c_2(2, listener)
        spinner.setSelection(selection)
    }

    /** The sort icon opens the spinner; attached only when both are present. */
    fun attachClickListener() {
        val button = sortButton ?: return
        val spinner = spinner ?: return
        button.setOnClickListener { spinner.performClick() }
    }
}
