package viewmodel

import android.app.Application
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

/**
 * The battery protection screen's view model, shared by the screen's fragments: whether adaptive
 * protection is on (its switch setting above 0), kept current while it is observed.
 */
class ScrollCallback(application: Application) : AndroidViewModel(application) {
    val adaptiveProtectionOn: LiveData<Boolean> = AdaptiveProtectionLiveData(application)

    private class AdaptiveProtectionLiveData(private val application: Application) : LiveData<Boolean>() {
        private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                update()
            }
        }

        override fun onActive() {
            application.contentResolver.registerContentObserver(
                Settings.Global.getUriFor("adaptive_protection_current_switch_value"), false, observer
            )
            update()
        }

        override fun onInactive() {
            application.contentResolver.unregisterContentObserver(observer)
        }

        fun update() {
            value = Settings.Global.getInt(application.contentResolver, "adaptive_protection_current_switch_value", 0) > 0
        }
    }
}
