package app.wellabex

import android.util.Log
import app.glance2.glanceVersionTag

class UiReadyCheck(private val modeValue: Int) : suspend (Boolean) -> Boolean {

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
