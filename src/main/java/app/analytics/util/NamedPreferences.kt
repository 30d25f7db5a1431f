package app.analytics.util

import android.content.Context
import android.content.SharedPreferences

/** The private shared preferences of the given name. */
class NamedPreferences(context: Context, val name: String) {
    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
