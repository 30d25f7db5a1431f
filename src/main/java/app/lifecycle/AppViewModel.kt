package app.lifecycle

import android.app.Application
import androidx.lifecycle.ViewModel

/** A view model that keeps the application it was made for. */
open class AppViewModel(private val application: Application) : ViewModel() {
    fun getApplication(): Application = application
}
