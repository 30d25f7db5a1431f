/*
 * Small standalone helpers that build strings, sum ints, compute floats, map alignment codes to
 * names and write log messages. None of them keeps state between calls; the ones that take a
 * StringBuilder append to it in place and return its full contents, so the caller's builder keeps
 * the added text.
 */
@file:JvmName("FormatUtils")

package app.format

import android.net.Uri
import android.util.Log
import androidx.datastore.preferences.protobuf.k_2
import androidx.fragment.app.k1_2
import androidx.fragment.app.l0_2
import androidx.glance.appwidget.protobuf.m_2
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import kotlin.jvm.internal.a0_2

/**
 * Only a passes through m_2.L0; b and c are added as given, and the sum wraps on Int overflow.
 */
fun sumSizes3(a: Int, b: Int, c: Int): Int = m_2.L0(a) + b + c

fun sumSizes4(a: Int, b: Int, c: Int, d: Int): Int = m_2.M0(a) + b + c + d

/**
 * Codes 1 to 9 map to fixed names; any other value, including 0 or a negative, throws
 * NullPointerException instead of returning a string.
 */
fun alignmentName(alignment: Int): String =
    when (alignment) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }

/**
 * Multiplies first, then adds both offsets, so (2, 3, 1, 0.5) gives 7.5.
 */
fun multiplyAddFloat(a: Float, b: Float, c: Float, d: Float): Float = a * b + c + d

fun sumInts3(a: Int, b: Int, c: Int): Int = k_2.s(a) + b + c

fun sumInts4(a: Int, b: Int, c: Int, d: Int): Int = k_2.t(a) + b + c + d

/**
 * [checkedManager] is only checked for null; the transaction is created for [fragmentManager].
 */
fun createTransaction(checkedManager: androidx.fragment.app.FragmentManager, fragmentManager: androidx.fragment.app.FragmentManager?): androidx.fragment.app.a_2 =
    androidx.fragment.app.a_2(fragmentManager)

/**
 * Consumes the next element, failing on null, and returns the cast error for the caller to throw.
 */
fun iteratorCastError(iterator: MutableIterator<*>): ClassCastException {
    // next() throws NoSuchElementException when the iterator is exhausted, and !! throws
    // NullPointerException for a null element; the consumed element is discarded, and the
    // exception below is returned rather than thrown.
    iterator.next()!!
    return ClassCastException()
}

/**
 * A null suffix is appended as the text null, so (3, null) gives 3null.
 */
fun concatIntString(countValue: Int, suffix: String?): String = countValue.toString() + suffix

fun concatIntBetween(countValue: Int, prefix: String, suffix: String?): String =
    StringBuilder(prefix).append(countValue).append(suffix).toString()

fun concatUriString(uri: Uri?, prefix: String): String = StringBuilder(prefix).append(uri).toString()

/**
 * The builder is changed in place: the result of view.G() stays appended after the call, and the
 * returned string is the builder's whole contents.
 */
fun appendViewText(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.G())
    return builder.toString()
}

fun concatObjectString(value: Any?, prefix: String): String = StringBuilder(prefix).append(value).toString()

/** The same as [concatObjectString], under the name the binding mapper calls. */
fun concat(value: Any?, prefix: String): String = concatObjectString(value, prefix)

fun concatStringInt(prefix: String, value: Int): String = StringBuilder(prefix).append(value).toString()

fun concatStringIntStringInt(first: String, firstValue: Int, second: String?, secondValue: Int): String =
    StringBuilder(first).append(firstValue).append(second).append(secondValue).toString()

fun concatStringLong(prefix: String, value: Long): String = StringBuilder(prefix).append(value).toString()

fun concatStringValue(prefix: String, value: l0_2?, suffix: String?): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

fun concatThreeStrings(first: String, second: String?, third: String?): String =
    StringBuilder(first).append(second).append(third).toString()

fun appendIntChar(builder: StringBuilder, value: Int, delimiter: Char): String {
    builder.append(value)
    builder.append(delimiter)
    return builder.toString()
}

fun appendStringChar(builder: StringBuilder, text: String?, delimiter: Char): String {
    builder.append(text)
    builder.append(delimiter)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendClassName(
    reflection: a0_2,
    type: Class<*>?,
    builder: StringBuilder,
): String {
    builder.append(reflection.b(type))
    return builder.toString()
}

/**
 * Returns the builder itself, not a string, so callers can keep appending before calling toString.
 */
fun buildIntStrings(value: Int, prefix: String, suffix: String?): StringBuilder =
    StringBuilder(prefix).append(value).append(suffix)

/**
 * The number is appended after both separators, not after the prefix: (5, "x=", "a", "b", ")")
 * gives x=ab5).
 */
fun buildFourStrings(
    firstValue: Int,
    prefix: String,
    separatorOne: String?,
    separatorTwo: String?,
    suffix: String?,
): StringBuilder = StringBuilder(prefix).append(separatorOne).append(separatorTwo).append(firstValue).append(suffix)

fun buildFiveStrings(
    first: String,
    second: String?,
    third: String?,
    fourth: String?,
    fifth: String?,
): StringBuilder = StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

/**
 * Passes the companion's logger and the string to e, then returns that same logger object.
 */
fun initLogger(companion: GeneralPreferenceResultCode.Companion, string: String?): RunestoneLogger {
    e(companion.logger, string)
    return companion.logger
}

/**
 * The builder keeps the appended value after logging; the message is written at info level under
 * the given tag.
 */
fun logIntMessage(builder: StringBuilder, value: Int, tag: String?) {
    builder.append(value)
    Log.i(tag, builder.toString())
}

fun logBooleanMessage(builder: StringBuilder, value: Boolean, tag: String?) {
    builder.append(value)
    Log.i(tag, builder.toString())
}

/**
 * Measures the distance from pivot, scales it, then shifts it: (10, 4, 2, 1) gives (6 × 2) + 1 =
 * 13.
 */
fun scaleOffset(baseValue: Float, pivot: Float, scale: Float, offset: Float): Float =
    ((baseValue - pivot) * scale) + offset
