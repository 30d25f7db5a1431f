/*
 * One class plays many unrelated roles: each constructor fixes an integer type and fills the
 * untyped first and second slots, and each method casts those slots to the kinds it needs. A
 * caller must only use methods that match the constructor it chose, or a cast throws
 * ClassCastException. Type 6 behaves as a value pair in equals, hashCode and toString. Other
 * methods handle preference clicks, an app power switch setting, a preference table read and
 * insert, and card padding.
 */
package anomaly.display

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.compose.runtime.r2_2
import androidx.core.util.Pair
import androidx.preference.Preference
import androidx.work.impl.WorkDatabase

import app.power.PowerSwitchController

import com.samsung.android.sm.dev.DCPreference

import app.compat.DcFeatureConfig

import java.text.Collator
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher

import jl.p0_2

import model.PreferenceStore

import com.samsung.android.sm.common.util.AutoRestartHelper

import app.battery.BatteryDBUtils

import u.h0_2

class SwitchPreferenceHelper : h0_2, Preference.OnPreferenceClickListener {
    // Selects which role this instance plays
    @JvmField
    val type: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /** Type 8's preferences, under the name the auto optimization repository reads them by. */
    @JvmField
    var primary: Any? = null

    /** Type 8's preference editor, under the name the test menu's auto optimization time writes through. */
    @JvmField
    var secondary: SharedPreferences.Editor? = null

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Type 14 reads the auto restart day and time, shows them in a toast and passes the same text
     * to the preference. Every other type treats first as a PreferenceStore and flips
     * test_server_version between 1 and 2.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (type) {
            14 -> {
                val context = first as Context
                val settings = AutoRestartHelper(context)
                val summary = "Auto Restart Day " + settings.getRestartDay() + "\nAuto Restart Time " + settings.getRestartTime()
                Toast.makeText(context, summary, Toast.LENGTH_LONG).show()
                (second as DCPreference).H(summary)
                return true
            }
            else -> {
                val store = first as PreferenceStore
                val editor: SharedPreferences.Editor = store.editor
                val preferences: SharedPreferences = store.prefs
                // A missing key reads as 2, so the first click writes 1. The label is read back
                // after apply, which updates the in-memory preferences at once, so it shows the
                // new value.
                if (preferences.getInt("test_server_version", 2) == 1) {
                    editor.putInt("test_server_version", 2)
                    editor.apply()
                } else {
                    editor.putInt("test_server_version", 1)
                    editor.apply()
                }
                (second as DCPreference)
                    .H("Use scpm sdk" + (if (preferences.getInt("test_server_version", 2) == 1) "SDK(S)" else "SCK(C)"))
                return true
            }
        }
    }

    /**
     * A stored non-empty value is returned as it is. An empty or missing value gives "3" when
     * appsleep_in_other_country is "1", and "1" otherwise, defaulting that flag to "0".
     */
    fun getSpcmSwitchValue(): String? {
        val contentResolver = second as ContentResolver
        var switch: String? = BatteryDBUtils.getValue(contentResolver, "spcm_switch", null)
        if (TextUtils.isEmpty(switch)) {
            val otherCountry = BatteryDBUtils.getValue(contentResolver, "appsleep_in_other_country", "0")
            switch = "1"
            if ("1" == otherCountry) {
                return "3"
            }
        }
        return switch
    }

    /**
     * Second must be null or already a p0_2. The list is created on the first call and the same
     * instance is returned on later calls.
     */
    fun asList(): List<Any?> {
        if (second as p0_2? == null) {
            second = p0_2(1, this)
        }
        return (second as p0_2?)!!
    }

    /**
     * The key is bound to parameter 1. Null is returned when no row matches or the column holds
     * null. The cursor is closed and the query's d call runs even if reading throws.
     */
    fun getLongValue(key: String): Long? {
        val database = first as WorkDatabase
        val query = s5.j_2.c(1, "SELECT long_value FROM Preference where `key`=?")
        query.g(1, key)
        database.b()
        val cursor: Cursor = o0.b_2.H(database, query, false)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.d()
        }
    }

    /**
     * The adapter's s call runs between database.c() and database.k(). Because k sits in finally,
     * it runs whether or not the insert throws, while o runs only after s returns normally.
     */
    fun insertPreference(entry: PreferenceEntry) {
        val database = first as WorkDatabase
        database.b()
        database.c()
        try {
            (second as PreferenceInsertionAdapter).s(entry)
            database.o()
        } finally {
            database.k()
        }
    }

    /**
     * The requested values are stored in d, and each side passed on is the request plus the
     * matching side of c. For example, left 8 with c.left 4 passes 12.
     */
    fun updatePadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = second as CardView
        cardView.d.set(left, top, right, bottom)
        val padding: Rect = cardView.c
        CardView.a(cardView, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom)
    }

    /**
     * A type 6 instance is equal to an androidx Pair whose first and second match its own, either
     * as the same object or by equals, so null matches only null. Other types keep identity
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        when (type) {
            6 -> {
                var result = false
                if (other is Pair<*, *>) {
                    val otherFirst = other.first
                    val ownFirst = first
                    if (otherFirst === ownFirst || otherFirst != null && otherFirst == ownFirst) {
                        val otherSecond = other.second
                        val ownSecond = second
                        if (otherSecond === ownSecond || otherSecond != null && otherSecond == ownSecond) {
                            result = true
                        }
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    /**
     * When the chn.autorun property is on, this throws before anything is written. Writing "1"
     * also sets the deepsleep notification time to "0".
     */
    fun setSpcmSwitchValue(switch: String) {
        val context = first as Context
        if (DcFeatureConfig.isPropertyEnabled("chn.autorun")) {
            throw UnsupportedOperationException("SPCM master switch must be always on in CHN AUTORUN model. Do not update this. If turn off master switch, set SPCM_SWITCH VALUE to 9999999 (APP_POWER_SAVING_OFF_IN_AUTORUN")
        }
        Log.i("AppPowerSwitch", "updateAppPowerSwitch:" + switch)
        BatteryDBUtils.putValue(context.contentResolver, "spcm_switch", switch)
        if ("1" == switch) {
            BatteryDBUtils.updateNotificationTime(context, "deepsleep", "0")
        }
    }

    /**
     * The list from first's g(null) is returned unchanged when the reader's v is negative.
     * Otherwise the cl.d_2.i results are placed in front of it.
     */
    override fun g(integer: Int?): List<Any?> {
        val list = (first as h0_2).g(null)
        val reader = second as r2_2
        val group = reader.v
        if (group < 0) {
            return list
        }
        return cl.d_2.i(reader, integer, group, reader.D(group, reader.b)).plus(list)
    }

    /**
     * The name's b() text is joined directly to the suffix, for example "abc" and "_x" give
     * "abc_x".
     */
    fun forName(name: jn.e_2, suffix: String): hf.a_2 {
        val asString = name.b()
        val joined = asString + suffix
        return hf.a_2(this, cn.p_2(joined))
    }

    /**
     * Nulls count as 0, and XOR makes the order irrelevant. Swapping first and second keeps the
     * hash, and two equal elements hash to 0.
     */
    override fun hashCode(): Int {
        when (type) {
            6 -> {
                val ownFirst = first
                val hash = ownFirst?.hashCode() ?: 0
                val ownSecond = second
                return hash xor (ownSecond?.hashCode() ?: 0)
            }
            else -> return super.hashCode()
        }
    }

    override fun toString(): String {
        return when (type) {
            6 -> "Pair{" + first + " " + second + "}"
            else -> super.toString()
        }
    }

    /**
     * Type 16 records the thread that built it in second.
     */
    constructor(first: Any?) {
        type = 16
        this.first = first
        second = Thread.currentThread()
    }

    /**
     * Type 4 pairs the given value with a new, empty concurrent map.
     */
    constructor(first: vl.k_2) {
        type = 4
        this.first = first
        second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Type 13 keeps the controller in second and a new, empty HashMap in first.
     */
    constructor(controller: PowerSwitchController) {
        type = 13
        second = controller
        first = HashMap<Any, Any>()
    }

    /**
     * Type 8 opens pref_sm_security, keeps the preferences and one editor in first and second, and
     * mirrors them into primary and secondary. Other types keep the context and its resolver,
     * which the click handler and the spcm switch methods cast.
     */
    constructor(context: Context, type: Int) {
        this.type = type
        when (type) {
            8 -> {
                val sharedPreferences = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE)
                first = sharedPreferences
                second = sharedPreferences.edit()
                primary = first
                secondary = second as SharedPreferences.Editor
            }
            else -> {
                first = context
                second = context.contentResolver
            }
        }
    }

    /**
     * Type 0 supplies the database and insertion adapter that getLongValue and insertPreference
     * cast.
     */
    constructor(database: WorkDatabase) {
        type = 0
        first = database
        second = PreferenceInsertionAdapter(database)
    }

    constructor(first: ek.a_2, second: HashMap<*, *>, map: HashMap<*, *>) {
        type = 3
        this.first = first
        this.second = second
    }

    constructor(matcher: Matcher, input: CharSequence) {
        type = 10
        first = matcher
    }

    /**
     * Type 5 gets a collator, type 6 leaves both slots null, and any type not listed gets
     * five-element int and float arrays.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> {
                first = Collator.getInstance()
                second = com.google.android.material.button.d_2(1, this)
            }
            6 -> {
            }
            7 -> {
                second = TypedHolder(7)
                first = jc.a_2(1, this)
            }
            else -> {
                first = IntArray(5)
                second = FloatArray(5)
            }
        }
    }

    /**
     * Type 9 leaves first null, and updatePadding reads only second.
     */
    constructor(cardView: CardView) {
        type = 9
        second = cardView
    }
}
