// Stand-in for Compose runtime-livedata observeAsState: a state that follows a LiveData while the composition lives.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.v_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> {
    val data = this
    val state = remember(data) { mutableStateOf(data.value) }
    remember(data) {
        val observer = Observer<T> { state.value = it }
        data.observeForever(observer)
        v_2.current()?.composition?.onDispose { data.removeObserver(observer) }
        observer
    }
    return state
}
