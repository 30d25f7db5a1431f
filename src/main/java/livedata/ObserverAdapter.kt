package livedata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An observer that acts by [kind]: 1 passes every value it hears on to [target], a live value
 * (as a mediator's source observer does).
 */
class ObserverAdapter(private val target: Any?, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as MutableLiveData<Any?>).value = value
        }
    }
}
