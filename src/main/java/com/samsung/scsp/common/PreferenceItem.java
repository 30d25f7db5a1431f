/*
 * A typed handle to one key in a shared preferences store, readable as a Supplier and writable as
 * a Consumer. get passes the default value to FaultBarrier alongside a reading callback, and
 * readValue returns the stored object or the default when the key is absent. accept picks a writer
 * by the value's runtime class: it streams SETTERS, keeps an entry whose key the value is an
 * instance of (PredicateDispatch type 0), and calls that writer. The put helpers each write one
 * typed value under name and commit it with apply.
 */
package com.samsung.scsp.common;

import app.excepted.ui.CallbackDispatcher;

import com.samsung.scsp.error.FaultBarrier;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class PreferenceItem<T> implements Supplier<T>, Consumer<T> {
    /**
     * Maps a value class to its writer. A HashSet value matches Set.class through isInstance,
     * while a value of an unlisted class, such as Double, matches no entry and accept writes
     * nothing.
     */
    private static final Map<Class<?>, BiConsumer<PreferenceItem<?>, Object>> SETTERS;

    private final T defaultValue;

    private final String name;
    private final Preferences preferences;

    static {
        HashMap hashMap = new HashMap();
        SETTERS = hashMap;
        hashMap.put(Boolean.class, new PreferenceWriter(0));
        hashMap.put(Float.class, new PreferenceWriter(1));
        hashMap.put(Integer.class, new PreferenceWriter(2));
        hashMap.put(Long.class, new PreferenceWriter(3));
        hashMap.put(String.class, new PreferenceWriter(4));
        hashMap.put(Set.class, new PreferenceWriter(5));
    }

    public static void putInt(PreferenceItem preferenceItem, Object value) {
        preferenceItem.preferences.sharedPreferences.edit().putInt(preferenceItem.name, ((Integer) value).intValue()).apply();
    }

    public static boolean matchesType(Object value, Map.Entry entry) {
        return ((Class) entry.getKey()).isInstance(value);
    }

    public static void putLong(PreferenceItem preferenceItem, Object value) {
        preferenceItem.preferences.sharedPreferences.edit().putLong(preferenceItem.name, ((Long) value).longValue()).apply();
    }

    public static void putString(PreferenceItem preferenceItem, Object value) {
        preferenceItem.preferences.sharedPreferences.edit().putString(preferenceItem.name, (String) value).apply();
    }

    public static void putBoolean(PreferenceItem preferenceItem, Object value) {
        preferenceItem.preferences.sharedPreferences.edit().putBoolean(preferenceItem.name, ((Boolean) value).booleanValue()).apply();
    }

    public static void putStringSet(PreferenceItem preferenceItem, Object value) {
        preferenceItem.preferences.sharedPreferences.edit().putStringSet(preferenceItem.name, (Set) value).apply();
    }

    public static Object readValue(PreferenceItem preferenceItem) {
        // Reads through getAll instead of a typed getter, so the object comes back with whatever
        // type it was stored as. A missing key yields the default.
        Object stored = preferenceItem.preferences.sharedPreferences.getAll().get(preferenceItem.name);
        return stored != null ? stored : preferenceItem.defaultValue;
    }

    public static void putFloat(PreferenceItem preferenceItem, Object value) {
        preferenceItem.preferences.sharedPreferences.edit().putFloat(preferenceItem.name, ((Float) value).floatValue()).apply();
    }

    public PreferenceItem(Preferences preferences, String name, T defaultValue) {
        this.preferences = preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override // java.util.function.Supplier
    public T get() {
        // The result's obj is cast to T without a runtime check, so a stored value of another type
        // only fails where the caller uses it.
        return (T) FaultBarrier.get(new CallbackDispatcher(15, this), this.defaultValue).obj;
    }

    @Override // java.util.function.Consumer
    public void accept(T t) {
        // findAny means only one writer runs. A null t matches no key because isInstance(null) is
        // false, so accept(null) leaves the stored value as it was, and remove is the way to clear
        // it.
        SETTERS.entrySet().stream().filter(new PredicateDispatch(0, t)).findAny()
                .ifPresent(entry -> ((BiConsumer) ((Map.Entry) entry).getValue()).accept(this, t));
    }

    public void remove() {
        // After removal, readValue returns the default again.
        this.preferences.sharedPreferences.edit().remove(this.name).apply();
    }
}
