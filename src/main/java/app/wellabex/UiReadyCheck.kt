package app.wellabex

import android.util.Log
import app.glance2.glanceVersionTag

class UiReadyCheck(private val modeValue: Int) : suspend (Boolean) -> Boolean {

    /** The same check, made under the three-argument form of the session code; [target] and [arity] are unused. */
    constructor(modeValue: Int, target: Any?, arity: Int) : this(modeValue)

    private var uiready = false

    /**
     * Returns the received value unchanged in every mode; mode 0 only adds a log line.
     */
    override suspend fun invoke(hoge: Boolean): Boolean {
        uiready = hoge

        if (modeValue == 0) {
            Log.i(
                "GWT" + ":" + "GWT:OneTimeUpdate",
                "${glanceVersionTag} get uiready ${uiready}"
            )
            return uiready
        }
        return uiready
    }

}
