package callbacks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.glance.TaggedHolder

/**
 * A callback whose role its kind sets, on the holder it was given. Kind 10 gives the input method
 * manager of the holder's view (the keyboard controller's lazy value).
 */
class TaggedCallback(@JvmField val kind: Int, @JvmField val holder: TaggedHolder) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            10 -> {
                val view = holder.target as android.view.View
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            else -> throw IllegalStateException("TaggedCallback kind $kind")
        }
    }
}
