package command

import android.os.Bundle

/**
 * Builds the command that a response hands back: the command's key, with the text passed at
 * build time (none when null).
 */
class CommandBuilder(@JvmField val key: String) {
    fun build(text: String?): Command = Command(key, text)

    /** One built command; as a bundle it holds "key" and "text". */
    class Command(@JvmField val key: String, @JvmField val text: String?) {
        fun toBundle(): Bundle = Bundle().apply {
            putString("key", key)
            putString("text", text)
        }
    }
}
