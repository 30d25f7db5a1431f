/*
 * Top-level helpers compiled into one Java class named WidgetUtils. The largest path turns a tree
 * of layout elements into RemoteViews. createRemoteViews sets up one translation context per call
 * and returns a single view, a landscape and portrait pair, or a size-keyed map. addElementViews
 * dispatches on each element's class and recurses through setChildViews, and size boxes write
 * their size into the shared context. Five focus-search functions recurse into one another, and
 * three of them repeat the same child-collection walk. The rest convert Kotlin reflection types to
 * java.lang.reflect types, approximate captured types by lower and upper bounds, serialize a trie,
 * size storage, request tile updates, tint text field icons and call framework members looked up
 * by name.
 */
@file:JvmName("WidgetUtils")

package glance.widget.util

import android.animation.ValueAnimator
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.hardware.input.InputManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.service.quicksettings.TileService
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.util.Log
import android.util.SizeF
import android.view.DragEvent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.appcompat.util.SeslMisc
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.RemoteViewsCompat
import ao.b1_2
import ao.v0_2
import ao.y0_2
import app.dispatch2.a3_2
import app.dispatch2.c2_2
import app.dispatch2.f2_2
import app.dispatch2.h3
import app.dispatch2.i2_2
import app.dispatch2.i3_2
import app.dispatch2.j3_2
import app.dispatch2.m2_2
import app.dispatch2.n3
import app.dispatch2.t0_2
import app.dispatch2.u0_2
import app.dispatch2.v2_2
import app.dispatch2.w0_2
import app.dispatch2.z0
import app.dispatch2.z2_2
import ca.b_2 as AmPm
import ca.c_2 as AmPmContract
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import kb.AnimationType
import kb.AnimatorEndListener
import km.s0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import hqm.HqmPackageProvider
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.round

/**
 * Reads an integer from Settings.Global through this context's resolver. A missing or unparsable
 * setting yields 0 instead of an exception.
 */
fun Context.getGlobalInt(name: String): Int = Settings.Global.getInt(contentResolver, name, 0)

/**
 * Returns the field read as z.value from the result of em.a2_2.c, or null when that lookup returns
 * null.
 */
fun bm.x_2.findJavaField(): Field? {
    val property = em.a2_2.c(this)
    if (property != null) {
        return property.z.value
    }
    return null
}

/**
 * Follows em.a2_2.a, then f() and b() on the results. The last one is returned only when it is a
 * java.lang.reflect.Method, so any null step or any other kind of member yields null.
 */
fun bm.g_2.findJavaMethod(): Method? {
    val callable = em.a2_2.a(this)
    val caller = callable?.f()
    val member = caller?.b()
    return member as? Method
}

/**
 * A null a returns bm.k0_2.c without touching b. Otherwise b must be non-null, or the !! throws.
 * The variance ordinal then picks between the converted type itself (0) and a bm.k0_2 holding it
 * as the second (1) or the first (2) argument. The argument type is always converted with
 * forceWrapper true.
 */
fun bm.b0_2.toJavaType(): Type {
    val variance = this.a ?: return bm.k0_2.c
    val type = this.b!!
    return when (variance.ordinal) {
        0 -> type.toReflectType(true)
        1 -> bm.k0_2(null, type.toReflectType(true))
        2 -> bm.k0_2(type.toReflectType(true), null)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Used bytes are the rounded total from totalStorageBytes minus the bytes StatFs reports as
 * available, so space lost to rounding counts as used. Example: a 116 GB combined size rounds to
 * 128 GB, and with 40 GB available this returns 88 GB. A StatFs failure on the external path
 * returns -1.
 */
fun usedExternalStorageBytes(): Long {
    val path = Environment.getExternalStorageDirectory().path
    val statFs: StatFs
    try {
        statFs = StatFs(path)
    } catch (e: IllegalArgumentException) {
        Log.e("StorageUtils", "err", e)
        return -1L
    }
    return totalStorageBytes() - statFs.availableBytes
}

/**
 * Loads a Typeface from the path in the theme_font_clock system setting only when that path is
 * non-empty and the context's theme is light. A null or empty setting, a dark theme or a failed
 * load (which is logged) all give null.
 */
fun getThemeClockTypeface(context: Context): Typeface? {
    val fontPath = Settings.System.getString(context.contentResolver, "theme_font_clock")
    if (fontPath != null) {
        try {
            if (!TextUtils.isEmpty(fontPath) && SeslMisc.isLightTheme(context)) {
                return Typeface.createFromFile(fontPath)
            }
        } catch (e: Exception) {
            Log.e("SeslPickerBasicUtils", "Open Theme Font not found")
        }
    }
    return null
}

/** Pack x,y position to int64. */
fun bk.c_2.packDragPosition(): Long {
    // The cast requires this.b to hold a DragEvent; anything else throws ClassCastException.
    val event = this.b as DragEvent
    val x = event.x
    val y = event.y
    // Both coordinates keep their exact float bits, x in the high 32 bits and y in the low 32. The
    // mask on y stops a negative y from sign-extending over x. Example: x = 1.0f (bits 0x3F800000)
    // and y = 0f give 0x3F80000000000000.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/**
 * Adds the external storage volume's total space to the root partition's total bytes. The sum is
 * rounded up to a power of two times 1,000,000,000 bytes. Returns -1 when StatFs rejects the root
 * path.
 */
fun totalStorageBytes(): Long {
    val absolutePath = Environment.getExternalStorageDirectory().absolutePath
    val path = Environment.getRootDirectory().path
    val totalSpace = File(absolutePath).totalSpace
    val combinedBytes: Long
    // Starting at 2^2 makes 4,000,000,000 bytes the smallest possible result.
    var exponent = 2
    try {
        combinedBytes = totalSpace + StatFs(path).totalBytes
    } catch (e: IllegalArgumentException) {
        Log.e("StorageUtils", "err", e)
        return -1L
    }
    while (true) {
        // Round up to the next power-of-two number of gigabytes.
        val roundedSize = 1_000_000_000L * 2.toDouble().pow(exponent.toDouble()).toLong()
        // Using <= means a total that is already an exact power-of-two size is returned unchanged.
        if (combinedBytes <= roundedSize) {
            return roundedSize
        }
        exponent++
    }
}

/**
 * Launches the passed [block] in a coroutine from the provided [coroutineContext] from the
 * perspective of a [BroadcastReceiver.goAsync] call.
 */
fun BroadcastReceiver.launchAsyncReceiver(
    coroutineContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit
) {
    // Throws IllegalStateException while z0.a is set, before goAsync is reached, so no pending
    // result is taken in that state.
    check(!z0.a.get()) {
        "goAsync must never be called when the AsyncRequestWorker is meant to be used"
    }
    // A fresh scope built from the given context. Nothing here cancels it, so the coroutine lives
    // as long as block and that context allow.
    val scope = CoroutineScope(coroutineContext)
    // goAsync only works when called inside onReceive, so this extension has to run synchronously
    // there. The pending result keeps the broadcast open after onReceive returns.
    val pendingResult = this.goAsync()
    scope.launch {
        try {
            block()
        } finally {
            // finish sits in finally so the broadcast is released whether block completes, throws
            // or is cancelled. Without it the receiver would hold the broadcast until the system
            // times it out.
            pendingResult.finish()
        }
    }
}

fun RemoteViews.invokeHiddenViewsMethod(
    methodName: String,
    vararg args: Any?
) {
    // This list is always empty, so the lookup matches by name only and the first declared method
    // with that name wins among overloads. The args are not checked against its parameters until
    // invoke.
    val targetParameterTypes = emptyList<Class<*>>()
    try {
        // declaredMethods covers only the runtime class's own declarations, not its superclasses.
        // isAccessible is set on every method inspected, including non-matching ones, until a
        // match is found. With no match, first throws NoSuchElementException.
        val function = this.javaClass.declaredMethods.first {
            it.isAccessible = true
            it.name == methodName &&
                    (targetParameterTypes.isEmpty() || it.parameterTypes.toList() == targetParameterTypes)
        }
        function.invoke(this@invokeHiddenViewsMethod, *args)
    } catch (e: Exception) {
        val message = "$methodName ${args.size} isn't supported. $e"
        Log.w("GWT:SeslRemoteViewsExtension", "${o0.b_2.a} $message")
    }
}

fun isDesktopModeEnabled(conf: Configuration): Boolean {
    // The instance value comes from the reflective lookup on Configuration. A missing method or a
    // non-Int result becomes -1.
    val modeMethod = cl.d_2.Q(Configuration::class.java, "hidden_semDesktopModeEnabled")
    val mode = if (modeMethod != null) cl.d_2.a0(conf, modeMethod) else null
    val desktopMode = (mode as? Int) ?: -1
    // The comparison value comes from a lookup invoked with a null receiver and defaults to 0.
    // When neither lookup succeeds, -1 is compared with 0 and the result is false.
    val enabledMethod = cl.d_2.Q(Configuration::class.java, "hidden_SEM_DESKTOP_MODE_ENABLED")
    val enabled = if (enabledMethod != null) cl.d_2.a0(null, enabledMethod) else null
    return desktopMode == ((enabled as? Int) ?: 0)
}

/**
 * Throws StringIndexOutOfBoundsException when index is outside the string. Only 'A' to 'Z' count,
 * so an accented capital such as 'Ä' returns false.
 */
fun isUpperAsciiAt(index: Int, string: String): Boolean {
    return string[index] in 'A'..'Z'
}

/**
 * Checks the keys in a fixed order, reports only the first failure through no.a_2.V and returns
 * false. Because of the empty default, a missing key, a null value and an empty string are treated
 * alike. serviceAgreeType must be exactly "D" or "S", and with "D" a non-empty deviceId is
 * rejected. Example: a bundle with all five keys set, "S" and deviceId "x" passes; the same bundle
 * with "D" fails on the last check.
 */
fun Bundle.validateServiceBundle(): Boolean {
    if (getString("serviceId", "").isEmpty()) {
        no.a_2.V("Service ID has to be set")
        return false
    }

    if (getString("serviceVersion", "").isEmpty()) {
        no.a_2.V("No service version")
        return false
    }

    if (getString("sdkVersion", "").isEmpty()) {
        no.a_2.V("No SDK version")
        return false
    }

    if (getString("sdkType", "").isEmpty()) {
        no.a_2.V("No SDK type")
        return false
    }

    if (getString("serviceAgreeType", "").isEmpty()) {
        no.a_2.V("You have to agree to terms and conditions")
        return false
    }

    // The earlier check already proved this value non-empty, so only the D/S rule below can reject
    // it.
    val serviceAgreeString = getString("serviceAgreeType", "")
    no.a_2.B("Agreement value: $serviceAgreeString")

    if ("D" != serviceAgreeString && "S" != serviceAgreeString) {
        no.a_2.V("Undefined agreement: $serviceAgreeString")
        return false
    }

    if ("D" == serviceAgreeString && getString("deviceId", "").isNotEmpty()) {
        no.a_2.V("You can't use setDeviceId API if you used setAgree as Diagnostic agreement")
        return false
    }
    return true
}

/**
 * Collects the focus target children of [node], sorts them and searches them from last to first
 * with [hasFocusSearchMatch]. Returns true if one of them matched [predicate].
 */
fun hasFocusableDescendant(node: n0.t_2, predicate: c3.b_2): Boolean {
    // Collected children live in a plain array that starts at 16 slots and is grown by hand. Only
    // the first count slots are valid, and the slots after them stay null.
    var children = arrayOfNulls<n0.t_2>(16)
    // node.a_3.C is expected to be true; otherwise b1.a_2.b is called with the unattached-node
    // message.
    if (!node.a_3.C) {
        b1.a_2.b("visitChildren called on an unattached node")
    }
    // The stack holds entries still to visit. It is seeded with the head's first child link (u),
    // or through e1.j_2.b with the head when there is no such link.
    val stack = v.e_2(arrayOfNulls<i0.k_2>(16))
    val head = node.a_3
    val firstChild = head.u
    if (firstChild == null) {
        e1.j_2.b(stack, head)
    } else {
        stack.b(firstChild)
    }
    var count = 0
    while (true) {
        var size = stack.c
        if (size == 0) {
            break
        }
        size--
        val popped = stack.k(size) as i0.k_2
        // An entry whose d bits lack 0x400 is not searched itself. Instead, e1.j_2.b is given the
        // stack and that entry, and the loop pops again.
        if ((popped.d and 0x400) == 0) {
            e1.j_2.b(stack, popped)
            continue
        }
        var current: i0.k_2? = popped
        while (current != null) {
            // The sibling chain (u) is walked up to the first entry whose c bits contain 0x400.
            // Only that entry and what it delegates to are collected, and the break below ends the
            // sibling walk there.
            if ((current.c and 0x400) != 0) {
                var branches: v.e_2? = null
                while (current != null) {
                    // n0.t_2 entries are collected and not descended into, so children holds only
                    // the nearest such entries under node.
                    if (current is n0.t_2) {
                        val newCount = count + 1
                        if (children.size < newCount) {
                            val length = children.size
                            // Capacity doubles: adding the 17th entry grows 16 slots to 32. The
                            // max with newCount still gives room when the array has length 0.
                            val grown = arrayOfNulls<n0.t_2>(max(newCount, length * 2))
                            System.arraycopy(children, 0, grown, 0, length)
                            children = grown
                        }
                        children[count] = current
                        count = newCount
                    } else if ((current.c and 0x400) != 0 && current is y1.s_2) {
                        var delegate: i0.k_2? = current.E
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.c and 0x400) != 0) {
                                matches++
                                if (matches == 1) {
                                    current = delegate
                                } else {
                                    if (branches == null) {
                                        branches = v.e_2(arrayOfNulls<i0.k_2>(16))
                                    }
                                    if (current != null) {
                                        branches.b(current)
                                        current = null
                                    }
                                    branches.b(delegate)
                                }
                            }
                            delegate = delegate.u
                        }
                        // continue re-runs the inner loop on the single delegate without using
                        // branches.
                        if (matches == 1) {
                            continue
                        }
                    }
                    // The next pending entry comes from e1.j_2.e with branches. The inner loop
                    // ends when that returns null.
                    current = e1.j_2.e(branches)
                }
                break
            }
            current = current.u
        }
    }
    @Suppress("UNCHECKED_CAST")
    (children as Array<n0.t_2>).sortWith(n0.u_2.a_3, 0, count)
    // Walks from the last sorted child to the first and returns at the first child that passes
    // a.a_2.L and matches recursively. With no children the result is false.
    var index = count - 1
    if (index < children.size) {
        while (index >= 0) {
            val child = children[index]
            if (a.a_2.L(child) && hasFocusSearchMatch(child, predicate)) {
                return true
            }
            index--
        }
    }
    return false
}

/**
 * Collects the focus target children of [node], sorts them and searches them from first to last
 * with [hasFocusSearchMatchInParent]. Returns true if one of them matched [predicate].
 */
fun anyDescendantMatches(node: n0.t_2, predicate: c3.b_2): Boolean {
    // Children are collected exactly as in hasFocusableDescendant and searchFocusSiblings: the
    // same seeding, the same 0x400 filters, the same growth and the same sort. A change to the
    // walk has to be made in all three copies.
    var children = arrayOfNulls<n0.t_2>(16)
    if (!node.a_3.C) {
        b1.a_2.b("visitChildren called on an unattached node")
    }
    val stack = v.e_2(arrayOfNulls<i0.k_2>(16))
    val head = node.a_3
    val firstChild = head.u
    if (firstChild == null) {
        e1.j_2.b(stack, head)
    } else {
        stack.b(firstChild)
    }
    var count = 0
    while (true) {
        var size = stack.c
        if (size == 0) {
            break
        }
        size--
        val popped = stack.k(size) as i0.k_2
        if ((popped.d and 0x400) == 0) {
            e1.j_2.b(stack, popped)
            continue
        }
        var current: i0.k_2? = popped
        while (current != null) {
            if ((current.c and 0x400) != 0) {
                var branches: v.e_2? = null
                while (current != null) {
                    if (current is n0.t_2) {
                        val newCount = count + 1
                        if (children.size < newCount) {
                            val length = children.size
                            val grown = arrayOfNulls<n0.t_2>(max(newCount, length * 2))
                            System.arraycopy(children, 0, grown, 0, length)
                            children = grown
                        }
                        children[count] = current
                        count = newCount
                    } else if ((current.c and 0x400) != 0 && current is y1.s_2) {
                        var delegate: i0.k_2? = current.E
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.c and 0x400) != 0) {
                                matches++
                                if (matches == 1) {
                                    current = delegate
                                } else {
                                    if (branches == null) {
                                        branches = v.e_2(arrayOfNulls<i0.k_2>(16))
                                    }
                                    if (current != null) {
                                        branches.b(current)
                                        current = null
                                    }
                                    branches.b(delegate)
                                }
                            }
                            delegate = delegate.u
                        }
                        if (matches == 1) {
                            continue
                        }
                    }
                    current = e1.j_2.e(branches)
                }
                break
            }
            current = current.u
        }
    }
    @Suppress("UNCHECKED_CAST")
    (children as Array<n0.t_2>).sortWith(n0.u_2.a_3, 0, count)
    // Scans in sorted order from first to last and stops at the first match, mirroring the
    // backward scan of hasFocusableDescendant.
    for (index in 0 until count) {
        val child = children[index]
        if (a.a_2.L(child) && hasFocusSearchMatchInParent(child, predicate)) {
            return true
        }
    }
    return false
}

/**
 * Tints the end icon with the single color that colors gives for the current state, so the icon
 * keeps that fixed color until this runs again. Nothing happens when the icon has no drawable or
 * colors is null or not stateful, and any earlier tint then stays.
 */
fun TextInputLayout.applyEndIconTint(iconView: CheckableImageButton, colors: ColorStateList?) {
    val drawable = iconView.drawable
    if (iconView.drawable != null && colors != null && colors.isStateful) {
        // The layout's drawable state comes first, then the icon's, and the color is matched
        // against both. The default color is used when no state set matches.
        val createdState = drawableState + iconView.drawableState
        val color = colors.getColorForState(createdState, colors.defaultColor)
        // The wrapped drawable is mutated so the tint does not spread to other drawables that
        // share its constant state.
        val mutateDrawable = DrawableCompat.wrap(drawable).mutate()
        mutateDrawable.setTintList(ColorStateList.valueOf(color))
        iconView.setImageDrawable(mutateDrawable)
    }
}

/**
 * Replaces the arguments of [type] with projections built from [typeArguments].
 */
fun substituteTypeArguments(type: ao.x_2, typeArguments: ArrayList<io.d_2>): ao.x_2 {
    type.u0().size
    typeArguments.size
    // Each argument carries a type parameter (a), an in-type (b) and an out-type (c). Equal types,
    // or a parameter whose C() is IN_VARIANCE, give a plain ao.h0_2 of the in-type. Otherwise the
    // projection is built on the out-type. The exception is when hm.i_2.F fails for the in-type
    // while the out-type passes hm.i_2.y and x0(); then the in-type is used. A projection whose
    // kind equals the parameter's declared variance is written as INVARIANT.
    val substitution = typeArguments.map { argument ->
        val outType = argument.c
        val inType = argument.b
        val typeParameter = argument.a
        bo.d_2.a.b(inType, outType)
        if (inType != outType && typeParameter.C() != b1_2.IN_VARIANCE) {
            if (hm.i_2.F(inType) && typeParameter.C() != b1_2.IN_VARIANCE) {
                ao.h0_2(
                    outType,
                    if (b1_2.OUT_VARIANCE == typeParameter.C()) b1_2.INVARIANT else b1_2.OUT_VARIANCE
                )
            } else if (hm.i_2.y(outType) && outType.x0()) {
                ao.h0_2(
                    inType,
                    if (b1_2.IN_VARIANCE == typeParameter.C()) b1_2.INVARIANT else b1_2.IN_VARIANCE
                )
            } else {
                ao.h0_2(
                    outType,
                    if (b1_2.OUT_VARIANCE == typeParameter.C()) b1_2.INVARIANT else b1_2.OUT_VARIANCE
                )
            }
        } else {
            ao.h0_2(inType)
        }
    }

    // The projections are in the order of type's own arguments, matching how
    // approximateCapturedTypes builds its lists by zipping arguments with constructor parameters.
    return ao.c_2.p(type, substitution, null, 6)
}

fun requestTileListeningState(context: Context, tileKey: String) {
    Log.i("Dc.TileUtils", "request:$tileKey")
    // Only the six listed keys resolve to a tile service class. Any other key, the empty string
    // included, falls through to the invalid-request warning at the end.
    val className = when (tileKey) {
        "protect_battery" -> "com.samsung.android.sm.battery.ui.setting.tile.JalviBexTile"
        "performance_optimization" -> "com.samsung.android.sm.perfopt.PerfOptTile"
        "processing_speed" -> "com.samsung.android.sm.enhancedcpu.ProcessingSpeedTile"
        "power_mode" -> "com.samsung.android.sm.battery.ui.mode.BatteryModeTile"
        "power_share" -> "com.samsung.android.sm.priridex.PririDexTileService"
        "enhanced_cpu" -> "com.samsung.android.sm.enhancedcpu.EnhancedCpuTile"
        else -> null
    }
    if (className != null && className.isNotEmpty()) {
        try {
            // The component is built from HqmPackageProvider.packageName() and the class name.
            // Each kind of failure is logged and swallowed, so the caller never sees an exception
            // and gets no result either way.
            TileService.requestListeningState(context, ComponentName(HqmPackageProvider.packageName(), className))
            return
        } catch (e: IllegalArgumentException) {
            Log.e("Dc.TileUtils", "Failed to request listening state for $tileKey", e)
        } catch (e: IllegalStateException) {
            Log.e("Dc.TileUtils", "Failed to request listening state for $tileKey", e)
        } catch (e: SecurityException) {
            Log.e("Dc.TileUtils", "Failed to request listening state for $tileKey", e)
        } catch (e: Exception) {
            Log.e("Dc.TileUtils", "Unknown exception in request listening state for $tileKey", e)
        }
        return
    }
    Log.w("Dc.TileUtils", "Invalid request:$tileKey")
}

/** The active-tile request: asks the tile of [tileKey] to listen; no key is an invalid request. */
fun startActiveTile(context: Context, tileKey: String?) {
    if (tileKey == null) {
        Log.w("Dc.TileUtils", "Invalid request:null")
        return
    }
    requestTileListeningState(context, tileKey)
}

/** Translates at most the first ten [children] into the container described by [parent]. */
fun setChildViews(
    views: RemoteViews,
    translationContext: n3,
    parent: c2_2,
    children: List<z2.i_2>
) {
    // Children past the tenth are dropped without any log: twelve children produce ten child
    // views. Each kept child is translated with the context that translationContext.b returns for
    // parent and the child's position.
    children.take(10).forEachIndexed { index, child ->
        addElementViews(views, translationContext.b(parent, index), child)
    }
}

/**
 * Sets the icon's interaction flags from its existing click listeners and from whether a
 * long-click listener is offered; the listener itself is not attached here. Focusable and
 * accessibility importance follow either kind of listener. Clickable and pressable follow only an
 * existing click listener, and long-clickable follows only the passed one. Example: a null
 * listener and no click listeners make the icon unfocusable and hidden from accessibility.
 */
fun setIconClickable(iconView: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
    val hasOnClickListeners = iconView.hasOnClickListeners()
    val hasOnLongClickListener = onLongClickListener != null
    val iconFocusable = hasOnClickListeners || hasOnLongClickListener
    iconView.setFocusable(iconFocusable)
    iconView.setClickable(hasOnClickListeners)
    iconView.setPressable(hasOnClickListeners)
    iconView.setLongClickable(hasOnLongClickListener)
    iconView.setImportantForAccessibility(
        if (iconFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    )
}

/**
 * Gets the InputManager by calling the reflectively found getInstance with no receiver. It then
 * looks up a setter taking one int and calls it with typeId. If either lookup returns null,
 * nothing happens and no error is raised.
 */
fun setPointerIconType(typeId: Int) {
    val getInstance = cl.d_2.X(InputManager::class.java, "getInstance")
    val inputManager = if (getInstance != null) cl.d_2.a0(null, getInstance) else null
    if (inputManager != null) {
        val setter = cl.d_2.Q(InputManager::class.java, "hidden_setPointerIconType", Int::class.javaPrimitiveType)
        if (setter != null) {
            cl.d_2.a0(inputManager, setter, typeId)
        }
    }
}

/**
 * Resolves attrResId against the Animation_Activity style and returns the referenced resource id.
 * Returns -1 when the attribute is not set there or is not a reference.
 */
fun Context.getResourceIdFromAttr(attrResId: Int): Int {
    val attributes = obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attrResId))
    val resourceId = attributes.getResourceId(/* index = */ 0, /* defValue = */ -1)
    // The typed array has to be recycled after the read; the id is copied to a local first so it
    // outlives recycle.
    attributes.recycle()

    return resourceId
}

/** Translates an alignment into a [Gravity]. */
fun toGravity(alignment: l3.c_2): Int {
    // Horizontal values 0, 1 and 2 map to start, center and end; any other value is logged and
    // treated as start.
    val horizontal = alignment.a
    val horizontalGravity =
        when (horizontal) {
            0 -> Gravity.START
            2 -> Gravity.END
            1 -> Gravity.CENTER_HORIZONTAL
            else -> {
                val message = "Unknown horizontal alignment: ${l3.a_2.b(horizontal)}"
                Log.w("GWT:GlanceAppWidget", "${o0.b_2.a} $message")
                Gravity.START
            }
        }
    val vertical = alignment.b
    val verticalGravity =
        when (vertical) {
            0 -> Gravity.TOP
            2 -> Gravity.BOTTOM
            1 -> Gravity.CENTER_VERTICAL
            else -> {
                val message = "Unknown vertical alignment: ${l3.b_2.b(vertical)}"
                Log.w("GWT:GlanceAppWidget", "${o0.b_2.a} $message")
                Gravity.TOP
            }
        }
    // The two halves use separate Gravity bits, so or combines them. Example: horizontal 2 with
    // vertical 1 gives END or CENTER_VERTICAL, and an unknown pair falls back to START or TOP.
    return horizontalGravity or verticalGravity
}

/**
 * Returns a copy of [this] where all the uppercase ASCII characters have been converted to lowercase.
 *
 * Non-ASCII characters will remain the same.
 */
fun String.toLowerCaseAscii(): String {
    // The builder is sized to the input length, which stays exact because each character maps to
    // exactly one character. Example: "ÄBc" becomes "Äbc".
    return buildString(this.length) {
        for (i in this@toLowerCaseAscii) {
            append(if (i in 'A'..'Z') i.lowercaseChar() else i)
        }
    }
}

fun toClassId(shortName: jn.e_2): jn.c_2 {
    return jn.c_2(jn.d_2(shortName.b(), jn.c_2.c.a, shortName))
}

/**
 * Translates [element] into [views], recursing into its children.
 */
fun addElementViews(
    views: RemoteViews,
    translationContext: n3,
    element: z2.i_2
) {
    // Each branch creates the view through i2_2.b or i2_2.c and applies the element's modifier
    // through o6.p_2.e. Container branches also recurse into their children. Any class not listed
    // throws IllegalArgumentException, so a new element type needs its own branch.
    when (element) {
        is l3.k_2 -> {
            @Suppress("UNCHECKED_CAST")
            val children = element.b as ArrayList<z2.i_2>
            val alignment = element.d
            // A box passes its child count, its modifier and both alignment halves to i2_2.b.
            val viewDef = i2_2.b(
                views,
                translationContext,
                m2_2.Box,
                children.size,
                element.c,
                l3.a_2(alignment.a),
                l3.b_2(alignment.b)
            )
            o6.p_2.e(translationContext, views, element.c, viewDef)
            // Before the children are translated, each child's c() is called with its own b()
            // combined through d with b3.a_2 built from the box alignment. This step has to come
            // before setChildViews for the alignment to reach the children.
            for (child in children) {
                child.c(child.b().d(b3.a_2(element.d)))
            }
            setChildViews(views, translationContext, viewDef, children)
        }
        is l3.m_2 -> {
            // A row uses the radio layout when a.a_2.N holds for its modifier. Only the vertical
            // alignment goes to the factory; the horizontal one is applied below as linear-layout
            // gravity.
            val layoutType = if (a.a_2.N(element.c)) m2_2.RadioRow else m2_2.Row
            @Suppress("UNCHECKED_CAST")
            val children = element.b as ArrayList<z2.i_2>
            val viewDef = i2_2.b(
                views,
                translationContext,
                layoutType,
                children.size,
                element.c,
                null,
                l3.b_2(element.e)
            )
            // In a row, element.d is the horizontal and element.e the vertical alignment, and
            // toGravity receives them in that order. Columns swap the two fields.
            RemoteViewsCompat.setLinearLayoutGravity(views, viewDef.a, toGravity(l3.c_2(element.d, element.e)))
            // The modifier is applied with a copy of the context made by n3.a, while the children
            // below still get the original translationContext.
            o6.p_2.e(
                n3.a(translationContext, 0, null, null, null, 0L, null, 258047),
                views,
                element.c,
                viewDef
            )
            setChildViews(views, translationContext, viewDef, children)
            if (a.a_2.N(element.c) && !children.isEmpty()) {
                for (child in children) {
                }
            }
        }
        is l3.l_2 -> {
            // A column mirrors a row: the radio choice comes through a.a_2.N, the horizontal
            // alignment (element.e) goes to the factory, and gravity comes from l3.c_2(element.e,
            // element.d).
            val layoutType = if (a.a_2.N(element.c)) m2_2.RadioColumn else m2_2.Column
            @Suppress("UNCHECKED_CAST")
            val children = element.b as ArrayList<z2.i_2>
            val viewDef = i2_2.b(
                views,
                translationContext,
                layoutType,
                children.size,
                element.c,
                l3.a_2(element.e),
                null
            )
            RemoteViewsCompat.setLinearLayoutGravity(views, viewDef.a, toGravity(l3.c_2(element.e, element.d)))
            o6.p_2.e(
                n3.a(translationContext, 0, null, null, null, 0L, null, 258047),
                views,
                element.c,
                viewDef
            )
            setChildViews(views, translationContext, viewDef, children)
            if (a.a_2.N(element.c) && !children.isEmpty()) {
                for (child in children) {
                }
            }
        }
        is s3.a_2 -> {
            val directionStyle = element.b
            // The first-strong text layout is used only when the style gives a direction whose a
            // is 1. A null style or any other direction uses the plain text layout.
            val textDirection = if (directionStyle != null) s3.c_2(directionStyle.d) else null
            val viewDef = i2_2.c(
                views,
                translationContext,
                if (textDirection == null || textDirection.a != 1) m2_2.Text else m2_2.SeslTextFirstStrong,
                element.d
            )
            val viewId = viewDef.a
            val text = element.a
            val style = element.b
            val maxLines = element.c
            // Int.MAX_VALUE leaves the view's max lines untouched; any other value is sent.
            if (maxLines != Int.MAX_VALUE) {
                RemoteViewsCompat.setTextViewMaxLines(views, viewId, maxLines)
            }
            // Without a style, the raw text is set and size, appearance and color are left
            // untouched.
            if (style == null) {
                views.setTextViewText(viewId, text)
            } else {
                val fontWeight = style.b
                val fontFamily = style.c
                val content = SpannableString(text)
                val length = content.length
                val fontSize = style.e
                // A null font size leaves the view's size alone; otherwise style.f is passed as
                // the size unit.
                if (fontSize != null) {
                    views.setTextViewTextSize(viewId, style.f, fontSize.toFloat())
                }
                val spans = ArrayList<ParcelableSpan>()
                if (fontWeight != null || fontFamily != null) {
                    // A missing weight counts as 400 when the appearance is picked, so a
                    // family-only style gets the 400-weight appearance for its family.
                    val weight = if (fontWeight != null) fontWeight.a else 400
                    val familyName = if (fontFamily != null) fontFamily.b else null
                    val key = Pair(s3.b_2(weight), familyName)
                    // The weight and family pair picks a text appearance. Each of the three listed
                    // families has entries for 400, 500, 600 and 700. Every other pair falls back
                    // to a choice by weight alone. Example: weight 500 with an unlisted family
                    // gives the Medium appearance, and weight 300 gives Normal.
                    val textAppearance = when (key) {
                        Pair(s3.b_2(400), "sec") -> v2_2.Glance_AppWidget_TextAppearance_Sesl_Normal_Sec
                        Pair(s3.b_2(500), "sec") -> v2_2.Glance_AppWidget_TextAppearance_Sesl_Medium_Sec
                        Pair(s3.b_2(600), "sec") -> v2_2.Glance_AppWidget_TextAppearance_Sesl_SemiBold_Sec
                        Pair(s3.b_2(700), "sec") -> v2_2.Glance_AppWidget_TextAppearance_Sesl_Bold_Sec
                        Pair(s3.b_2(400), "sec-num") -> v2_2.Glance_AppWidget_TextAppearance_Sesl_Normal_SecNum
                        Pair(s3.b_2(500), "sec-num") -> v2_2.Glance_AppWidget_TextAppearance_Sesl_Medium_SecNum
                        Pair(s3.b_2(600), "sec-num") -> v2_2.Glance_AppWidget_TextAppearance_Sesl_SemiBold_SecNum
                        Pair(s3.b_2(700), "sec-num") -> v2_2.Glance_AppWidget_TextAppearance_Sesl_Bold_SecNum
                        Pair(s3.b_2(400), "sec-num-fixed") ->
                            v2_2.Glance_AppWidget_TextAppearance_Sesl_Normal_SecNumFixed
                        Pair(s3.b_2(500), "sec-num-fixed") ->
                            v2_2.Glance_AppWidget_TextAppearance_Sesl_Medium_SecNumFixed
                        Pair(s3.b_2(600), "sec-num-fixed") ->
                            v2_2.Glance_AppWidget_TextAppearance_Sesl_SemiBold_SecNumFixed
                        Pair(s3.b_2(700), "sec-num-fixed") ->
                            v2_2.Glance_AppWidget_TextAppearance_Sesl_Bold_SecNumFixed
                        else -> when (weight) {
                            400 -> v2_2.Glance_AppWidget_TextAppearance_Normal
                            500 -> v2_2.Glance_AppWidget_TextAppearance_Medium
                            600 -> v2_2.Glance_AppWidget_TextAppearance_Sesl_SemiBold_Sec
                            700 -> v2_2.Glance_AppWidget_TextAppearance_Bold
                            else -> v2_2.Glance_AppWidget_TextAppearance_Normal
                        }
                    }
                    // Applied through invokeHiddenViewsMethod, so when the named method cannot be
                    // found or called, only a warning is logged.
                    views.invokeHiddenViewsMethod("hidden_semSetTextAppearance", viewId, textAppearance)
                    // A TypefaceSpan is added only when the family comes without a weight; when a
                    // weight is given, the appearance alone selects the face.
                    if (fontWeight == null && fontFamily != null) {
                        spans.add(TypefaceSpan(fontFamily.b))
                    }
                }
                for (span in spans) {
                    // Every span covers the whole text.
                    content.setSpan(span, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                views.setTextViewText(viewId, content)
                val color = style.a
                // Three color kinds are handled: a fixed color, a color resource, and a pair
                // passed as the light- and dark-mode colors. Any other kind only logs a warning
                // and leaves the text color unchanged.
                if (color is t3.g_2) {
                    views.setTextColor(viewId, p0.m_2.p(color.a))
                } else if (color is t3.h) {
                    RemoteViewsCompat.setTextViewTextColorResource(views, viewId, color.a)
                } else if (color is k3.c_2) {
                    RemoteViewsCompat.setTextViewTextColor(views, viewId, p0.m_2.p(color.a), p0.m_2.p(color.b))
                } else {
                    val message = "Unexpected text color: $color"
                    Log.w("GWT:GlanceAppWidget", "${o0.b_2.a} $message")
                }
            }
            o6.p_2.e(translationContext, views, element.d, viewDef)
        }
        is t0_2 -> {
            @Suppress("UNCHECKED_CAST")
            val children = element.b as ArrayList<z2.i_2>
            val remoteViews: RemoteViews
            // Without children, the supplied RemoteViews is embedded as is. With children, it is
            // copied first so the children are added to the copy, not to element.e.
            if (children.isEmpty()) {
                remoteViews = element.e
            } else {
                // -1 in element.d means no container id was set, which is an error only when
                // children need somewhere to go.
                if (element.d == -1) {
                    throw IllegalStateException(
                        "To add children to an `AndroidRemoteViews`, its `containerViewId` must be set."
                    )
                }
                remoteViews = RemoteViews(element.e)
                remoteViews.removeAllViews(element.d)
                // Each child gets its own view info from i2_2.a for its index. It is translated
                // into that info's RemoteViews with the context from translationContext.c and
                // added at the same index as a stable view.
                children.forEachIndexed { index, child ->
                    val childViewInfo = i2_2.a(translationContext, child.b(), index)
                    val childViews = childViewInfo.a
                    addElementViews(childViews, translationContext.c(childViewInfo), child)
                    remoteViews.addStableView(element.d, childViews, index)
                }
            }
            val viewDef = i2_2.c(views, translationContext, m2_2.Frame, element.c)
            val viewId = viewDef.a
            o6.p_2.e(translationContext, views, element.c, viewDef)
            // The frame is cleared before the embedded view is added, so it holds exactly one
            // child afterwards.
            views.removeAllViews(viewId)
            views.addStableView(viewId, remoteViews, 0)
        }
        is l3.n_2 -> {
            val viewDef = i2_2.c(views, translationContext, m2_2.Frame, element.a)
            o6.p_2.e(translationContext, views, element.a, viewDef)
        }
        is z2.j_2 -> {
            // Content scale 0, 1 and 2 pick the crop, fit and fill-bounds layouts, each in a
            // decorative variant when o0.i_2.E holds. Any other value logs a warning and uses fit.
            val decorative = o0.i_2.E(element)
            val contentScale = element.e
            val layoutType = when (contentScale) {
                0 -> if (decorative) m2_2.ImageCropDecorative else m2_2.ImageCrop
                1 -> if (decorative) m2_2.ImageFitDecorative else m2_2.ImageFit
                2 -> if (decorative) m2_2.ImageFillBoundsDecorative else m2_2.ImageFillBounds
                else -> {
                    val message = "Unsupported ContentScale user: ${l3.j_2.a(contentScale)}"
                    Log.w("GWT:GlanceAppWidget", "${o0.b_2.a} $message")
                    m2_2.ImageFit
                }
            }
            val viewDef = i2_2.c(views, translationContext, layoutType, element.a)
            val viewId = viewDef.a
            val provider = element.b
            // Only a z2.a_2 provider is accepted, and its a is set as an image resource; any other
            // provider throws IllegalArgumentException before an image is set.
            if (provider !is z2.a_2) {
                throw IllegalArgumentException("An unsupported ImageProvider type was used.")
            }
            views.setImageViewResource(viewId, provider.a)
            val colorFilter = element.c
            // A color filter is optional, but when present it must be a z2.s_2. Its provider may
            // be a color pair, a resource, or anything else, which is resolved by calling its a
            // with translationContext.a.
            if (colorFilter != null) {
                if (colorFilter !is z2.s_2) {
                    throw IllegalArgumentException("An unsupported ColorFilter was used.")
                }
                val colorProvider = colorFilter.a
                if (colorProvider is k3.c_2) {
                    RemoteViewsCompat.setImageViewColorFilter(
                        views,
                        viewId,
                        p0.m_2.p(colorProvider.a),
                        p0.m_2.p(colorProvider.b)
                    )
                } else if (colorProvider is t3.h) {
                    RemoteViewsCompat.setImageViewColorFilterResource(views, viewId, colorProvider.a)
                } else {
                    RemoteViewsCompat.setImageViewColorFilter(
                        views,
                        viewId,
                        p0.m_2.p(colorProvider.a(translationContext.a))
                    )
                }
            }
            val alpha = element.d
            if (alpha != null) {
                RemoteViewsCompat.setImageViewImageAlpha(
                    views,
                    viewId,
                    round(alpha.toFloat().coerceIn(0.0f, 1.0f) * 255).toInt().coerceIn(0, 255)
                )
            }
            o6.p_2.e(translationContext, views, element.a, viewDef)
            // Fit images adjust their bounds when either dimension wraps its content.
            val adjustViewBounds = if (element.e == 1) {
                // Width and height are read from the modifier with j3.a_2.b and j3.a_2.c, and a
                // missing entry counts as not wrapping. The crop and fill-bounds scales never
                // adjust their bounds.
                val width = element.a.a(null, j3.a_2.b) as l3.u_2?
                val wrap = t3.e_2.a
                if (width?.a != wrap) {
                    val height = element.a.a(null, j3.a_2.c) as l3.o_2?
                    height?.a == wrap
                } else {
                    true
                }
            } else {
                false
            }
            RemoteViewsCompat.setImageViewAdjustViewBounds(views, viewId, adjustViewBounds)
        }
        is u0_2 -> {
            val viewDef = i2_2.c(views, translationContext, m2_2.CircularProgressIndicator, element.a)
            val viewId = viewDef.a
            // The bar is always set indeterminate with max and progress 0; only the tint depends
            // on the color kind.
            views.setProgressBar(viewId, 0, 0, true)
            val color = element.b
            if (color is t3.g_2) {
                RemoteViewsCompat.setProgressBarIndeterminateTintList(
                    views,
                    viewId,
                    ColorStateList.valueOf(p0.m_2.p(color.a))
                )
            } else if (color is t3.h) {
                RemoteViewsCompat.setProgressBarIndeterminateTintList(views, viewId, color.a)
            } else if (color is k3.c_2) {
                RemoteViewsCompat.setProgressBarIndeterminateTintList(
                    views,
                    viewId,
                    ColorStateList.valueOf(p0.m_2.p(color.a)),
                    ColorStateList.valueOf(p0.m_2.p(color.b))
                )
            } else {
                val message = "Unexpected progress indicator color: $color"
                Log.w("GWT:GlanceAppWidget", "${o0.b_2.a} $message")
            }
            o6.p_2.e(translationContext, views, element.a, viewDef)
        }
        is w0_2 -> {
            @Suppress("UNCHECKED_CAST")
            val children = element.b as ArrayList<z2.i_2>
            // A size box holds at most one child. More than one means the tree was not normalized
            // before translation, and an empty box adds no views.
            if (children.size > 1) {
                throw IllegalArgumentException(
                    "Size boxes can only have at most one child ${children.size}" +
                            ". The normalization of the composition tree failed."
                )
            }
            val child = children.firstOrNull()
            if (child != null) {
                val sizeValue = element.e
                // -1.0f leaves the context's q as it was. Any other size overwrites q on the
                // shared context, and it stays changed for every element translated with that
                // context afterwards.
                if (sizeValue != -1.0f) {
                    translationContext.q = sizeValue
                }
                addElementViews(views, translationContext, child)
            }
        }
        else -> {
            throw IllegalArgumentException(
                "Unknown element type ${element.javaClass.canonicalName}"
            )
        }
    }
}

fun composeRemoteViewsContent(
    views: RemoteViews,
    modifier: z2.n_2,
    composer: androidx.compose.runtime.v_2,
    changed: Int
) {
    composer.Z(-647353345)
    // The body always receives 3128, whatever changed was; the caller's changed value is only
    // passed on to b3.c_2 below.
    composeRemoteViewsBody(views, modifier, composer, 3128)
    val scope = composer.s()
    // composer.s() may return null, and then nothing is stored.
    if (scope != null) {
        scope.d = b3.c_2(views, modifier, changed, 0)
    }
}

fun createRemoteViews(
    context: Context,
    appWidgetId: Int,
    root: z2_2,
    appFlags: f2_2,
    theme: Int,
    source: ComponentName,
    callbackManager: w6.c_2
): RemoteViews {
    // The layout direction is read once from the context's configuration and stored in the
    // translation context for the whole tree.
    val rtl =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    // The context is new on each call, with new atomic values, so nothing set through them during
    // one call carries over to the next.
    val translationContext =
        n3(
            context,
            appWidgetId,
            rtl,
            appFlags,
            -1,
            false,
            AtomicInteger(-1),
            c2_2(0, 7),
            AtomicBoolean(false),
            9205357640488583168L,
            -1,
            false,
            null,
            source,
            callbackManager,
            false,
            -1.0f
        )

    // A root with any child that is not a size box is translated as a single view.
    @Suppress("UNCHECKED_CAST")
    val children = root.b as ArrayList<z2.i_2>
    // single() requires such a root to have exactly one child and throws otherwise. That child is
    // built with the theme passed in.
    if (children.any { it !is w0_2 }) {
        val child = children.single()
        val viewInfo = i2_2.a(translationContext, child.b(), theme)
        val rootViews = viewInfo.a
        addElementViews(rootViews, translationContext.c(viewInfo), child)
        return rootViews
    }

    // Create a view for each size box.
    val size = (children.first() as w0_2).d
    val viewsWithSizes =
        children.map { sizeBoxElement ->
            val elementSize = (sizeBoxElement as w0_2).c
            val viewInfo = i2_2.a(translationContext, sizeBoxElement.b(), theme)
            val elementViews = viewInfo.a
            // Each box gets a child context from translationContext.b with the view info's b and
            // index 0. A copy is then made through n3.a with new atomic values and the box's own
            // size.
            val childContext = translationContext.b(viewInfo.b, 0)
            val triggered = AtomicBoolean(false)
            addElementViews(
                elementViews,
                n3.a(childContext, 0, AtomicInteger(-1), null, triggered, elementSize, null, 261311),
                sizeBoxElement
            )
            // The pair's key is built as SizeF(width, height) from the box size through v1.g_2.c
            // and v1.g_2.b.
            SizeF(v1.g_2.c(elementSize), v1.g_2.b(elementSize)) to elementViews
        }

    // A j3_2 mode expects exactly one box; single() throws when there are more.
    if (size is j3_2) {
        return viewsWithSizes.single().second
    }
    val isExact = size is i3_2
    val expand = h3.a
    // Any mode other than j3_2, i3_2 or h3.a throws NoWhenBranchMatchedException here.
    if (if (isExact) false else size != expand) {
        throw NoWhenBranchMatchedException()
    }
    // The host type comes from this widget's options and is 0 when the option is absent.
    val hostType = AppWidgetManager.getInstance(translationContext.a)
        .getAppWidgetOptions(translationContext.b)
        .getInt("semHostType", 0)
    // Only host type 0, the h3.a mode and exactly two views lead to a two-layout RemoteViews. The
    // views are sorted by a3_2; the first is passed as the landscape layout and the second as the
    // portrait layout.
    if (hostType == 0 && size == expand && viewsWithSizes.size == 2) {
        val sortedViews = viewsWithSizes.sortedWith(a3_2()).map { it.second }
        return when (sortedViews.size) {
            1 -> sortedViews[0]
            2 -> RemoteViews(sortedViews[0], sortedViews[1])
            else -> throw IllegalArgumentException("There must be between 1 and 2 views.")
        }
    }
    // In every other case the platform's size-keyed constructor is used; toMap keeps the later
    // view when two boxes have equal SizeF keys.
    return RemoteViews(viewsWithSizes.toMap())
}

fun composeRemoteViewsBody(
    views: RemoteViews,
    modifier: z2.n_2,
    composer: androidx.compose.runtime.v_2,
    changed: Int
) {
    val unsetViewId: Int = -1
    val content = b3.j0_2.a
    composer.Z(-1388408952)
    val factory = b3.d_2.a
    composer.Y(578571862)
    // Worked example with the 3128 passed from composeRemoteViewsContent: 3128 shr 3 is 391, and
    // 391 and 0x380 is 384. The value later handed to content is 384 shr 6 and 0xe, which is 6.
    val contentChanged = changed shr 3 and 0x380
    // The node can only be emitted into a Glance applier.
    if (composer.a !is z2.b_2) {
        androidx.compose.runtime.m_2.k()
    }
    composer.V()
    // composer.Q chooses between k(factory) and j0(); the views, view-id and modifier steps below
    // run in both cases.
    if (composer.Q) {
        composer.k(factory)
    } else {
        composer.j0()
    }
    // views and modifier go through m_2.s with their b3.e_2 setters, with the view id handled
    // between them.
    androidx.compose.runtime.m_2.s(composer, views, b3.e_2.b)
    val viewIdSetter = b3.e_2.c
    // The unset id -1 is written through viewIdSetter only when Q holds or L() returns a different
    // value, so an unchanged -1 skips the write.
    if (composer.Q || composer.L() != unsetViewId) {
        composer.g0(unsetViewId)
        composer.b(unsetViewId, viewIdSetter)
    }
    androidx.compose.runtime.m_2.s(composer, modifier, b3.e_2.d)
    content.invoke(composer, contentChanged shr 6 and 0xe)
    composer.q(true)
    composer.q(false)
    val scope = composer.s()
    if (scope != null) {
        scope.d = b3.f_2(views, modifier, changed)
    }
}

/**
 * Returns a readable name of [type]; array classes are named by their innermost component type
 * followed by `[]` suffixes.
 */
fun getTypeName(type: Type): String {
    if (type is Class<*>) {
        if (type.isArray) {
            // The sequence runs from the array class through each component type until
            // getComponentType returns null, so its length minus one is the nesting depth.
            // Example: String[][] yields String[][], String[] and String, giving
            // java.lang.String[][].
            val unwrap = generateSequence(type, Class<*>::getComponentType)
            return unwrap.last().name + "[]".repeat(unwrap.count() - 1)
        }
        return type.name
    }
    // Types that are not classes, such as parameterized types, use their own toString.
    return type.toString()
}

/**
 * Converts the color to HCT through p0.m_2.p and keeps hue and chroma. Tones above 50 gain 5, all
 * others lose 10, clamped to 0..100, and the result goes back through p0.m_2.b. Example: tone 60
 * becomes 65, tone 50 becomes 40, and tone 4 becomes 0.
 */
fun Long.adjustColorTone(): Long {
    val hctArray = floatArrayOf(0f, 0f, 0f)
    ColorUtils.colorToM3HCT(p0.m_2.p(this), hctArray)
    val tone = hctArray[2]
    val newTone = (tone + if (tone > 50f) 5f else -10f).coerceIn(0f, 100f)
    return p0.m_2.b(ColorUtils.M3HCTToColor(hctArray[0], hctArray[1], newTone))
}

/**
 * Tints the icon in place. A stateful list is reduced to the one color for the combined state of
 * the layout and the icon; any other list, null included, is applied as is. A non-null mode
 * replaces the tint mode. The drawable is set back on the view only when wrapping produced a
 * different object, and a null drawable leaves the view untouched.
 */
fun TextInputLayout.applyButtonTint(
    iconView: CheckableImageButton,
    colors: ColorStateList?,
    mode: PorterDuff.Mode?
) {
    val icon = iconView.drawable
    var constantState = icon
    if (icon != null) {
        constantState = DrawableCompat.wrap(icon).mutate()
        if (colors != null && colors.isStateful) {
            val createdState = drawableState + iconView.drawableState
            constantState.setTintList(ColorStateList.valueOf(colors.getColorForState(createdState, colors.defaultColor)))
        } else {
            constantState.setTintList(colors)
        }

        if (mode != null) {
            constantState.setTintMode(mode)
        }
    }
    if (iconView.drawable != constantState) {
        iconView.setImageDrawable(constantState)
    }
}

/**
 * Returns a pair whose a is the lower and b the upper approximation of type, computed recursively
 * through the type's structure.
 */
fun approximateCapturedTypes(type: ao.x_2): io.a_2 {
    // When ao.c_2.k holds, the types from ao.c_2.l and ao.c_2.D are approximated separately and
    // recombined. The a halves of both form the result's a, and the b halves form its b.
    if (ao.c_2.k(type)) {
        val lowerBounds = approximateCapturedTypes(ao.c_2.l(type))
        val upperBounds = approximateCapturedTypes(ao.c_2.D(type))
        val lowerTypeBound = ao.c_2.h(
            ao.c_2.e(ao.c_2.l(lowerBounds.a as ao.x_2), ao.c_2.D(upperBounds.a as ao.x_2)),
            type
        )
        val upperTypeBound = ao.c_2.h(
            ao.c_2.e(ao.c_2.l(lowerBounds.b as ao.x_2), ao.c_2.D(upperBounds.b as ao.x_2)),
            type
        )
        return io.a_2(lowerTypeBound, upperTypeBound)
    }

    val typeConstructor = type.w0()
    // A captured constructor (nn.b_2) is replaced by its projection's type passed through y0_2.h
    // with type.x0(). Projection kind 1 uses it as the lower bound with y(type).p() as the upper
    // bound. Kind 2 uses it as the upper bound, with y(type).o() passed the same way as the lower
    // bound. Any other kind throws AssertionError.
    if (type.w0() is nn.b_2) {
        val typeProjection = (typeConstructor as nn.b_2).a()
        val projectedType = y0_2.h(typeProjection.b(), type.x0())
        return when (typeProjection.a().ordinal) {
            1 -> io.a_2(projectedType, w6.f_2.y(type).p())
            2 -> io.a_2(y0_2.h(w6.f_2.y(type).o(), type.x0()), projectedType)
            else -> throw AssertionError(
                "Only nontrivial projections should have been captured, not: $typeProjection"
            )
        }
    }

    // A type with no arguments, or with an argument count that differs from its constructor's
    // parameter count, is its own lower and upper bound.
    if (type.u0().isEmpty() || type.u0().size != typeConstructor.parameters.size) {
        return io.a_2(type, type)
    }

    val lowerArguments = ArrayList<io.d_2>()
    val upperArguments = ArrayList<io.d_2>()

    for ((arg, parameter) in type.u0().zip(typeConstructor.parameters)) {
        val typeParameter = parameter as s0_2
        val variance = typeParameter.C()

        // A star argument (c() true) is treated as OUT; otherwise v0_2.b combines the parameter's
        // declared variance with the argument's. Ordinals 0, 1 and 2 follow the INV, IN, OUT order
        // that toProjectionKind shows. Invariant uses the argument on both sides; IN puts
        // qn.d_2.e(parameter).p() on the out side; OUT puts its o() on the in side.
        val argumentVariance = if (arg.c()) b1_2.OUT_VARIANCE else v0_2.b(variance, arg.a())
        val newArgument =
            when (argumentVariance.ordinal) {
                0 -> io.d_2(typeParameter, arg.b(), arg.b())
                1 -> io.d_2(typeParameter, arg.b(), qn.d_2.e(typeParameter).p())
                2 -> io.d_2(typeParameter, qn.d_2.e(typeParameter).o(), arg.b())
                else -> throw NoWhenBranchMatchedException()
            }

        // Star arguments go unchanged into both lists and are not approximated further.
        if (arg.c()) {
            lowerArguments.add(newArgument)
            upperArguments.add(newArgument)
            continue
        }
        // Both sides are approximated recursively. The lower list takes the in side's b and the
        // out side's a, and the upper list takes the in side's a and the out side's b.
        val lower = approximateCapturedTypes(newArgument.b)
        val upper = approximateCapturedTypes(newArgument.c)
        lowerArguments.add(io.d_2(newArgument.a, lower.b as ao.x_2, upper.a as ao.x_2))
        upperArguments.add(io.d_2(newArgument.a, lower.a as ao.x_2, upper.b as ao.x_2))
    }

    // If any lower argument's in and out types fail bo.d_2.a.b, no lower substitution is attempted
    // and y(type).o() becomes the lower bound. The upper bound is always substituted.
    val hasInconsistentArgument = lowerArguments.any { !bo.d_2.a.b(it.b, it.c) }
    val newLower = if (hasInconsistentArgument) {
        w6.f_2.y(type).o()
    } else {
        substituteTypeArguments(type, lowerArguments)
    }
    val newUpper = substituteTypeArguments(type, upperArguments)

    return io.a_2(newLower, newUpper)
}

/**
 * Searches backward from [node] for a focus target that matches [predicate].
 */
fun hasFocusSearchMatch(node: n0.t_2, predicate: c3.b_2): Boolean {
    // Branches on the ordinal of node.G(). States 0 and 2 search only the descendants, backward.
    // State 1 requires a focused child from a.a_2.r. State 3 searches the descendants first and
    // the node itself only afterwards, when E().a holds.
    when (node.G().ordinal) {
        0, 2 -> return hasFocusableDescendant(node, predicate)
        1 -> {
            val focusedChild = a.a_2.r(node)
                ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            // When the focused child is in state 1, its own subtree is searched first, then the
            // siblings before it, and finally the child itself if E().a holds. With the child in
            // state 0 or 2, only the earlier siblings are searched, and state 3 throws.
            return when (focusedChild.G().ordinal) {
                1 ->
                    hasFocusSearchMatch(focusedChild, predicate) ||
                            searchFocusSiblings(node, focusedChild, 2, predicate) ||
                            (focusedChild.E().a && predicate.invoke(focusedChild) as Boolean)
                0, 2 -> searchFocusSiblings(node, focusedChild, 2, predicate)
                3 -> throw IllegalStateException("ActiveParent must have a focusedChild")
                else -> throw NoWhenBranchMatchedException()
            }
        }
        3 -> return hasFocusableDescendant(node, predicate) ||
                (if (node.E().a) predicate.invoke(node) as Boolean else false)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Serialize a trie node and all child nodes. [position] specifies the offset of this node.
 */
fun writeTrieNode(
    position: Long,
    output: jp.a_2,
    offset: Int,
    input: ArrayList<jp.c_2>,
    start: Int,
    end: Int,
    values: List<Int>
) {
    // Preconditions: start < end, and every entry in the range has a b() of at least offset. A
    // violation throws IllegalArgumentException from require.
    require(start < end)
    for (i in start until end) {
        require(input[i].b() >= offset)
    }

    var from = start
    var first = input[from]
    val last = input[end - 1]

    // xref stays -1 unless the first entry's b() equals offset. In that case the entry's value
    // becomes xref and the entry is dropped from the range.
    var xref = -1
    if (offset == first.b()) {
        xref = values[from]
        from++
        first = input[from]
    }

    // The node kind is decided by comparing only the first and last entries' bytes at offset. This
    // relies on input being ordered so that entries sharing a byte there are adjacent.
    if (first.g(offset) != last.g(offset)) {
        // The entries differ at this offset: write a select node.
        var selectChoiceCount = 1
        // Choices are counted where adjacent bytes change. Example: bytes a, a, b at this offset
        // give two choices.
        for (i in from + 1 until end) {
            if (input[i - 1].g(offset) != input[i].g(offset)) {
                selectChoiceCount++
            }
        }

        // Children start after this node's values: two header values, one byte per choice and one
        // pointer or value per choice. Example: with output.b 0, position 0 and two choices, this
        // is 6.
        val childNodesOffset = output.b / 4 + position + 2 + selectChoiceCount * 2

        output.A(selectChoiceCount)
        output.A(xref)

        // Each distinct byte is passed once, in input order, right after the choice count and
        // xref.
        for (i in from until end) {
            val rangeByte = input[i].g(offset)
            if (i == from || rangeByte != input[i - 1].g(offset)) {
                output.A(rangeByte.toInt() and 0xff)
            }
        }

        val childNodes = jp.a_2()
        var rangeStart = from
        while (rangeStart < end) {
            val rangeByte = input[rangeStart].g(offset)
            var rangeEnd = end
            for (i in rangeStart + 1 until end) {
                if (rangeByte != input[i].g(offset)) {
                    rangeEnd = i
                    break
                }
            }

            // A range of one entry whose b() is offset + 1 stores that entry's value directly. Any
            // other range stores the negated position of its sub-node in childNodes and recurses
            // with offset + 1.
            if (rangeStart + 1 == rangeEnd && offset + 1 == input[rangeStart].b()) {
                output.A(values[rangeStart])
            } else {
                output.A((childNodes.b / 4 + childNodesOffset).toInt() * -1)
                writeTrieNode(childNodesOffset, childNodes, offset + 1, input, rangeStart, rangeEnd, values)
            }
            rangeStart = rangeEnd
        }

        // The children are appended only after all of this node's choices, which is where the
        // offsets computed above point.
        output.w(childNodes)
        return
    }

    // All entries share a prefix from this offset: write a scan node.
    val min = minOf(first.b(), last.b())
    var matchLen = 0
    for (j in offset until min) {
        if (first.g(j) == last.g(j)) {
            ++matchLen
        } else {
            break
        }
    }

    // The sub-node starts after two header values, matchLen bytes and one pointer. Example:
    // matchLen 3 gives output.b / 4 + position + 6.
    val someOffset = output.b / 4 + position + 2 + matchLen + 1L

    output.A(-matchLen) // negative means string match
    output.A(xref) // xref

    val prefixEnd = offset + matchLen
    for (j in offset until prefixEnd) {
        output.A(first.g(j).toInt() and 0xff)
    }

    // With one entry left, check requires its b() to end exactly at the prefix, and its value
    // closes the node in place of a pointer.
    if (from + 1 == end) {
        check(prefixEnd == input[from].b())
        output.A(values[from])
        return
    }

    val sub = jp.a_2()
    output.A((sub.b / 4 + someOffset).toInt() * -1)
    writeTrieNode(someOffset, sub, prefixEnd, input, from, end, values)
    output.w(sub)
}

/**
 * Upper-cases only a first character in 'a' to 'z'. "abc" becomes "Abc", while "ärger", "1st" and
 * "" come back unchanged.
 */
fun String.capitalize(): String {
    if (length == 0) {
        return this
    }
    val first = this[0]
    if (first in 'a'..'z') {
        return StringBuilder(length).append(first.uppercaseChar()).append(this, 1, length).toString()
    }
    return this
}

/**
 * Checks that the given range is in bounds of the array.
 *
 * @param startIndex start index of the range (inclusive).
 * @param endIndex end index of the range (exclusive).
 * @param size size of the array.
 */
fun checkStartEndIndices(startIndex: Int, endIndex: Int, size: Int) {
    // Bounds are tested before order, so (5, 2, 4) fails with IllegalArgumentException and (2, 5,
    // 4) with IndexOutOfBoundsException. Equal indices describe an empty range and pass.
    when {
        startIndex < 0 || endIndex > size -> throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        startIndex > endIndex -> throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
    }
}

/**
 * Same checks in the same order as checkStartEndIndices; the empty else branch makes the when an
 * expression that returns Unit.
 */
fun checkFromToIndices(fromIndex: Int, toIndex: Int, size: Int) = when {
    fromIndex < 0 || toIndex > size ->
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    fromIndex > toIndex -> throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    else -> {}
}

/**
 * Wraps action in a3.b_2 and chains it onto this value through d; the indexed variant below also
 * passes index to a3.b_2.
 */
fun z2.n_2.withAction(action: a3.a_2): z2.n_2 = this.d(a3.b_2(action))

fun z2.n_2.withIndexedAction(action: a3.a_2, index: Int): z2.n_2 {
    return this.d(a3.b_2(action, index))
}

/**
 * The receiver must be an em.p1_2, or the cast throws. A bm.z_2 classifier becomes bm.g0_2, and
 * any classifier other than bm.d_2 throws UnsupportedOperationException. A class goes through
 * no.a_2.v when forceWrapper is true and through no.a_2.u otherwise.
 */
fun bm.y_2.toReflectType(forceWrapper: Boolean): Type {
    val kType = this as em.p1_2
    val classifier = kType.e()
    if (classifier is bm.z_2) {
        return bm.g0_2(classifier)
    }
    if (classifier !is bm.d_2) {
        throw UnsupportedOperationException("Unsupported type classifier: $kType")
    }
    val jClass: Class<*> = if (forceWrapper) no.a_2.v(classifier) else no.a_2.u(classifier)
    var javaType: Type = jClass

    @Suppress("UNCHECKED_CAST")
    val arguments = kType.d()
    // A non-array class with arguments becomes a parameterized type through
    // createParameterizedType. An array keeps jClass unless the element conversion below yields
    // something other than a Class.
    if (arguments.isNotEmpty()) {
        if (!jClass.isArray) {
            return jClass.createParameterizedType(arguments)
        }

        // Arrays of primitives keep their plain class.
        if (!jClass.componentType.isPrimitive) {
            val argument = arguments.singleOrNull()
                ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $kType")
            val variance = argument.a
            val elementType = argument.b
            // Star and `in` projections keep the plain array class.
            if (variance != null && variance.ordinal != 1) {
                // The element type is converted with forceWrapper false. A plain Class element
                // leaves javaType as the array class, and any other Type is wrapped in bm.a_2.
                val javaElementType = elementType!!.toReflectType(false)
                if (javaElementType !is Class<*>) {
                    javaType = bm.a_2(javaElementType)
                }
            }
        }
    }
    return javaType
}

fun Int.toScaleType(): ImageView.ScaleType {
    // Values 0 to 3, 5 and 6 map to their listed scale types; 4 and every other value fall back to
    // CENTER.
    return when (this) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }
}

fun b1_2.toProjectionKind(): eo.i_2 =
    when (ordinal) {
        0 -> eo.i_2.INV
        1 -> eo.i_2.IN
        2 -> eo.i_2.OUT
        else -> throw NoWhenBranchMatchedException()
    }

/** Creates a [ValueAnimator] with the specified parameters. */
fun createValueAnimator(
    animSpec: AnimationType,
    updateListener: ValueAnimator.AnimatorUpdateListener,
    onStart: Runnable?,
    onEnd: Runnable?,
    flags: Int
): ValueAnimator {
    // Bit 8 of [flags] drops [onStart].
    val startAction = if ((flags and 8) != 0) null else onStart
    // Animates a float from the spec's startValue to its endValue, using the spec's duration and
    // interpolator.
    val animator = ValueAnimator.ofFloat(animSpec.startValue, animSpec.endValue)
    // A handler on the main looper is given to the end listener, together with the start action
    // (possibly dropped) and onEnd.
    val handler = Handler(Looper.getMainLooper())
    animator.duration = animSpec.duration
    animator.interpolator = animSpec.interpolator
    animator.addUpdateListener(updateListener)
    animator.addListener(AnimatorEndListener(handler, startAction, onEnd))
    return animator
}

fun <T : Any> createAnnotationInstance(
    annotationClass: Class<T>,
    values: Map<String, Any>,
    methods: List<Method>
): T {
    // hashCode and toString are lazy, so each is computed at most once, on first use, and shared
    // by every call on this proxy.
    val hashCode = lazy(androidx.compose.runtime.q1_2(10, values))
    val toString = lazy(ao.j_2(5, annotationClass, values))
    // The proxy implements only annotationClass and is defined in that class's loader. Every call
    // on it goes to hm.d_2, which holds the values, both lazies and methods.
    @Suppress("UNCHECKED_CAST")
    return Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
        hm.d_2(annotationClass, values, toString, hashCode, methods)
    ) as T
}

/**
 * Creates a parameterized type for this [Class] from [arguments], including its owner's arguments.
 */
fun Class<*>.createParameterizedType(
    arguments: List<bm.b0_2>
): bm.f0_2 {
    // A top-level class gets no owner, and a static nested class gets its raw declaring class as
    // owner. In both cases all arguments belong to the class itself.
    val containingClass = declaringClass
    if (containingClass == null) {
        val javaTypeArguments = arguments.map { it.toJavaType() }
        return bm.f0_2(this, null, javaTypeArguments)
    }

    if (Modifier.isStatic(modifiers)) {
        val javaTypeArguments = arguments.map { it.toJavaType() }
        return bm.f0_2(this, containingClass, javaTypeArguments)
    }

    // If this is an inner class, the outer class's type arguments follow this class's own ones.
    // We create a parameterized type for the owner separately.
    val ownArgumentsSize = typeParameters.size
    // Example: for Outer<A>.Inner<B> the arguments are [B, A]. Inner has one type parameter, so
    // [A] builds the owner and [B] belongs to this class.
    val ownerType = containingClass.createParameterizedType(
        arguments.subList(ownArgumentsSize, arguments.size)
    )
    val ownArguments = arguments.subList(0, ownArgumentsSize)
    val javaTypeArguments = ownArguments.map { it.toJavaType() }
    return bm.f0_2(this, ownerType, javaTypeArguments)
}

/**
 * Looks up the class for [classId] with the given [metadataVersion]; null when none is found.
 */
fun j6.a_2.getMetadataClass(
    classId: jn.b_2,
    metadataVersion: gn.f_2
): pm.b_2? {
    // The result's a is cast to pm.b_2, so a result holding any other type throws
    // ClassCastException.
    val result = this.a(classId, metadataVersion)
    if (result != null) {
        return result.a as pm.b_2
    }
    return null
}

/**
 * Searches forward from [node] for a focus target that matches [predicate].
 */
fun hasFocusSearchMatchInParent(node: n0.t_2, predicate: c3.b_2): Boolean {
    // The forward counterpart of hasFocusSearchMatch. State 1 searches the focused child's subtree
    // and then the siblings after it. State 3 tests the node itself first when E().a holds; the
    // predicate's answer is then returned as is and the descendants are not searched, even when
    // that answer is false.
    when (node.G().ordinal) {
        0, 2 -> return anyDescendantMatches(node, predicate)
        1 -> {
            val focusedChild = a.a_2.r(node)
                ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            return hasFocusSearchMatchInParent(focusedChild, predicate) ||
                    searchFocusSiblings(node, focusedChild, 1, predicate)
        }
        3 -> {
            if (node.E().a) {
                return predicate.invoke(node) as Boolean
            }
            return anyDescendantMatches(node, predicate)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Searches the focus target children of [node] after (search type 1) or before (search type 2)
 * [focusedItem] for one that matches [predicate]. A backward search that finds nothing checks
 * [node] itself when it can take focus and has a focus target ancestor.
 */
fun searchFocusSiblings(
    node: n0.t_2,
    focusedItem: n0.t_2,
    focusSearchType: Int,
    predicate: c3.b_2
): Boolean {
    // Only an active parent may be searched; any other state throws IllegalStateException before
    // the walk starts.
    if (node.G() != n0.r_2.ActiveParent) {
        throw IllegalStateException("This function should only be used within a parent that has focus.")
    }

    // The children are collected and sorted exactly as in hasFocusableDescendant, so the sibling
    // order here matches the order the descendant searches use.
    var children = arrayOfNulls<n0.t_2>(16)
    if (!node.a_3.C) {
        b1.a_2.b("visitChildren called on an unattached node")
    }
    val stack = v.e_2(arrayOfNulls<i0.k_2>(16))
    val head = node.a_3
    val firstChild = head.u
    if (firstChild == null) {
        e1.j_2.b(stack, head)
    } else {
        stack.b(firstChild)
    }
    var count = 0
    while (true) {
        var size = stack.c
        if (size == 0) {
            break
        }
        size--
        val popped = stack.k(size) as i0.k_2
        if ((popped.d and 0x400) == 0) {
            e1.j_2.b(stack, popped)
            continue
        }
        var current: i0.k_2? = popped
        while (current != null) {
            if ((current.c and 0x400) != 0) {
                var branches: v.e_2? = null
                while (current != null) {
                    if (current is n0.t_2) {
                        val newCount = count + 1
                        if (children.size < newCount) {
                            val length = children.size
                            val grown = arrayOfNulls<n0.t_2>(max(newCount, length * 2))
                            System.arraycopy(children, 0, grown, 0, length)
                            children = grown
                        }
                        children[count] = current
                        count = newCount
                    } else if ((current.c and 0x400) != 0 && current is y1.s_2) {
                        var delegate: i0.k_2? = current.E
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.c and 0x400) != 0) {
                                matches++
                                if (matches == 1) {
                                    current = delegate
                                } else {
                                    if (branches == null) {
                                        branches = v.e_2(arrayOfNulls<i0.k_2>(16))
                                    }
                                    if (current != null) {
                                        branches.b(current)
                                        current = null
                                    }
                                    branches.b(delegate)
                                }
                            }
                            delegate = delegate.u
                        }
                        if (matches == 1) {
                            continue
                        }
                    }
                    current = e1.j_2.e(branches)
                }
                break
            }
            current = current.u
        }
    }
    @Suppress("UNCHECKED_CAST")
    (children as Array<n0.t_2>).sortWith(n0.u_2.a_3, 0, count)

    var found = false
    run siblingSearch@{
        // Children are tested only after focusedItem has been passed, so the focused child itself
        // is never tested. Example: with children A, B, C and B focused, a forward search tests
        // only C and a backward one only A. If focusedItem is not among the children, nothing is
        // tested.
        if (focusSearchType == 1) {
            val range = 0 until count
            var index = range.first
            val lastIndex = range.last
            if (index <= lastIndex) {
                var passedFocusedItem = false
                while (true) {
                    if (passedFocusedItem) {
                        val child = children[index]
                        if (a.a_2.L(child) && hasFocusSearchMatchInParent(child, predicate)) {
                            found = true
                            return@siblingSearch
                        }
                    }
                    if (children[index] == focusedItem) {
                        passedFocusedItem = true
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
        } else {
            // Any search type other than 1 or 2 throws IllegalStateException.
            if (focusSearchType != 2) {
                throw IllegalStateException("This function should only be used for 1-D focus search")
            }
            val range = 0 until count
            val firstIndex = range.first
            var index = range.last
            if (firstIndex <= index) {
                var passedFocusedItem = false
                while (true) {
                    if (passedFocusedItem) {
                        val child = children[index]
                        if (a.a_2.L(child) && hasFocusSearchMatch(child, predicate)) {
                            found = true
                            return@siblingSearch
                        }
                    }
                    if (children[index] == focusedItem) {
                        passedFocusedItem = true
                    }
                    if (index == firstIndex) {
                        break
                    }
                    index--
                }
            }
        }

        // A backward search that found nothing tests node itself, but only when E().a holds and an
        // n0.t_2 ancestor exists above it.
        if (focusSearchType != 1 && node.E().a) {
            if (!node.a_3.C) {
                b1.a_2.b("visitAncestors called on an unattached node")
            }
            // The ancestor walk starts at node.a_3.t and follows t links inside each layout node
            // whose U.j.d has the 0x400 bit. It then moves to the parent layout node from r() and
            // restarts at that node's U.i. It stops at the first n0.t_2 found, following delegates
            // the same way the child walk does.
            var ancestor: i0.k_2? = node.a_3.t
            var layoutNode: e1.f0_2? = e1.j_2.p(node)
            var focusParent: i0.k_2? = null
            ancestors@ while (layoutNode != null) {
                if ((layoutNode.U.j.d and 0x400) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.c and 0x400) != 0) {
                            var current: i0.k_2? = ancestor
                            var branches: v.e_2? = null
                            while (current != null) {
                                if (current is n0.t_2) {
                                    focusParent = current
                                    break@ancestors
                                }
                                if ((current.c and 0x400) != 0 && current is y1.s_2) {
                                    var delegate: i0.k_2? = current.E
                                    var matches = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 0x400) != 0) {
                                            matches++
                                            if (matches == 1) {
                                                current = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = v.e_2(arrayOfNulls<i0.k_2>(16))
                                                }
                                                if (current != null) {
                                                    branches.b(current)
                                                    current = null
                                                }
                                                branches.b(delegate)
                                            }
                                        }
                                        delegate = delegate.u
                                    }
                                    if (matches == 1) {
                                        continue
                                    }
                                }
                                current = e1.j_2.e(branches)
                            }
                        }
                        ancestor = ancestor.t
                    }
                }
                layoutNode = layoutNode.r()
                val nodes = layoutNode?.U
                ancestor = if (nodes != null) nodes.i as e1.s1_2 else null
            }
            if (focusParent != null) {
                // found takes the predicate's answer for node itself, not for the ancestor that
                // was found.
                found = predicate.invoke(node) as Boolean
            }
        }
    }

    if (found) {
        return true
    }
    // Nothing matched: the owner's focus owner is required before clearing the search state.
    (e1.j_2.q(node) as f1.u_2).focusOwner as com.google.android.material.datepicker.d_2
    // o6.p_2.T(node) is called only when nothing matched; every match returns true before reaching
    // it.
    o6.p_2.T(node)
    return false
}

/**
 * Hours above 12 never query the provider and return AmPm.ND directly.
 */
fun queryAmPm(context: Context, title: String?, hour: Int, dayOfWeek: Int): AmPm {
    if (hour <= 12) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putInt("hour", hour)
        bundle.putInt("day_of_week", dayOfWeek)
        // Title, hour and day_of_week go to the provider in a bundle. A null reply, a missing
        // output_am_pm entry (where the !! throws NullPointerException) or a name that is not an
        // AmPm constant all end in AmPm.ND.
        val result = context.contentResolver.call(AmPmContract.CONTENT_URI, "am_pm", null, bundle)
        if (result != null) {
            val value = result.getString("output_am_pm")
            try {
                return AmPm.valueOf(value!!)
            } catch (e: IllegalArgumentException) {
            } catch (e: NullPointerException) {
            }
        }
    }
    return AmPm.ND
}

/**
 * Returns the bytes StatFs reports as available on external storage, or -1 when StatFs rejects the
 * path; unlike the used and total helpers, no rounding is applied.
 */
fun availableExternalStorageBytes(): Long {
    val path = Environment.getExternalStorageDirectory().path
    val statFs: StatFs
    try {
        statFs = StatFs(path)
    } catch (e: IllegalArgumentException) {
        Log.e("StorageUtils", "err", e)
        return -1L
    }
    return statFs.availableBytes
}

/**
 * Returns the object from the reflective getter only when its runtime class is named
 * android.app.WindowConfiguration. A missing method, a null result or any other class gives null.
 */
fun getWindowConfiguration(configuration: Configuration): Any? {
    val method = cl.d_2.Q(Configuration::class.java, "hidden_semGetWindowConfiguration")
    if (method != null) {
        val windowConfiguration = cl.d_2.a0(configuration, method)
        if (windowConfiguration != null &&
            windowConfiguration.javaClass.name == "android.app.WindowConfiguration"
        ) {
            return windowConfiguration
        }
    }
    return null
}

/** Returns the index of the size unit to show [bytes] in. */
fun getStorageUnitIndex(bytes: Long): Int {
    // Example: 999 gives 0, 500,000 gives 1, 5,000,000 gives 2, 2,000,000,000 gives 3 and
    // 2,000,000,000,000 gives 4. The thresholds are decimal steps of 1000.
    if (bytes != 0L) {
        if (bytes < 1000L) {
            return 0
        }
        if (bytes < 1000000L) {
            return 1
        }
        if (bytes >= 1000000000L) {
            if (bytes < 1000000000000L) {
                return 3
            }
            return 4
        }
    }
    return 2
}

/** Asks the quick-settings tile of the setting [key] to refresh its state, as the setting-state update does. */
fun updateWidget(context: Context, key: String) {
    app.format.GradientHelper.updateSettingState(context, key)
}
