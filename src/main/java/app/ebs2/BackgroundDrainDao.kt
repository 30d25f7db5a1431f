package app.ebs2

import android.content.Context

/** The store of the apps' background battery drain; one per process, on the application context. */
class BackgroundDrainDao private constructor(@JvmField val context: Context) {
    companion object {
        @Volatile
        private var instance: BackgroundDrainDao? = null

        @JvmStatic
        fun getInstance(context: Context): BackgroundDrainDao =
            instance ?: synchronized(this) {
                instance ?: BackgroundDrainDao(context.applicationContext).also { instance = it }
            }
    }
}
