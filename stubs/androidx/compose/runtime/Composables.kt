// Stand-in for Compose runtime functions called under their long names: @Composable, remember, key, state
// delegates, mutableFloatStateOf, staticCompositionLocalOf, updateChangedFlags and ComposeNode. Content written
// with them runs directly on the composer of the pass (v_2.current()).
package androidx.compose.runtime

import kotlin.reflect.KProperty

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE,
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER
)
annotation class Composable

/** The composer under its long name. */
typealias Composer = v_2

/** Keeps the value across passes of the composition while the call site and keys stay the same. */
fun <T> remember(calculation: () -> T): T = remember(keys = emptyArray(), calculation = calculation)

@Suppress("UNCHECKED_CAST")
fun <T> remember(vararg keys: Any?, calculation: () -> T): T {
    val composer = v_2.current() ?: return calculation()
    return composer.rememberSlot(calculation.javaClass, arrayOf(*keys), calculation) as T
}

inline fun <T> key(vararg keys: Any?, block: () -> T): T = block()

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

interface MutableFloatState : MutableState<Float> {
    var floatValue: Float
}

private class FloatStateImpl(value: Float) : f1_2<Float>(value), MutableFloatState {
    override var floatValue: Float
        get() = value
        set(v) {
            value = v
        }
}

fun mutableFloatStateOf(value: Float): MutableFloatState = FloatStateImpl(value)

fun <T> mutableStateOf(value: T): MutableState<T> = f1_2(value)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = h3(defaultFactory)

fun updateChangedFlags(flags: Int): Int = m_2.v(flags)

/** Sets node properties while a node is emitted. */
class Updater<T>(@PublishedApi internal val composer: v_2) {
    fun <V> set(value: V, block: T.(V) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        m_2.s(composer, value) { node, v -> (node as T).block(v as V); kotlin.Unit }
    }

    fun update(block: T.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        composer.b(kotlin.Unit) { node, _ -> (node as T).block(); kotlin.Unit }
    }
}

/** Emits the node that [factory] makes into the current pass's applier, which must be an [E]. */
@Suppress("UNUSED_PARAMETER")
inline fun <T : Any, reified E : Any> ComposeNode(noinline factory: () -> T, update: Updater<T>.() -> Unit) {
    val composer = v_2.current() ?: throw IllegalStateException("ComposeNode outside of a composition")
    if (composer.a !is E) m_2.k()
    composer.V()
    composer.k(factory)
    Updater<T>(composer).update()
    composer.q(true)
}
