package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Hands each value a source emits on to [target]; kind 1 sets it as the target's value. */
class ValueForwarder(private val target: MediatorLiveData<*>, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (target as MediatorLiveData<Any?>).setValue(value)
    }
}
