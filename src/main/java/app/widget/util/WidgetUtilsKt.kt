/*
 * Collects top-level helpers for Glance widgets, dashboard text and lists, settings lookups and
 * reflection-based type handling. toProtoElement turns a Glance element tree into a builder-made
 * message, recursing through children. enqueueUpdateRequest serializes a message the caller builds
 * into work requests for AsyncRequestWorker. Several helpers read secure and system settings
 * directly or through w6.f_2 reflection lookups, and the Velmelin helpers query RunestoneStateApi
 * and RunestoneSleepApi, with openVelmelinSettings choosing a page from getVelmelinStatus codes.
 * computeTypeBounds feeds replaceTypeArguments, renderSignature feeds jvmDescriptor, and
 * zipDirectory drives the recursive addFileToZip.
 */
@file:JvmName("WidgetUtilsKt")

package app.widget.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.text.GraphemeClusterSegmentFinder
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.AsyncRequestWorker
import app.care.background.DetailItemHolder
import app.care.background.DetailViewHolder
import app.care.background.EmptyItemHolder
import app.common.LogTags
import app.compat.DcFeatureConfig
import ui.textanim.GraphemeCluster
import app.glance.widget.ThemedWidget
import app.performance.PrefsHelper
import app.ui.binding.HeaderDescriptionBaseBinding
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.OptimizedProgressBinding
import app.ui.binding.GenericItemBinding
import app.ui.binding.CheckableItemBinding
import app.widget.button.IconTextButton
import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.RunestoneSDK
import com.samsung.android.rubin.sdk.common.WeekType
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.RunestoneSleepApi
import com.samsung.android.rubin.sdk.module.state.RunestoneStateApi
import com.samsung.android.rubin.sdk.module.state.model.RunestoneEnableCondition
import com.samsung.android.sm.widgetapp.GlanceOptimizeAction
import com.samsung.android.sm.widgetapp.widgetview.GlanceNoAction
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.text.NumberFormat
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Wraps the receiver in kl.m_2; throwIfFailure is the reverse step and rethrows field a when it
 * receives such a wrapper, so a failure can travel as an ordinary value.
 */
fun Throwable.toFailure(): kl.m_2 = kl.m_2(this)

/**
 * Builds the message for one element and recurses into its children, so the output tree mirrors
 * the input tree; every field write below uses the same two steps, builder.c() and then a static
 * setter on builder.b.
 */
fun toProtoElement(context: Context, element: z2.i_2): f3.w_2 {
    val builder = f3.w_2.A()
    val isBox = element is l3.k_2
    // Checks run top to bottom and the first match wins, so the order of the is-tests matters if a
    // class extends two listed types; an unlisted class throws IllegalArgumentException naming it,
    // which also aborts conversion of every ancestor.
    val type: f3.x_2 =
        when {
            isBox -> f3.x_2.BOX

            // Row and column each have a RADIO variant, chosen when w6.f_2.e0 returns true for the
            // element's c field.
            element is l3.m_2 ->
                if (w6.f_2.e0(element.c)) {
                    f3.x_2.RADIO_ROW
                } else {
                    f3.x_2.ROW
                }

            element is l3.l_2 ->
                if (w6.f_2.e0(element.c)) {
                    f3.x_2.RADIO_COLUMN
                } else {
                    f3.x_2.COLUMN
                }

            element is s3.a_2 -> f3.x_2.TEXT
            element is b3.s0_2 -> f3.x_2.ANDROID_REMOTE_VIEWS
            element is l3.n_2 -> f3.x_2.SPACER
            element is z2.j_2 -> f3.x_2.IMAGE
            element is b3.t0_2 -> f3.x_2.CIRCULAR_PROGRESS_INDICATOR
            element is b3.x2_2 -> f3.x_2.REMOTE_VIEWS_ROOT
            element is b3.v0_2 -> f3.x_2.SIZE_BOX
            else ->
                throw IllegalArgumentException(
                    "Unknown element type " + element.javaClass.canonicalName
                )
        }
    builder.c()
    f3.w_2.w(builder.b as f3.w_2, type)

    val defaultDimension = t3.e_2.a
    // A null lookup falls back to defaultDimension, so an element without a width entry reports
    // EXPAND only when t3.e_2.a itself is a t3.c_2; any other dimension kind reports WRAP.
    val width = element.b().a(null, b3.e_2.S) as l3.u_2?
    val widthSizeMode =
        if ((width?.a ?: defaultDimension) is t3.c_2) {
            f3.p_2.EXPAND
        } else {
            f3.p_2.WRAP
        }
    builder.c()
    f3.w_2.y(builder.b as f3.w_2, widthSizeMode)

    // Height follows the same rule with its own lookup key, so the width and height modes are
    // decided independently.
    val height = element.b().a(null, b3.a2_2.b) as l3.o_2?
    val heightSizeMode =
        if ((height?.a ?: defaultDimension) is t3.c_2) {
            f3.p_2.EXPAND
        } else {
            f3.p_2.WRAP
        }
    builder.c()
    f3.w_2.s(builder.b as f3.w_2, heightSizeMode)

    // Only the presence of the entry is stored; the action object itself is not put into the
    // message.
    val hasAction = element.b().a(null, b3.e_2.Q) != null
    builder.c()
    f3.w_2.o(builder.b as f3.w_2, hasAction)

    // u takes no value and runs only when the R entry exists; when it is absent nothing is written
    // for it.
    if (element.b().a(null, b3.e_2.R) != null) {
        builder.c()
        f3.w_2.u(builder.b as f3.w_2)
    }

    when (element) {
        is z2.j_2 -> {
            // Content scale codes are not in enum order: 1 maps to FIT, 0 to CROP and 2 to
            // FILL_BOUNDS, and any other code throws IllegalStateException through error().
            val scale =
                when (element.e) {
                    1 -> f3.o_2.FIT
                    0 -> f3.o_2.CROP
                    2 -> f3.o_2.FILL_BOUNDS
                    else -> error("Unknown content scale " + l3.j_2.a(element.e))
                }
            builder.c()
            f3.w_2.v(builder.b as f3.w_2, scale)
            val hasFlag = !n6.d0_2.H(element)
            builder.c()
            f3.w_2.r(builder.b as f3.w_2, hasFlag)
            // Only whether c and d are non-null is recorded, not their values.
            val hasFirstValue = element.c != null
            builder.c()
            f3.w_2.q(builder.b as f3.w_2, hasFirstValue)
            val hasSecondValue = element.d != null
            builder.c()
            f3.w_2.p(builder.b as f3.w_2, hasSecondValue)
        }

        is l3.l_2 -> {
            // Columns record only a horizontal alignment and rows only a vertical one; boxes take
            // both, from d.a and d.b.
            val horizontal = element.e.toHorizontalAlignment()
            builder.c()
            f3.w_2.t(builder.b as f3.w_2, horizontal)
        }

        is l3.m_2 -> {
            val vertical = element.e.toVerticalAlignment()
            builder.c()
            f3.w_2.x(builder.b as f3.w_2, vertical)
        }

        is l3.k_2 -> {
            val horizontal = element.d.a.toHorizontalAlignment()
            builder.c()
            f3.w_2.t(builder.b as f3.w_2, horizontal)
            val vertical = element.d.b.toVerticalAlignment()
            builder.c()
            f3.w_2.x(builder.b as f3.w_2, vertical)
        }
    }

    // Children are converted in list order with the same context; each must be a z2.i_2 or the
    // cast throws ClassCastException, and recursion depth equals tree depth.
    if (element is z2.k_2) {
        val children = element.b.map { toProtoElement(context, it as z2.i_2) }
        builder.c()
        f3.w_2.n(builder.b as f3.w_2, children)
    }

    return builder.a() as f3.w_2
}

/**
 * Builds a per-widget key, e.g. id 42 gives "appWidget-42"; appWidgetLayoutKey uses another
 * prefix, so the two keys for one id never collide.
 */
fun appWidgetKey(appWidgetId: Int) = "appWidget-$appWidgetId"

/** Call the default constructor of the given `Class` and returns the new instance. */
fun createInstance(modelClass: Class<*>): v3.p0_2 =
    try {
        // Only a public no-argument constructor is accepted; a missing one surfaces as
        // NoSuchMethodException and a non-public one is rejected before newInstance, both ending
        // as RuntimeException. An exception thrown inside the constructor arrives as
        // InvocationTargetException, which no clause here catches, and a result that is not a
        // v3.p0_2 fails the cast.
        modelClass.getDeclaredConstructor().apply {
            if (!Modifier.isPublic(modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
        }.newInstance() as v3.p0_2
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }

/**
 * Renders each byte, read with e(i), in C-style escaped form: control bytes 7 to 13 and the quote
 * and backslash characters get two-character escapes, printable ASCII 32 to 126 is copied, and
 * everything else becomes a three-digit octal escape.
 */
fun androidx.glance.appwidget.protobuf.i_2.escapeBytes(): String {
    val builder = StringBuilder(size())
    for (i in 0 until size()) {
        when (val byte = e(i)) {
            7.toByte() -> builder.append("\\a")
            8.toByte() -> builder.append("\\b")
            9.toByte() -> builder.append("\\t")
            10.toByte() -> builder.append("\\n")
            11.toByte() -> builder.append("\\v")
            12.toByte() -> builder.append("\\f")
            13.toByte() -> builder.append("\\r")
            '"'.code.toByte() -> builder.append("\\\"")
            '\''.code.toByte() -> builder.append("\\'")
            '\\'.code.toByte() -> builder.append("\\\\")
            else ->
                if (byte in 32..126) {
                    builder.append(byte.toInt().toChar())
                } else {
                    // Octal escape
                    builder.append('\\')
                    // The top digit is masked with 3 because toInt sign-extends negative bytes;
                    // byte -1 gives digits 3, 7, 7, that is \377, and byte 27 gives \033.
                    builder.append((((byte.toInt() ushr 6) and 3) + '0'.code).toChar())
                    builder.append((((byte.toInt() ushr 3) and 7) + '0'.code).toChar())
                    builder.append(((byte.toInt() and 7) + '0'.code).toChar())
                }
        }
    }
    return builder.toString()
}

/**
 * Splits text into grapheme clusters with their start and end offsets, so a character built from
 * several chars stays one entry.
 */
internal fun splitGraphemes(context: Context?, text: String): ArrayList<GraphemeCluster> {
    val clusters = ArrayList<GraphemeCluster>()

    val paint = TextPaint()
    val resources = context?.resources
    // The size comes from the dimen named dashboard_status_text_size, looked up by name at run
    // time; a null context falls back to 16 px.
    val textSize =
        if (context != null && resources != null) {
            resources.getDimensionPixelSize(
                context.resources.getIdentifier("dashboard_status_text_size", "dimen", context.packageName)
            ).toFloat()
        } else {
            16.0f
        }
    paint.textSize = textSize
    paint.isAntiAlias = true
    paint.typeface = Typeface.DEFAULT
    paint.isSubpixelText = true
    paint.isLinearText = false

    val segmentFinder = GraphemeClusterSegmentFinder(text, paint)
    var start = 0
    // Each cluster runs from start to the next boundary; for "ab" the boundaries are 1 and 2,
    // giving (a, 0, 1) and (b, 1, 2), and the loop stops when the finder returns -1.
    var end = segmentFinder.nextStartBoundary(0)

    while (end != -1 && end <= text.length) {
        val segment = text.substring(start, end)
        clusters.add(GraphemeCluster(segment, start, end))

        start = end
        end = segmentFinder.nextStartBoundary(end)
    }

    // Adds any tail after the last reported boundary so every char is covered; empty text yields
    // an empty list when the finder returns -1 at once.
    if (start < text.length) {
        clusters.add(GraphemeCluster(text.substring(start), start, text.length))
    }

    return clusters
}

/**
 * Searches groups from start up to end for the one whose held scope's a equals anchor, returning
 * its index or null. The groups array holds five ints per group and slot 3 added to index reaches
 * the next sibling; siblings are visited in order and, when d(index) holds, the children between
 * index + 1 and nextIndex are searched first, giving depth-first order.
 */
fun androidx.compose.runtime.m2_2.findKeyIndex(anchor: androidx.compose.runtime.a0_2, start: Int, end: Int): Int? {
    val groups = b
    var index = start
    while (true) {
        if (index >= end) {
            return null
        }
        val nextIndex = groups[index * 5 + 3] + index
        // A group qualifies only when all three checks pass, including the fixed value 206, and
        // slot 0 read through h is a k2_2 with a non-null a.
        if (j(index) && i(index) == 206 && p(index, groups) == androidx.compose.runtime.y_2.e) {
            val holder = h(index, 0) as? androidx.compose.runtime.k2_2
            val scope = holder?.a
            if (scope != null && scope.a == anchor) {
                return index
            }
        }
        if (d(index)) {
            val candidate = findKeyIndex(anchor, index + 1, nextIndex)
            if (candidate != null) {
                return candidate
            }
        }
        index = nextIndex
    }
}

/**
 * The setting is a colon-separated list of flattened component names, e.g. "p/.A:q/.B" gives two
 * entries. Tokens unflattenFromString cannot parse are skipped, duplicates collapse in the
 * HashSet, and a null or empty setting returns the immutable Collections.emptySet().
 */
fun getEnabledAccessibilityServices(context: Context): Set<ComponentName> {
    val value =
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )

    if (TextUtils.isEmpty(value)) {
        return Collections.emptySet()
    }

    val componentNames = HashSet<ComponentName>()
    val splitter = TextUtils.SimpleStringSplitter(':').apply { setString(value) }
    while (splitter.hasNext()) {
        val token = splitter.next()
        ComponentName.unflattenFromString(token)?.let { componentName -> componentNames.add(componentName) }
    }

    return componentNames
}

fun getReduceTransparencyState(): String {
    // When no method is found or the invoked value is not a String, "not_supported" is returned,
    // so callers always get a non-null string.
    val method = w6.f_2.K(Settings.System::class.java, "hidden_SEM_ACCESSIBILITY_REDUCE_TRANSPARENCY")
    var value: Any? = null
    if (method != null) {
        value = w6.f_2.b0(null, method)
    }
    return value as? String ?: "not_supported"
}

fun getPenHoveringState(): String {
    // Same pattern as getReduceTransparencyState, with "pen_hovering" as the fallback.
    val method = w6.f_2.K(Settings.System::class.java, "hidden_SEM_PEN_HOVERING")
    var value: Any? = null
    if (method != null) {
        value = w6.f_2.b0(null, method)
    }
    return value as? String ?: "pen_hovering"
}

/**
 * Groups digits for the current default locale, read on every call, e.g. 1234 becomes "1,234"
 * under en-US and "1.234" under de-DE.
 */
fun formatNumber(number: Int): String = NumberFormat.getInstance(Locale.getDefault()).format(number)

val dm.e_2.jvmErasure: dm.d_2
    get() {
        // A receiver that is already a dm.d_2 is its own erasure; any kind other than dm.z_2
        // throws gm.r1_2.
        if (this is dm.d_2) {
            return this
        }

        if (this !is dm.z_2) {
            throw gm.r1_2("Cannot calculate JVM erasure for type: $this")
        }

        // Bounds come from invoking b; an interface bound followed by a class bound resolves
        // through the class, a list of only interfaces uses its first one, and an empty list falls
        // back to Any through kotlin.jvm.internal.z_2.a.b.
        val upperBounds = (this as gm.p1_2).b.invoke() as List<*>

        // Prefer a bound whose classifier is a real class, not an interface or annotation
        val representative =
            upperBounds.firstOrNull {
                val descriptor = (it as gm.o1_2).a_3.w0().k()
                descriptor is mm.e_2 && descriptor.e() != mm.f_2.INTERFACE && descriptor.e() != mm.f_2.ANNOTATION_CLASS
            } as dm.y_2? ?: upperBounds.firstOrNull() as dm.y_2?

        return representative?.jvmErasureOfType()
            ?: kotlin.jvm.internal.z_2.a.b(Any::class.java)
    }

/**
 * Goes from the classifier back into jvmErasure, so a bound that is itself a dm.z_2 recurses until
 * a dm.d_2 is reached; no classifier throws gm.r1_2.
 */
fun dm.y_2.jvmErasureOfType(): dm.d_2 {
    val classifier = (this as gm.o1_2).e()
        ?: throw gm.r1_2("Cannot calculate JVM erasure for type: $this")
    return classifier.jvmErasure
}

/**
 * Returns -1 when the call fails or yields null data, 1 when collection is not consented or no
 * account is signed in, 0 when the condition is OK and isEnabledInSupportedApps is true, 3 when OK
 * but that flag is false or null, and 2 for every other condition; openVelmelinSettings branches
 * on these codes.
 */
fun getVelmelinStatus(context: Context): Int {
    val result = RunestoneStateApi(context).velmelinState
    val velmelinState =
        if (result is ApiResult.SUCCESS) {
            result.toSuccess().data
        } else {
            null
        }
    if (velmelinState != null) {
        val condition = velmelinState.currentRubinState
        Log.i(TAG, "velmelinState : $velmelinState, condition : $condition")
        return when (condition) {
            RunestoneEnableCondition.USER_NOT_CONSENT_TO_COLLECT_DATA,
            RunestoneEnableCondition.ACCOUNT_NOT_SIGNED_IN -> 1
            RunestoneEnableCondition.OK -> if (true == velmelinState.isEnabledInSupportedApps) 0 else 3
            else -> 2
        }
    }
    Log.w(TAG, "VelmelinState is null")
    return -1
}

fun getSystemProperty(key: String): String? {
    // Invokes get(String) on the class named in the string through the w6.f_2 reflection helpers;
    // null comes back when the method is not found or the result is not a String.
    val method = w6.f_2.L("android.os.SemSystemProperties", "get", String::class.java)
    if (method != null) {
        val value = w6.f_2.b0(null, method, key)
        if (value is String) {
            return value
        }
    }
    return null
}

fun getDashboardBlankText(context: Context): String {
    return context.getString(R.string.dashboard_textview_blank) +
        context.getString(R.string.dashboard_slash) +
        context.getString(R.string.dashboard_textview_blank)
}

/**
 * Values of a from Int.MIN_VALUE through -2 count as unspecified, so -2 gives false while -1, 0
 * and every positive value give true.
 */
inline val b3.p_2.isSpecifiedSize: Boolean
    get() = a !in Int.MIN_VALUE..-2

fun isVelmelinEnabled(context: Context): Boolean {
    // The key must match exactly as spelled; when it is true, this and isVelmelinUiAvailable
    // return false before any package or SDK check.
    if (PrefsHelper.getInstance(context).prefs.getBoolean("support_velmelin_pacakge_test_mode", false)) {
        Log.w(TAG, "Test mode, so return false")
        return false
    }
    // The && chain short-circuits, so the package lookup runs only after the user.owner property
    // check passes and the SDK availability call only once the package is found.
    return DcFeatureConfig.isPropertyEnabled("user.owner") && isVelmelinInstalled(context) &&
        RunestoneSDK.isVelmelinPackageAvailable(context)
}

fun isVelmelinInstalled(context: Context): Boolean {
    val pm = context.packageManager
    // getPackageInfo reports a missing package by throwing NameNotFoundException, so the catch is
    // the normal not-installed path.
    return try {
        val velmelinPackageInfo = pm.getPackageInfo("com.samsung.android.rubin.app", 0)
        velmelinPackageInfo != null
    } catch (e: PackageManager.NameNotFoundException) {
        Log.w(TAG, "Velmelin not installed", e)
        false
    } catch (e: IllegalArgumentException) {
        Log.w(TAG, "Velmelin not installed", e)
        false
    }
}

fun isVelmelinUiAvailable(context: Context): Boolean {
    if (PrefsHelper.getInstance(context).prefs.getBoolean("support_velmelin_pacakge_test_mode", false)) {
        Log.w(TAG, "Test mode, so return false for isVelmelinUiAvailable")
        return false
    }
    // The package lookup runs twice, once for the log and once for the result.
    Log.i(TAG, "isVelmelinPackageInstalled  : " + isVelmelinInstalled(context))
    return isVelmelinInstalled(context)
}

fun hasNoConfidentSleepPattern(context: Context): Boolean {
    // A failed call counts as having no patterns, so failure yields true.
    val result = RunestoneSleepApi(context).sleepPatterns
    val sleepPatterns =
        if (result is ApiResult.SUCCESS) {
            result.toSuccess().data
        } else {
            emptyList()
        }

    sleepPatterns.forEach { pattern ->
        val weekTypeDay = pattern.weekType.ordinal
        // The day check relies on WeekType declaration order: only constants whose ordinal lies
        // between SUNDAY and SATURDAY inclusive count, and the first confident one returns false
        // at once from inside the inline forEach.
        if (weekTypeDay in WeekType.SUNDAY.ordinal..WeekType.SATURDAY.ordinal && pattern.isConfident) {
            Log.i(TAG, "Confident sleep pattern found.")
            return false
        }
    }
    Log.i(TAG, "No confident sleep pattern found.")
    return true
}

fun isTalkBackEnabled(context: Context): Boolean {
    val enabledServices = getEnabledAccessibilityServices(context)
    if (enabledServices.isEmpty()) {
        return false
    }

    for (enabledService in enabledServices) {
        // Matching uses the short flattened form, where a class inside the package is written with
        // a leading dot; the first name keeps its full class because that class lives in a
        // different package.
        val enabledServiceName = enabledService.flattenToShortString()
        if ("com.samsung.android.accessibility.talkback/com.samsung.android.marvin.talkback.TalkBackService" == enabledServiceName ||
            "com.google.android.marvin.talkback/.TalkBackService" == enabledServiceName
        ) {
            return true
        }
    }
    return false
}

/**
 * Log tag shared by the Velmelin helpers.
 */
private const val TAG = "DC.VelmelinUtils"

fun isVelmelinTurnedOff(context: Context): Boolean {
    // Creates a new RunestoneSleepApi on each call and inverts its isTurnedOn.
    val isTurnedOff = !RunestoneSleepApi(context).isTurnedOn

    Log.i(TAG, "isTurned off result : $isTurnedOff")
    return isTurnedOff
}

/**
 * Layout key for a widget id, e.g. 7 gives "appWidgetLayout-7".
 */
fun appWidgetLayoutKey(appWidgetId: Int) = "appWidgetLayout-$appWidgetId"

/**
 * Keeps each non-null item other than vn.AnimationScaleValue.EMPTY in original order; an item that
 * is not a vn.MemberScope makes the cast throw ClassCastException.
 */
fun ArrayList<*>.filterNonEmpty(): mo.ScopeList {
    val result = mo.ScopeList()
    for (item in this) {
        val action = item as vn.MemberScope?
        if (action != null && action != vn.AnimationScaleValue.EMPTY) {
            result.add(item)
        }
    }
    return result
}

fun Throwable.logGlanceError() {
    Log.e("GWT:" + "GlanceAppWidget", na.a_2.a_3 + " Error in Glance App Widget", this)
}

fun ModifierNode(modifier: z2.n_2, composer: androidx.compose.runtime.v_2, changed: Int) {
    composer.Y(1380468206)
    // Combines 4 or 2 from f(modifier) with changed and keeps bits 0xb; only a result of 2 allows
    // the Q() branch. E.g. f false with changed 0 gives 2, so Q() runs when z() is true, while f
    // true gives 4, masked to 0, so the else branch runs.
    if ((((if (composer.f(modifier)) 4 else 2) or changed) and 0xb) == 2 && composer.z()) {
        composer.Q()
    } else {
        val factory = l3.t_2.a
        composer.X(-1115894518)
        // When composer.a is not a z2.b_2, this branch calls m_2.k() and then always throws
        // NullPointerException.
        if (composer.a !is z2.b_2) {
            androidx.compose.runtime.m_2.k()
            throw NullPointerException()
        }
        composer.U()
        if (composer.Q) {
            composer.j(factory)
        } else {
            composer.i0()
        }
        androidx.compose.runtime.m_2.s(composer, modifier, l3.e_2.y)
        composer.p(true)
        composer.p(false)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = f1.a_2(changed, 3, modifier)
    }
}

/**
 * Returns false with nothing built or enqueued when b3.y0_2.a holds false; otherwise
 * messageBuilder fills a fresh f3.n_2 builder, the result is sent as a request and true is
 * returned.
 */
fun enqueueUpdateRequest(
    context: Context,
    messageBuilder: (androidx.glance.appwidget.protobuf.v_2) -> Unit,
): Boolean {
    val isFeatureFlagEnabled = b3.y0_2.a.get()
    if (!isFeatureFlagEnabled) {
        Build.MANUFACTURER == "vivo"
        return false
    }

    val builder = f3.n_2.E()
    messageBuilder(builder)
    val widgetProto: androidx.glance.appwidget.protobuf.x_2 = builder.a() as f3.n_2

    val workManager = o6.m_2.U(context)
    val requestBuilder: n6.e0_2 = n6.r_2(AsyncRequestWorker::class.java, 0)
    val inputValues = HashMap<String, Any?>()
    val size: Int
    val bytes: ByteArray
    try {
        // The array is sized to exactly what b(null) returns, and a non-zero K0() after the write
        // throws IllegalStateException; an IOException is rethrown inside RuntimeException.
        size = widgetProto.b(null)
        bytes = ByteArray(size)
        val output = androidx.glance.appwidget.protobuf.k_2(size, bytes)
        widgetProto.m(output)
        if (output.K0() != 0) {
            throw IllegalStateException("Did not write as much data as expected.")
        }
    } catch (e: IOException) {
        throw RuntimeException(
            "Serializing " + f3.n_2::class.java.name +
                " to a byte array threw an IOException (should never happen).",
            e
        )
    }
    // Bytes are copied one by one into a boxed Array<Byte?> under the key "request", so anything
    // reading that key gets boxed values, not a ByteArray.
    val boxedBytes = arrayOfNulls<Byte>(size)
    for (i in 0 until size) {
        boxedBytes[i] = bytes[i]
    }
    inputValues["request"] = boxedBytes
    val inputData = n6.g_2(inputValues)
    n6.g_2.b(inputData)
    requestBuilder.c.e = inputData
    workManager.x(requestBuilder.b())

    // A second request delayed by 3650 days keeps the worker component enabled
    val enableRequest: n6.e0_2 = n6.r_2(AsyncRequestWorker::class.java, 0).e(3650L, TimeUnit.DAYS) as n6.r_2
    val constraints = n6.e_2(1, true, false, false, false, -1L, -1L, emptySet())
    enableRequest.c.j = constraints
    workManager.z(
        "updateRequestWorkerKeepEnabled",
        2,
        enableRequest.b() as n6.s_2
    )
    return true
}

@Composable
fun WidgetButton(
    animation: Int,
    size: Int,
    rounding: Float,
    themeProvider: androidx.datastore.preferences.protobuf.j_2,
) {
    val context = z2.h.b.current as Context

    // animation 2 marks the button animating and 1 enabled; they exclude each other, so an
    // animating button gets GlanceNoAction and any other value gives a still button without the
    // optimize action.
    val isAnimating = animation == 2
    val isEnabled = animation == 1
    // Size 1 drops the label and uses the fixed color from p0.i_2.e; every other size shows the
    // fix-now string and takes s from the current z2.h.e value.
    val buttonText = if (size == 1) null else context.getString(R.string.scoreboard_fix_now_btn)
    val backgroundColor: t3.a_2 =
        if (size == 1) {
            t3.g_2(p0.i_2.e)
        } else {
            (z2.h.e.current as k3.a_2).s
        }
    // A content color is passed only for a ThemedWidget provider; others pass null.
    val contentColor: t3.a_2? =
        if (themeProvider is ThemedWidget) {
            (z2.h.e.current as k3.a_2).b
        } else {
            null
        }
    val action =
        if (isEnabled) {
            c3.f_2(GlanceOptimizeAction::class.java, el.c_2.R(*emptyArray<a3.d_2>()))
        } else {
            c3.f_2(GlanceNoAction::class.java, el.c_2.R(*emptyArray<a3.d_2>()))
        }

    Log.i(
        "SmWidget.Glance.WidgetButton",
        "getButtonData, animation : $isAnimating, " +
            "enabled : $isEnabled, size : ${WidgetSizeNames.nameOf(size)}, text : $buttonText"
    )

    IconTextButton(
        z2.a_2(R.drawable.widget_template_ic_optimized_216),
        dm.j0_2.g(el.c_2.c0(rounding), d3.a_2(isAnimating)),
        action,
        isEnabled,
        backgroundColor,
        contentColor,
        buttonText,
    )
}

fun replaceTypeArguments(type: co.x_2, arguments: ArrayList<io.d_2>): co.x_2 {
    type.u0().size
    arguments.size
    // Each argument holds parameter a, lower bound b and upper bound c. Equal bounds, or an
    // IN_VARIANCE parameter, give a projection of the lower bound alone. Otherwise the upper bound
    // is used with OUT_VARIANCE, or INVARIANT when the parameter declares OUT_VARIANCE, unless
    // F(lower) is false while y(upper) and upper.x0() hold; then the lower bound is used with
    // IN_VARIANCE, as the parameter here is never IN_VARIANCE.
    val projections = arguments.map { argument ->
        val upper = argument.c
        val lower = argument.b
        val parameter = argument.a
        eo.d_2.a.b(lower, upper)
        val inVariance = co.a1.IN_VARIANCE
        if (lower != upper && parameter.E() != inVariance) {
            if (jm.i_2.F(lower) && parameter.E() != inVariance) {
                co.g0_2(upper, if (co.a1.OUT_VARIANCE == parameter.E()) co.a1.INVARIANT else co.a1.OUT_VARIANCE)
            } else if (jm.i_2.y(upper) && upper.x0()) {
                co.g0_2(lower, if (inVariance == parameter.E()) co.a1.INVARIANT else inVariance)
            } else {
                co.g0_2(upper, if (co.a1.OUT_VARIANCE == parameter.E()) co.a1.INVARIANT else co.a1.OUT_VARIANCE)
            }
        } else {
            co.g0_2(lower)
        }
    }
    return co.c_2.p(type, projections, null, 6)
}

fun isPositionInBounds(node: l0.f_2, position: Long): Boolean {
    // Positions are packed Longs with the x float's bits in the high 32 and y's in the low 32,
    // while node.F packs integer width and height. Edges are inclusive: offset (10, 20) with size
    // 100 by 50 accepts x 10 to 110 and y 20 to 70. Either C flag being false gives false.
    if (node.a_3.C) {
        val coordinates = e1.j_2.p(node).U.g as e1.q_2
        if (coordinates.e0.C) {
            val offset = coordinates.z(0L)
            val left = Float.fromBits((offset shr 32).toInt())
            val top = Float.fromBits((offset and 0xffffffffL).toInt())
            val size = node.F
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = Float.fromBits((position shr 32).toInt())
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

fun notifyAncestorAndSelf(node: n0.t_2) {
    if (!node.a_3.C) {
        b1.a_2.b("visitAncestors called on an unattached node")
    }
    // The search starts at node.a_3.t, not the node, follows that chain and then each parent
    // layout node's chain, scanning a layout node only when its aggregate flags include 0x400.
    var current: i0.k_2? = node.a_3.t
    var layoutNode: e1.f0_2? = e1.j_2.p(node)
    var found: i0.k_2? = null
    // Walk up the tree looking for the nearest ancestor of the same node type
    outer@ while (layoutNode != null) {
        if ((layoutNode.U.j.d and 0x400) != 0) {
            while (current != null) {
                if ((current.c and 0x400) != 0) {
                    // Within one matching entry the search goes depth first: a y1.s_2 with exactly
                    // one matching child moves straight into it, while two or more push candidate
                    // and children onto a stack created once with room for 16, and e1.j_2.e
                    // supplies the next candidate.
                    var candidate: i0.k_2? = current
                    var stack: v.e_2? = null
                    while (candidate != null) {
                        if (candidate is n0.t_2) {
                            found = candidate
                            break@outer
                        }
                        if ((candidate.c and 0x400) != 0 && candidate is y1.s_2) {
                            var child: i0.k_2? = candidate.E
                            var count = 0
                            while (child != null) {
                                if ((child.c and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = child
                                    } else {
                                        if (stack == null) {
                                            stack = v.e_2(arrayOfNulls<i0.k_2>(16))
                                        }
                                        if (candidate != null) {
                                            stack.b(candidate)
                                            candidate = null
                                        }
                                        stack.b(child)
                                    }
                                }
                                child = child.u
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        candidate = e1.j_2.e(stack)
                    }
                }
                current = current.t
            }
        }
        layoutNode = layoutNode.r()
        val chain = layoutNode?.U
        current = if (chain != null) chain.i as e1.s1_2? else null
    }
    // F() runs on the found ancestor first and then on the node; with no ancestor only the node
    // gets F().
    val ancestor = found as n0.t_2?
    if (ancestor != null) {
        ancestor.F()
        node.F()
        return
    }
    node.F()
}

fun wrapNumberWithLtrMark(number: Int, text: String): String {
    val numberText = number.toString()
    val length = numberText.length
    val language = Locale.getDefault().language
    // Only the language codes "he" and "ur" get the mark; every other locale returns text
    // unchanged.
    if ("he" != language && "ur" != language) {
        return text
    }
    if (text.contains(numberText) && text.contains("%")) {
        val start = text.indexOf(numberText)
        val end = minOf(length + start + 1, text.length)
        val marked = "\u200e" + text.substring(start, end)
        return StringBuilder(text).replace(start, end, marked).toString()
    }
    return text
}

/**
 * Collections.singleton is immutable, so adding to the result throws
 * UnsupportedOperationException.
 */
fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

fun computeTypeBounds(type: co.x_2): io.a_2 {
    // When co.c_2.k(type) holds, the co.c_2.l and co.c_2.D sides are bounded recursively and
    // recombined with co.c_2.e and co.c_2.h, the lower result from both a parts and the upper from
    // both b parts.
    if (co.c_2.k(type)) {
        val lowerBounds = computeTypeBounds(co.c_2.l(type))
        val upperBounds = computeTypeBounds(co.c_2.D(type))
        val lower = co.c_2.h(
            co.c_2.e(co.c_2.l(lowerBounds.a as co.x_2), co.c_2.D(upperBounds.a as co.x_2)),
            type
        )
        val upper = co.c_2.h(
            co.c_2.e(co.c_2.l(lowerBounds.b as co.x_2), co.c_2.D(upperBounds.b as co.x_2)),
            type
        )
        return io.a_2(lower, upper)
    }
    val constructor = type.w0()
    // A captured projection gives the projected type, adjusted by type.x0(), as one bound: ordinal
    // 1 makes it the lower bound with p() as upper, ordinal 2 pairs o() as lower with it as upper,
    // and any other ordinal throws AssertionError.
    if (type.w0() is pn.b_2) {
        val projection = (constructor as pn.b_2).a()
        val projectionType = projection.b()
        val adjusted = co.x0_2.h(projectionType, type.x0())
        when (projection.a().ordinal) {
            1 -> return io.a_2(adjusted, dm.j0_2.L(type).p())
            2 -> {
                val lower = co.x0_2.h(dm.j0_2.L(type).o(), type.x0())
                return io.a_2(lower, adjusted)
            }
            else -> throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
        }
    }
    // Arguments are processed only when their count matches the constructor parameters; a type
    // with no arguments or a mismatched count is its own lower and upper bound.
    if (type.u0().isNotEmpty() && type.u0().size == constructor.parameters.size) {
        val lowerArguments = ArrayList<io.d_2>()
        val upperArguments = ArrayList<io.d_2>()
        for ((argument, parameterValue) in type.u0().zip(constructor.parameters)) {
            val parameter = parameterValue as mm.s0_2
            val parameterVariance = parameter.E()
            // An argument with c() true counts as OUT_VARIANCE and goes unchanged into both lists;
            // otherwise co.u0_2.b merges the variances. Ordinal 0 keeps the argument as both
            // bounds, 1 pairs it with the parameter's p() and 2 pairs the parameter's o() with it.
            val variance = if (argument.c()) co.a1.OUT_VARIANCE else co.u0_2.b(parameterVariance, argument.a())
            val entry =
                when (variance.ordinal) {
                    0 -> io.d_2(parameter, argument.b(), argument.b())
                    1 -> io.d_2(parameter, argument.b(), sn.d_2.e(parameter).p())
                    2 -> io.d_2(parameter, sn.d_2.e(parameter).o(), argument.b())
                    else -> throw androidx.fragment.app.g0_2(0)
                }
            if (argument.c()) {
                lowerArguments.add(entry)
                upperArguments.add(entry)
                continue
            }
            // Recursing on both bounds of each entry bounds nested arguments too; the two results
            // are crossed when the lower and upper entries are rebuilt.
            val lowerOfLower = computeTypeBounds(entry.b)
            val lowerOfUpper = computeTypeBounds(entry.c)
            val entryParameter = entry.a
            lowerArguments.add(io.d_2(entryParameter, lowerOfLower.b as co.x_2, lowerOfUpper.a as co.x_2))
            upperArguments.add(io.d_2(entryParameter, lowerOfLower.a as co.x_2, lowerOfUpper.b as co.x_2))
        }
        // If any lower entry fails the eo.d_2.a.b check between its bounds, the whole lower result
        // becomes o() of dm.j0_2.L(type); the upper result is always rebuilt.
        val hasInconsistentArgument = lowerArguments.any { !eo.d_2.a.b(it.b, it.c) }
        val lower = if (hasInconsistentArgument) dm.j0_2.L(type).o() else replaceTypeArguments(type, lowerArguments)
        val upper = replaceTypeArguments(type, upperArguments)
        return io.a_2(lower, upper)
    }
    return io.a_2(type, type)
}

fun formatUsedPercentage(context: Context, percent: Int): String {
    // The result holds only the number and the sign joined by a hair space, U+200A, with the sign
    // on the side it took in the resource text; other words there are dropped. Text lacking the
    // number or a percent sign is returned whole.
    val number = formatNumber(percent)
    var text = context.getString(R.string.used_percentage, number)
    if (text.contains(number) && text.contains("%")) {
        val formatted =
            if (text.indexOf(number) > text.indexOf("%")) {
                "%\u200a$number"
            } else {
                "$number\u200a%"
            }
        val language = Locale.getDefault().language
        if (Locale.getDefault().language == "fa") {
            return formatted.replace("%", "\u066a")
        }
        if ("iw" != language && "ur" != language && "he" != language) {
            return formatted
        }
        text = "%\u200a$number"
    }
    return text
}

fun openVelmelinSettings(context: Context, newTask: Boolean) {
    val status = getVelmelinStatus(context)
    val flags: Int? = if (newTask) Intent.FLAG_ACTIVITY_NEW_TASK else null
    // Statuses 0 and 3, both from the OK condition, open the apps page for the class name and this
    // package; every other status, including -1 from a failed query, opens the main page. A
    // missing activity is logged and ignored in both cases.
    if (status != 0 && status != 3) {
        try {
            RunestoneSDK.moveToMainPage(context, flags)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "ActivityNotFoundException", e)
        }
    } else {
        try {
            RunestoneSDK.moveToAppsPage(context, "com.android.server.BatteryService", context.packageName, flags)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "ActivityNotFoundException", e)
        }
    }
}

/**
 * Rethrows the held a when value is a kl.m_2 from toFailure; any other value, null included,
 * returns normally.
 */
fun throwIfFailure(value: Any?) {
    if (value is kl.m_2) {
        throw value.a
    }
}

fun buildOrEmpty(set: ml.h): ml.h {
    // Callers get back either the object they passed or the shared ml.h.b, never a new one; which
    // depends on backing.x after backing.b() runs.
    val backing = set.a
    backing.b()
    if (backing.x > 0) {
        return set
    }
    return ml.h.b
}

fun Int.toVerticalAlignment(): f3.y_2 =
    when (this) {
        0 -> f3.y_2.TOP
        1 -> f3.y_2.CENTER_VERTICALLY
        2 -> f3.y_2.BOTTOM
        else -> error("unknown vertical alignment " + l3.b_2.b(this))
    }

fun collectGroupTrace(
    writer: androidx.compose.runtime.q2_2,
    anchor: Int?,
    group: Int,
    parentGroup: Int?,
): List<*> {
    var previous: Any? = anchor
    // Returns an empty list when writer.w is true or writer.o() is 0; otherwise one entry per
    // group is recorded from group up to the top, innermost first.
    if (!writer.w && writer.o() != 0) {
        val builder: fn.c_2 = h0.j_2(writer)
        var index = group
        var parent: Int
        // Without parentGroup the parent is writer.v or, when that is negative, what D computes
        // from group and the groups array.
        if (parentGroup != null) {
            parent = parentGroup
        } else {
            parent = writer.v
            if (parent < 0) {
                parent = writer.D(index, writer.b)
            }
        }
        // With no anchor, the first previous value is writer.i minus M of the group's address,
        // plus b of the writer.s entry for the group, or 0 when there is none.
        if (anchor == null) {
            val offset = writer.i - writer.M(writer.q(index), writer.b)
            val slots = writer.s
            val entry = if (slots != null) slots.b(index) as o.b0_2? else null
            val extra = entry?.b ?: 0
            previous = offset + extra
        }
        val address = writer.q(index) * 5
        val groups = writer.b
        var key: Int
        // If the group's address lies past the end of the groups array, the walk starts at the
        // parent, with the grandparent as next parent.
        if (address < groups.size) {
            key = writer.r(index)
        } else {
            val nextParent = if (parent >= 0) writer.D(parent, groups) else parent
            key = writer.r(parent)
            index = parent
            parent = nextParent
        }
        // Each step records key, s(index) only when bit 0x20000000 of the group's second int is
        // set, N(index) and previous, then hands b(index) on as previous; once parent is negative,
        // index takes it and the loop ends.
        while (index >= 0) {
            val groupAddress = writer.q(index)
            builder.h(
                key,
                if ((writer.b[groupAddress * 5 + 1] and 0x20000000) != 0) writer.s(index) else androidx.compose.runtime.p_2.a,
                writer.N(index),
                previous
            )
            previous = writer.b(index)
            if (parent >= 0) {
                val nextParent = writer.D(parent, writer.b)
                key = writer.r(parent)
                index = parent
                parent = nextParent
                continue
            }
            index = parent
        }
        return builder.a
    }
    return emptyList<Any?>()
}

fun Int.toHorizontalAlignment(): f3.q_2 =
    when (this) {
        0 -> f3.q_2.START
        1 -> f3.q_2.CENTER_HORIZONTALLY
        2 -> f3.q_2.END
        else -> error("unknown horizontal alignment " + l3.a_2.b(this))
    }

fun truncate(limit: Int, text: String?): String? =
    if (text != null && text.length > limit) {
        n6.d0_2.g("length over, target: $text, limit: $limit")
        text.substring(0, limit)
    } else {
        text
    }

fun collectReaderGroupTrace(reader: androidx.compose.runtime.m2_2, group: Int, anchor: Int?): ArrayList<*> {
    var previous: Any? = anchor
    val builder: fn.c_2 = h0.j_2(reader)
    var index = group
    // Walks up through reader.q parents until one is negative, recording i(index), p only when
    // k(index) holds, a.n(index) and previous; the first previous is the given anchor and each
    // later one is a() of the group just recorded.
    var parent = reader.q(index)
    var currentAnchor = reader.a(index)
    while (index >= 0) {
        val key = if (reader.k(index)) reader.p(index, reader.b) else androidx.compose.runtime.p_2.a
        builder.h(reader.i(index), key, reader.a.n(index), previous)
        if (parent >= 0) {
            val parentAnchor = reader.a(parent)
            val nextParent = reader.q(parent)
            previous = currentAnchor
            currentAnchor = parentAnchor
            index = parent
            parent = nextParent
            continue
        }
        index = parent
        previous = currentAnchor
    }
    return builder.a
}

fun Map<String?, String?>.toHashMap(): HashMap<String?, String?> {
    val map = HashMap<String?, String?>()
    for (entry in this.entries) {
        val key = entry.key
        val value = entry.value
        // Null or empty keys are skipped; keys are cut to 100 chars and values to 1024, so two
        // keys alike in their first 100 chars collide and the later one in iteration wins.
        if (TextUtils.isEmpty(key)) {
            n6.d0_2.g("key is empty")
            continue
        }
        map[truncate(100, key)] = truncate(1024, value)
    }

    return map
}

@Throws(Exception::class)
fun zipDirectory(packagePath: String, dstPath: String) {
    val source: File = File(packagePath)
    // The source must exist as a file or directory, else Exception("not found") is thrown before
    // the destination is opened.
    if (source.isFile || source.isDirectory) {
        var out: ZipOutputStream? = null
        var bufferedOut: OutputStream? = null
        var fileOut: FileOutputStream? = null
        try {
            fileOut = FileOutputStream(dstPath)
            bufferedOut = BufferedOutputStream(fileOut)
            out = ZipOutputStream(bufferedOut)
            // ZipOutputStream.DEFLATED equals 8, and setLevel takes it as compression level 8.
            out.setLevel(ZipOutputStream.DEFLATED)
            // Entry names are relative to the source's parent folder: zipping /x/logs yields names
            // such as logs/a.txt, and zipping /x/f.txt yields f.txt.
            addFileToZip(source, out, source.absoluteFile.parentFile)
            out.finish()
        } finally {
            // Streams are closed outermost first so the zip stream flushes before the streams
            // under it close; the finally runs even when adding files throws.
            out?.close()
            bufferedOut?.close()
            fileOut?.close()
        }
    } else {
        throw Exception("not found")
    }
}

@Throws(IOException::class)
fun addFileToZip(source: File, out: ZipOutputStream, base: File) {
    // Directories add no entry of their own, so empty ones vanish from the archive; a directory
    // named .metadata in any letter case is skipped with all it holds.
    if (source.isDirectory) {
        if (!source.name.equals(".metadata", ignoreCase = true)) {
            // listFiles returns null on an I/O error, which the !! turns into
            // NullPointerException; files go in the order it returns them.
            val files = source.listFiles()!!
            for (i in files.indices) {
                addFileToZip(files[i], out, base)
            }
        }
        return
    } else {
        var input: BufferedInputStream? = null
        try {
            val fdPath = source.path
            Log.d(LogTags.TAG, fdPath)
            // The entry is named by its path under the folder that holds the zipped file or directory
            val fdFileName = source.absoluteFile.relativeTo(base).invariantSeparatorsPath
            input = BufferedInputStream(FileInputStream(source))
            val entry = ZipEntry(fdFileName)
            // Each entry keeps the file's modification time, and contents are copied in 2048-byte
            // chunks until read returns -1.
            entry.setTime(source.lastModified())
            out.putNextEntry(entry)
            val data = ByteArray(2048)
            var count: Int
            while ((input.read(data, 0, 2048).also({ count = it })) != -1) {
                out.write(data, 0, count)
            }
            out.closeEntry()
        } finally {
            input?.close()
        }
    }
}

fun renderSignature(descriptor: mm.u_2, flags: Int): String {
    // Bit 1 adds the return type and bit 2 the name, so jvmDescriptor's 3 gives both. An mm.j_2
    // uses the name <init> and return V, as JVM descriptors do; a receiver type comes before the
    // parameters, each type mapped by w6.f_2.h0 with TypeMapping.DEFAULT and the shared
    // MappingHolder.instance.
    val includeReturnType = (flags and 1) != 0
    val includeMethodName = (flags and 2) != 0

    val sb = StringBuilder()
    if (includeMethodName) {
        sb.append(if (descriptor is mm.j_2) "<init>" else (descriptor as pm.m_2).name.b())
    }
    sb.append("(")
    val receiver = descriptor.U()
    val mode = mo.MappingHolder.instance
    if (receiver != null) {
        val type = receiver.type
        sb.append(w6.f_2.h0(type, en.TypeMapping.DEFAULT, mode) as en.KotlinTypeMapping)
    }
    for (parameter in descriptor.N()) {
        val type = (parameter as pm.r0_2).type
        sb.append(w6.f_2.h0(type, en.TypeMapping.DEFAULT, mode) as en.KotlinTypeMapping)
    }
    sb.append(")")
    if (includeReturnType) {
        if (descriptor is mm.j_2) {
            sb.append("V")
        } else {
            val returnType = descriptor.returnType!!
            // When E matches the return type with jm.o_2.d, V is written unless co.x0_2.e holds or
            // the descriptor is a pm.i0_2, in which case the mapped type is written.
            if (jm.i_2.E(returnType, jm.o_2.d)) {
                val unitReturnType = descriptor.returnType!!
                if (!co.x0_2.e(unitReturnType) && descriptor !is pm.i0_2) {
                    sb.append("V")
                } else {
                    sb.append(w6.f_2.h0(descriptor.returnType!!, en.TypeMapping.DEFAULT, mode) as en.KotlinTypeMapping)
                }
            } else {
                sb.append(w6.f_2.h0(descriptor.returnType!!, en.TypeMapping.DEFAULT, mode) as en.KotlinTypeMapping)
            }
        }
    }

    return sb.toString()
}

val mm.b_2.jvmDescriptor: String?
    get() {
        // Null results when on.e_2.o holds, the container is not an mm.e_2 or its name's b is set,
        // or a() is not a pm.k0_2; otherwise the name-and-return signature goes to
        // CommonUtils.internalNameOf with the container.
        if (!on.e_2.o(this)) {
            val container = k_3() as? mm.e_2
            if (container != null && !container.name.b) {
                val original = a() as? pm.k0_2
                if (original != null) {
                    return app.common.CommonUtils.internalNameOf(container, renderSignature(original, 3))
                }
            }
        }
        return null
    }

fun <T> Collection<T>?.unionOptimized(other: Collection<T>): Collection<T>? {
    // An empty other returns the receiver even when null, and a null receiver returns other
    // itself, not a copy. A LinkedHashSet receiver is changed in place, which the caller sees;
    // others are copied into a new LinkedHashSet, so duplicates drop, e.g. list [a, b, a] with [c]
    // gives {a, b, c}.
    if (other.isEmpty()) return this
    if (this == null) return other
    if (this is LinkedHashSet<T>) {
        addAll(other)
        return this
    }
    val result = LinkedHashSet<T>(this)
    result.addAll(other)
    return result
}

/** Snaps to 2.5 degree steps, rotates by 270 degrees and maps the 360 degree circle onto 1440 units. */
val Float.gaugeAngle: Float
    get() = ((this / 2.5f).toInt() * 2.5f - 270.0f + 360.0f) % 360.0f * 1440.0f / 360.0f

fun createViewHolder(
    parent: ViewGroup,
    inflater: LayoutInflater,
    viewType: Int,
): DetailViewHolder {
    // First match wins: 10 gets the description header; the listed category ids get the category
    // layout with false, and 130 and 140 with true; the manual ids get the checkable item; 8000
    // and any other id of 7000 or more get the header layout in EmptyItemHolder; remaining ids
    // below 7000, e.g. 135, get the auto item. A binding of another type fails its cast.
    return when (viewType) {
        10 -> {
            DetailItemHolder(
                k2.d_2.a(
                    inflater,
                    R.layout.dashboard_fix_list_description,
                    parent,
                    false
                ) as HeaderDescriptionBaseBinding
            )
        }
        520, 110, 120, 220, 310, 320, 440, 450 -> {
            DetailItemHolder(
                k2.d_2.a(
                    inflater,
                    R.layout.score_detail_category,
                    parent,
                    false
                ) as CategoryHeaderBinding,
                false
            )
        }
        525, 111, 121, 131, 141, 221, 311, 321, 441, 451 -> {
            DetailItemHolder(
                k2.d_2.a(
                    inflater,
                    R.layout.score_detail_item_manual,
                    parent,
                    false
                ) as CheckableItemBinding
            )
        }
        130, 140 -> {
            DetailItemHolder(
                k2.d_2.a(
                    inflater,
                    R.layout.score_detail_category,
                    parent,
                    false
                ) as CategoryHeaderBinding,
                true
            )
        }
        8000 -> {
            EmptyItemHolder(
                k2.d_2.a(
                    inflater,
                    R.layout.score_detail_item_header,
                    parent,
                    false
                ) as GenericItemBinding
            )
        }
        else -> {
            if (viewType < 7000) {
                DetailItemHolder(
                    k2.d_2.a(
                        inflater,
                        R.layout.score_detail_item_auto,
                        parent,
                        false
                    ) as OptimizedProgressBinding
                )
            } else {
                EmptyItemHolder(
                    k2.d_2.a(
                        inflater,
                        R.layout.score_detail_item_header,
                        parent,
                        false
                    ) as GenericItemBinding
                )
            }
        }
    }
}

fun <T> createAnnotationInstance(
    annotationClass: Class<T>,
    values: Map<String, Any?>,
    methods: List<Method>,
): T {
    // Each lazy runs its initializer at most once, on first access, so its work waits until the
    // proxy handler first reads it.
    val valuesDerived = lazy(androidx.compose.runtime.p1_2(13, values))
    val classDerived = lazy(ao.j_2(5, annotationClass, values))

    // Proxy.newProxyInstance accepts only interfaces, which annotation types are; calls on the
    // result go to the hm.d_2 handler, and the cast to T is unchecked.
    @Suppress("UNCHECKED_CAST")
    return Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf(annotationClass),
        hm.d_2(annotationClass, values, classDerived, valuesDerived, methods),
    ) as T
}
