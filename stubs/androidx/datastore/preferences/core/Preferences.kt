// Stand-in for AndroidX DataStore Preferences: typed keys and the (mutable) map of preference values.
package androidx.datastore.preferences.core

abstract class Preferences internal constructor() : s2.b_2() {
    /** Keys are equal by name, also to keys made under the short name s2.e_2. */
    class Key<T>(name: String) : s2.e_2(name)

    abstract operator fun <T> get(key: Key<T>): T?

    abstract operator fun <T> contains(key: Key<T>): Boolean

    abstract fun asMap(): Map<Key<*>, Any>

    override fun c(key: s2.e_2): Any? = asMap().entries.firstOrNull { it.key == key }?.value

    fun toMutablePreferences(): MutablePreferences = MutablePreferences(LinkedHashMap(asMap()))

    fun toPreferences(): Preferences = MutablePreferences(LinkedHashMap(asMap()))
}

class MutablePreferences internal constructor(
    internal val values: MutableMap<Key<*>, Any> = LinkedHashMap()
) : Preferences() {
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = values[key] as T?

    override fun <T> contains(key: Key<T>): Boolean = values.containsKey(key)

    override fun asMap(): Map<Key<*>, Any> = values.toMap()

    operator fun <T> set(key: Key<T>, value: T) {
        if (value == null) values.remove(key) else values[key] = value as Any
    }

    fun <T> remove(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values.remove(key) as T?
    }

    fun clear() {
        values.clear()
    }

    override fun equals(other: Any?): Boolean = other is MutablePreferences && other.values == values
    override fun hashCode(): Int = values.hashCode()
    override fun toString(): String = values.toString()
}

fun emptyPreferences(): Preferences = MutablePreferences()

fun intPreferencesKey(name: String): Preferences.Key<Int> = Preferences.Key(name)

suspend fun androidx.datastore.core.DataStore<Preferences>.edit(
    transform: suspend (MutablePreferences) -> Unit
): Preferences = updateData {
    val mutable = it.toMutablePreferences()
    transform(mutable)
    mutable.toPreferences()
}
