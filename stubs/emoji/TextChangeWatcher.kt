// Stand-in for EmojiCompat's EmojiTextWatcher (as emoji.TextChangeWatcher): follows the edits of a text field to
// replace emoji. Without the emoji library there is nothing to replace.
package emoji

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class TextChangeWatcher(val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
