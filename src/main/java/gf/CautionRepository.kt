package gf

import android.content.Context

/** The shared store of the restart caution, over the application context. */
class CautionRepository(val context: Context) {
    companion object {
        @JvmField
        @Volatile
        var instance: CautionRepository? = null
    }
}
