package m3

import android.content.Context
import app.powermode3.AccessibilitySetting

/** Makes the brightness setting (id 0) of a power-mode settings list. */
object PowerOptionFactory {
    @JvmStatic
    fun create(context: Context): AccessibilitySetting = AccessibilitySetting(context)
}
