package app.zalbemex

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import androidx.preference.Preference

/**
 * The test menu's text input dialog: one line of text under the preference's title; OK hands the
 * text to the [ActionListener], Cancel closes the dialog without it.
 */
class EditTextDialog(context: Context) {

    /** Gets the entered text when OK is pressed (possibly empty). */
    fun interface ActionListener {
        fun onAction(text: String?)
    }

    private val editText = EditText(context)
    private var dialog: AlertDialog? = null

    /** Sets up the dialog for [preference]; [hint] shows in the empty field. */
    fun init(context: Context, preference: Preference, hint: String, listener: ActionListener) {
        editText.hint = hint
        editText.setSingleLine(true)
        dialog = AlertDialog.Builder(context)
            .setTitle(preference.title)
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onAction(editText.text?.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun show() {
        dialog?.show()
    }
}
