package app.lifecycle

import androidx.lifecycle.MediatorLiveData

/** Live data that follows the sources added to it, under the name the app issue screens use. */
typealias AppIconStateHelper = MediatorLiveData<Any?>
