// Stand-in for EmojiCompat's EmojiEditableFactory (as emoji.WatcherEditableFactory): the editable factory of an
// emoji-aware text field. Without the emoji library the text is a plain SpannableStringBuilder.
package emoji

import android.text.Editable
import android.text.SpannableStringBuilder

class WatcherEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable = SpannableStringBuilder(source)

    companion object {
        @JvmField
        var instance: WatcherEditableFactory? = null

        @JvmField
        val lock = Any()

        /** The layout's change-watcher class, when the platform has it. */
        @JvmField
        var watcherClass: Class<*>? = null
    }
}
