/*
 * Collects static helpers behind a small abstract base class whose only state is its variant
 * number. They cover storage and memory size arithmetic, dashboard colors and drawables,
 * reflective lookups of hidden platform methods and fields, analytics setup, widget size
 * rendering, text-field icon tinting, and class-id builders. The analytics helpers share the
 * companion fields: setDefaultConfiguration fills configuration and configState and then calls
 * applyConfiguration. That call stores configBundle under the class lock.
 * enableUncaughtExceptionLogging needs a configuration and a configState other than 1, so it only
 * works after that setup. Memory figures pass through bytesToUnits and toBytes so that they match
 * the formatted values.
 */
package app.common

import a3.d_2
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.util.SizeF
import android.view.View
import android.view.translation.ViewTranslationResponse
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.appcompat.util.SeslMisc
import androidx.compose.runtime.p_2
import androidx.compose.runtime.v_2
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.g0_2
import app.glance.widget.b3_2
import app.glance.widget.c3_2
import app.glance.widget.e3_2
import app.glance.widget.f3_2
import app.glance.widget.g3_2
import app.glance.widget.h3
import app.glance.widget.i3_2
import app.glance.widget.l0_2
import app.glance.widget.o0_2
import app.glance.widget.p0_2
import co.a1
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.ram.model.holder.DeviceMemInfo
import dm.g_2
import dm.h
import dm.j0_2
import dm.m_2
import dm.q_2
import dm.x_2
import gm.z1_2
import gn.f1_2
import go.i_2
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.text.NumberFormat
import java.text.ParseException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.z_2
import l3.o_2
import l3.u_2
import mm.e_2
import app.util2.d0_2
import app.widget.util2.l_2
import app.monitor.f_2
import z2.n_2

/**
 * Base whose behavior branches on variant; callbacks default to doing nothing, so a subclass
 * overrides only the ones it needs.
 */
abstract class CommonUtils(@JvmField val variant: Int) {

    open fun onError(errorCode: Int, message: CharSequence) {}

    open fun onFailure() {}

    open fun onSuccess(result: l.m_2) {}

    /**
     * For variant 17 the hash comes from toString, so it stays consistent with the class-derived
     * text below; two instances of the same class with variant 17 hash alike.
     */
    override fun hashCode(): Int {
        return when (variant) {
            17 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Variant 17 describes itself by the name derived from its runtime class; the non-null
     * assertion throws if no name is found.
     */
    override fun toString(): String {
        return when (variant) {
            17 -> {
                val name = z_2.a.b(javaClass).k()
                name!!
            }
            else -> super.toString()
        }
    }

    /** Kinds that write bytes override this; the others write nothing. */
    open fun write(data: ByteArray, offset: Int, length: Int) {}

    companion object {

        /** Hands a batch of translation responses, keyed by virtual child id, to the view they were asked for. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyTranslations(target: translation.TranslationTarget, responses: android.util.LongSparseArray<*>) {
            target.onVirtualViewTranslationResponses(responses as android.util.LongSparseArray<android.view.translation.ViewTranslationResponse>)
        }

        /**
         * Set once by setDefaultConfiguration; applyConfiguration and
         * enableUncaughtExceptionLogging read it, and both bail out or log when it is still null.
         */
        @JvmField
        var configuration: d5.a_2? = null

        /**
         * Written only inside applyConfiguration's synchronized block, from the current
         * configuration.
         */
        @JvmField
        var configBundle: Bundle? = null

        /**
         * Holds the handler that was installed before enableUncaughtExceptionLogging replaced it,
         * and is passed on to the replacement.
         */
        @JvmField
        var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

        /**
         * Guards enableUncaughtExceptionLogging so that the handler is wrapped only once per
         * process.
         */
        @JvmField
        var uncaughtLoggingEnabled: Boolean = false

        // 1: not configured, 2: default configuration, 3: custom logging
        @JvmField
        var configState: Int = 1

        @JvmField
        var savedValue: Int = -1

        // The API level of the platform's log service that the analytics senders address; 0 until it is known.
        @JvmField
        var apiLevel: Int = 0

        /**
         * Buckets by powers of 1000: for example, 5000 gives 1, 2500000 gives 2 and 2000000000
         * gives 3; anything at or above 1E12 gives 4.
         */
        @JvmStatic
        fun sizeBucket(bytes: Long): Int {
            // Zero shares bucket 2 with the 1E06 to 1E09 range; units step by 1000.
            if (bytes == 0L) return 2
            if (bytes < 1000L) return 0
            if (bytes < 1000000L) return 1
            if (bytes < 1000000000L) return 2
            return if (bytes < 1000000000000L) {
                3
            } else 4
        }

        @JvmStatic
        fun getGreatGradientColors(context: Context): IntArray {
            return intArrayOf(
                context.getColor(R.color.dashboard_status_great_gradient_start_color),
                context.getColor(R.color.dashboard_status_great_gradient_end_color)
            )
        }

        @JvmStatic
        fun getIssuesGradientColors(context: Context): IntArray {
            return intArrayOf(
                context.getColor(R.color.dashboard_status_issues_found_gradient_start_color),
                context.getColor(R.color.dashboard_status_issues_found_gradient_end_color)
            )
        }

        /**
         * Only 0 and 10 pick the issue gradient and only 100 picks the great gradient; 90 and
         * every other value, such as 50, use the good gradient.
         */
        @JvmStatic
        fun getGradientDrawable(context: Context, batteryPercentage: Int): Drawable? {
            val drawableId: Int = when(batteryPercentage){
                0, 10 -> {
                    R.drawable.gradient_bg_issue_found
                }

                90 -> {
                    R.drawable.gradient_bg_good
                }

                100 -> {
                    R.drawable.gradient_bg_great
                }

                else -> {
                    R.drawable.gradient_bg_good
                }
            }
            return context.getDrawable(drawableId);
        }

        @JvmStatic
        fun getDataUsageText(context: Context, appData: Long): String {
            // The amount is multiplied by 1024 before formatting; a null or empty formatted result
            // falls through to the processing text below.
            val dataType: String? = j0_2.Q(context, appData * 1024L)
            val sb = StringBuilder()
            if (!TextUtils.isEmpty(dataType)) {
                sb.append(dataType)
            }
            if (sb.length == 0) {
                sb.append(context.getString(R.string.processing_sync_app_data))
            }
            return sb.toString()
        }

        /**
         * Subtracts the free bytes on external storage from getTotalStorage, which is rounded up.
         * The result is therefore the rounded capacity minus free space, and -1 when StatFs cannot
         * open the path.
         */
        @JvmStatic
        fun getUsedStorage(): Long {
            val statFs: StatFs? = try {
                StatFs(Environment.getExternalStorageDirectory().path)
            } catch (e10: IllegalArgumentException) {
                Log.e("StorageUtils", "err", e10)
                null
            }
            if (statFs == null) {
                return -1L
            }
            return getTotalStorage() - statFs.availableBytes
        }

        /**
         * Returns a font only when the system setting exists, is non-empty and the theme is light;
         * a file that cannot be loaded is logged and gives null.
         */
        @JvmStatic
        fun getThemeFont(context: Context): Typeface? {
            val themeFontValue = Settings.System.getString(context.contentResolver, "theme_font_clock")
            if (themeFontValue != null) {
                try {
                    // Only used when the theme font is set and the current theme is light
                    if (!TextUtils.isEmpty(themeFontValue) && SeslMisc.isLightTheme(context)) {
                        return Typeface.createFromFile(themeFontValue)
                    }
                } catch (e: Exception) {
                    Log.e(
                        "SeslPickerBasicUtils",
                        "Open Theme Font not found"
                    )
                }
            }
            return null
        }

        /**
         * Looks the lookup method up reflectively; a missing method or any non-String result,
         * including null, yields null.
         */
        @JvmStatic
        fun getFloatingFeatureString(key: String?): String? {
            var invoke: Any? = null
            val findMethod: Method? = f_2.L(
                "com.samsung.sesl.feature.SemFloatingFeature",
                "hidden_getString",
                String::class.java,
                String::class.java
            )
            if (findMethod != null) {
                invoke = f_2.b0(null, findMethod, key, null)
            }
            return if (invoke is String) {
                invoke
            } else {
                null
            }
        }

        /**
         * A reflection failure returns an empty string, while a successful call may still give
         * null, so callers check emptiness with TextUtils.isEmpty, which handles both.
         */
        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            return try {
                Class.forName("android.os.SystemProperties").getMethod(
                    "get",
                    String::class.java
                ).invoke(
                    null,
                    key
                ) as String?
            } catch (e: Exception) {
                d0_2.K("failed to get system properties : $key, error : ${e.message}")
                ""
            }
        }

        /**
         * Adds external storage capacity to the system partition's capacity, then rounds up. For
         * example, 100E9 bytes steps through 4E9, 8E9, 16E9, 32E9 and 64E9 and returns 128E9. A
         * StatFs failure on the system path returns -1 before any rounding.
         */
        @JvmStatic
        fun getTotalStorage(): Long {
            var fs: StatFs? = null
            val exStoragePath = Environment.getExternalStorageDirectory().absolutePath
            val exTotalStorage = File(exStoragePath).totalSpace // Total Space External Storage

            val systemPath: String = Environment.getRootDirectory().path
            var systemTotalStorage: Long = 0 // Total Space System partition

            try {
                fs = StatFs(systemPath)
                systemTotalStorage = fs.totalBytes // Total Space System partition
            } catch (e: IllegalArgumentException) {
                Log.e("StorageUtils", "err", e)
                return -1L
            }
            val totalSpacePredefined = exTotalStorage + systemTotalStorage
            // Round up to the next power-of-two number of gigabytes, starting at 4 GB
            var exponent: Int = 2
            while (true) {
                val step = 1000000000L * (Math.pow(2.0, exponent.toDouble())).toLong()
                if (totalSpacePredefined <= step) return step
                exponent++
            }
        }

        /**
         * When the threshold check is false, the holder's own used figure is returned unchanged.
         */
        @JvmStatic
        fun getCalculatedMemory(memInfo: DeviceMemInfo): Long {
            // Above this threshold the value is the total minus the available and the reserved
            // memory. Each is first rounded through bytesToUnits, and the result is converted back
            // with toBytes, so it matches the formatted figures. max(0.0, …) keeps the result from
            // going negative.
            return if (qe.a_2.b() > 140000) {
                val cached = bytesToUnits(memInfo.availableMemory)
                val buffers = bytesToUnits(memInfo.reservedMemory)
                toBytes(Math.max(0.0, bytesToUnits(memInfo.totalMemory) - cached - buffers))
            } else {
                memInfo.usedMemory
            }
        }

        /**
         * Appends a height element of the given size to the modifier chain; fixedSize and
         * createHeightModifier build on this.
         */
        @JvmStatic
        fun applyHeight(
            modifier: n_2,
            height: Float
        ): n_2 = modifier.d(o_2(t3.b_2(height)))

        /** fillMaxWidth: the element takes the whole width of its parent. */
        @JvmStatic
        fun withWidthFill(modifier: n_2): n_2 = modifier.d(u_2(t3.d_2.a))

        /** fillMaxSize: the element takes the whole width and height of its parent. */
        @JvmStatic
        fun fillMaxSize(modifier: n_2): n_2 = modifier.d(u_2(t3.d_2.a)).d(o_2(t3.d_2.a))

        /** A height of [height] dp. */
        @JvmStatic
        fun createHeightModifier(height: Float): n_2 = applyHeight(z2.l_2.a, height)

        /**
         * First tries a hidden per-package method found by name and called with the category
         * filter and the package. If that lookup fails, throws or returns an empty list, it falls
         * back to any one-parameter getInstalledProviders. The fallback is given only the filter,
         * not the package name. Errors are logged and leave the list empty.
         */
        @JvmStatic
        fun getInstalledProvidersForPackage(
            appWidgetMgr: AppWidgetManager,
            packageName: String
        ): List<AppWidgetProviderInfo> {
            Log.d(
                "GWT:" + "AppWidgetManager",
                "[,common-1.1.4] installedAllProviders $packageName"
            )
            val categoryFilter: Int = 8705
            var providerInfo: List<AppWidgetProviderInfo> = emptyList()
            try {
                // isAccessible is set on every declared method the search visits, not only on the
                // match.
                val method = appWidgetMgr::class.java.declaredMethods.firstOrNull {
                    it.apply { isAccessible = true }.name == "hidden_semGetInstalledProvidersForPackage"
                }
                if (method != null) {
                    @Suppress("UNCHECKED_CAST")
                    providerInfo =
                        method.invoke(appWidgetMgr, categoryFilter, packageName) as List<AppWidgetProviderInfo>
                }
            } catch (e: Exception) {
                Log.e(
                    "GWT:" + "AppWidgetManager",
                    "[,common-1.1.4] getInstalledProvidersForPackage $e"
                )
            }
            if (providerInfo.isEmpty()) {
                Log.d(
                    "GWT:" + "AppWidgetManager",
                    "[,common-1.1.4] no getInstalledProvidersForPackage method"
                )
                try {
                    // The loop does not stop at a match, so if several one-parameter overloads
                    // share the name, the last one invoked supplies the list.
                    for (method in appWidgetMgr::class.java.declaredMethods) {
                        method.isAccessible = true
                        if (method.name == "getInstalledProviders" && method.parameterCount == 1) {
                            @Suppress("UNCHECKED_CAST")
                            providerInfo = method.invoke(appWidgetMgr, categoryFilter) as List<AppWidgetProviderInfo>
                        }
                    }
                } catch (e: Exception) {
                    Log.e(
                        "GWT:" + "AppWidgetManager",
                        "[,common-1.1.4] ex=$e"
                    )
                }
            }
            return providerInfo
        }

        /**
         * Each branch checks the JVM members behind the callable. Because the comparisons are
         * written as == false, a member that cannot be resolved (null) does not fail the check;
         * only a resolved member whose isAccessible is false makes the result false. Kinds not
         * listed throw UnsupportedOperationException.
         */
        @JvmStatic
        fun isCallableAccessible(callable: dm.c_2): Boolean {
            when (callable) {
                is m_2 -> {
                    if (jk.b_2.y(callable)?.isAccessible == false) {
                        // Backing field is inaccessible
                        return false
                    }

                    if (jk.b_2.z(callable.b())?.isAccessible == false) {
                        // Getter method is inaccessible
                        return false
                    }

                    if (jk.b_2.z(callable.c())?.isAccessible == false) {
                        // Setter method is inaccessible
                        return false
                    }
                }

                is x_2 -> {
                    if (jk.b_2.y(callable)?.isAccessible == false) {
                        // Backing field is inaccessible
                        return false
                    }
                    if (jk.b_2.z(callable.b())?.isAccessible == false) {
                        // Getter method is inaccessible
                        return false
                    }
                }

                is q_2 -> {
                    if (jk.b_2.y(callable.a())?.isAccessible == false) {
                        // Backing field of the owning property is inaccessible
                        return false
                    }

                    if (jk.b_2.z(callable as g_2)?.isAccessible == false) {
                        // Accessor method is inaccessible
                        return false
                    }
                }

                is h -> {
                    if (jk.b_2.y(callable.a())?.isAccessible == false) {
                        // Backing field of the owning property is inaccessible
                        return false
                    }

                    if (jk.b_2.z(callable as g_2)?.isAccessible == false) {
                        // Accessor method is inaccessible
                        return false
                    }
                }

                is g_2 -> {
                    if (jk.b_2.z(callable)?.isAccessible == false) {
                        // Function is JVM method and it's inaccessible.
                        return false
                    }

                    val impl = z1_2.a(callable)
                    val callerMember = impl?.n()?.b()

                    if ((callerMember as? AccessibleObject)?.isAccessible == false) {
                        // Caller member is inaccessible
                        return false
                    }

                    val constructorMember = z1_2.a(callable)?.f()?.b()

                    if ((constructorMember as? Constructor<*>)?.isAccessible == false) {
                        // Constructor is inaccessible
                        return false
                    }
                }

                else -> {
                    throw UnsupportedOperationException("Unknown callable: $callable (${callable::class.java})")
                }
            }
            return true
        }

        /**
         * Missing preferences read as 0 or 1, so a fresh install passes a reset date of 0 to the
         * check. When the check holds, the reset time is set to now and both usage counters are
         * zeroed before the policy check runs.
         */
        @JvmStatic
        fun checkQuotaAndPolicy(context: Context): Boolean {
            // reset quota
            val prefs: SharedPreferences = na.a_2.u(context)
            if (l_2.g(1, prefs.getLong("quota_reset_date", 0))) {
                prefs.edit()
                    .putLong("quota_reset_date", System.currentTimeMillis())
                    .putInt("data_used", 0)
                    .putInt("wifi_used", 0)
                    .apply()
            }
            return l_2.g(
                prefs.getInt("rint", 1), prefs.getLong("policy_received_date", 0)
            )
        }

        /**
         * Checks run in a fixed order, and the first failure logs its reason and returns false. An
         * agreement type must be exactly D or S. A D agreement is rejected when a device id is
         * present. buildServiceBundle always writes an empty device id, so its bundles pass that
         * last test.
         */
        @JvmStatic
        fun validateConfiguration(sb: Bundle): Boolean {
            if (sb.getString("serviceId", "").isEmpty()) {
                jk.b_2.c0("Service ID has to be set")
                return false
            }

            if (sb.getString("serviceVersion", "").isEmpty()) {
                jk.b_2.c0("No service version")
                return false
            }

            if (sb.getString("sdkVersion", "").isEmpty()) {
                jk.b_2.c0("No SDK version")
                return false
            }

            if (sb.getString("sdkType", "").isEmpty()) {
                jk.b_2.c0("No SDK type")
                return false
            }

            if (sb.getString("serviceAgreeType", "").isEmpty()) {
                jk.b_2.c0("You have to agree to terms and conditions")
                return false
            }

            val agType = sb.getString("serviceAgreeType", "")

            jk.b_2.D("Agreement value: $agType")

            if ("D" != agType && "S" != agType) {
                jk.b_2.c0("Undefined agreement: $agType")
                return false
            }

            if ("D" == agType && !sb.getString("deviceId", "").isEmpty()) {
                jk.b_2.c0("You can't use setDeviceId API if you used setAgree as Diagnostic agreement")
                return false
            }

            return true
        }

        /**
         * Copies the configuration into the keys that validateConfiguration checks. The agreement
         * comes from the territory object when the context check returns 1, and from
         * configuration.e otherwise. Device and tracking ids are always empty, and wifiOnly is
         * always true.
         */
        @JvmStatic
        fun buildServiceBundle(configuration: d5.a_2): Bundle {
            val bundle = Bundle()
            bundle.putString("serviceId", configuration.a as String?)
            val context = configuration.c as Context
            bundle.putString("serviceVersion", a.a_2.J(context))
            val agreeType: String? = if (gl.a_2.a(context) == 1) {
                (configuration.f as a_2).b
            } else configuration.e as String?
            bundle.putString("serviceAgreeType", agreeType)
            bundle.putString("deviceId", "")

            bundle.putString("trackingId", "")

            val arg: String = try {
                605083.toString()
            } catch (e: Exception) {
                ""
            }
            bundle.putString("sdkVersion", arg)
            bundle.putString("sdkType", "S")
            // package name
            bundle.putString(
                "pkgName",
                context.packageName
            )
            // wifi only
            bundle.putBoolean("wifiOnly", true)
            jk.b_2.D("generated SR object")
            return bundle
        }

        /**
         * Each pair's a becomes a key mapped to true; a repeated key keeps a single entry.
         */
        @JvmStatic
        fun buildMapOfPairs(vararg pairs: d_2): a3.f_2 {
            val map = mutableMapOf(*pairs.map { it.a to true }.toTypedArray())
            return a3.f_2(map)
        }

        /**
         * Fails fast unless the coroutine context carries the receiver element. The Nothing return
         * type means control never comes back normally from the receiver call.
         */
        @JvmStatic
        suspend fun provideContent(content: b0.f_2): Nothing {
            val contentReceiver = coroutineContext[o0_2]
                as p0_2?
                ?: throw IllegalStateException(
                    "provideContent requires a ContentReceiver and should only be called " +
                            "from GlanceAppWidget.provideGlance"
                )
            contentReceiver.x(content)
        }

        /**
         * Runs only when there is a drawable and a stateful color list. Otherwise the button keeps
         * its current tint.
         */
        @JvmStatic
        fun TextInputLayout.applyTintToButton(
            button: CheckableImageButton,
            colorStateList: ColorStateList?,
        ) {
            val drawable = button.drawable
            if (button.drawable != null && colorStateList != null && colorStateList.isStateful) {
                // Generate a ColorStateList for the current states to use to retint the endIconDrawable
                val drawableState = drawableState
                val buttonDrawableState = button.drawableState
                // The merged array lists the layout's states first and then the button's, so one
                // color lookup sees both sets of states.
                val mergedState = IntArray(drawableState.size + buttonDrawableState.size)
                System.arraycopy(drawableState, 0, mergedState, 0, drawableState.size)
                System.arraycopy(
                    buttonDrawableState,
                    0,
                    mergedState,
                    drawableState.size,
                    buttonDrawableState.size
                )

                // Retint the endIconDrawable based on the current state of the button
                val colorForState = colorStateList.getColorForState(mergedState, colorStateList.defaultColor)
                // mutate keeps the new tint from reaching other users of the same drawable state.
                val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
                wrappedDrawable.setTintList(ColorStateList.valueOf(colorForState))
                button.setImageDrawable(wrappedDrawable)
            }
        }

        /**
         * configuration!! throws when setup has not run. That exception, like any other, is caught
         * and only logged, leaving configBundle unchanged.
         */
        @JvmStatic
        fun applyConfiguration() {
            try {
                synchronized(CommonUtils::class.java) {
                    configBundle = buildServiceBundle(configuration!!)
                    ua.a_2.G()
                    ua.a_2.E(fl.a_2(configuration, configBundle))
                }
            } catch (e: Exception) {
                jk.b_2.s("failed to setConfiguration$e")
            }
        }

        /** Loads the binary size units before a byte count is converted with them. */
        @JvmStatic
        fun ensureInitialized() {
            reading.BinaryUnits.INSTANCE.byteUnitBase
        }

        /**
         * Clears the half-open range from fromIndex up to but excluding toIndex; an empty or
         * reversed range changes nothing.
         */
        @JvmStatic
        fun fillNulls(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Returns without configuring if custom logging holds configState 3, if a configuration
         * already exists, or if the diagnostic agent package is absent or reports version 0.
         * Otherwise it builds a diagnostic-agreement configuration, marks state 2 and applies it.
         */
        @JvmStatic
        fun setDefaultConfiguration(context: Context) {
            jk.b_2.E(context, "SERVICE_ID_PLACEHOLDER")
            if (configState == 3) {
                jk.b_2.c0("setDefaultConfiguration can't be used because CustomLogging is using")
                return
            }
            if (configuration != null) {
                jk.b_2.c0("setDefaultConfiguration is already set")
                return
            }

            var dmaVer: Int
            try {
                dmaVer = context.packageManager.getPackageInfo("com.sec.android.diagmonagent", 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                jk.b_2.s("DMA Client is not exist")
                dmaVer = 0
            }
            if (dmaVer == 0) {
                Log.w(gl.a_2.a_3, "It is not supported : NO_DMA")
                return
            }

            val config: d5.a_2 = d5.a_2()
            config.a = ("")
            config.d = ("")
            config.e = ("")
            config.c = context
            config.b = (false)
            config.d = a.a_2.J(context)

            // The territory object is created only on this branch, and the later cast at the
            // second identical check relies on the same result from gl.a_2.a(context).
            if (gl.a_2.a(context) == 1) {
                val territory = a_2()
                territory.a = false
                territory.b = ""
                config.f = territory
            }
            config.a = ("SERVICE_ID_PLACEHOLDER")
            config.e = ("D") // Diagnostic agreement by default

            // With the default agreement D, the territory branch stores D and marks it valid; an S
            // agreement would be stored as Y, and any other non-empty value is marked invalid.
            if (gl.a_2.a(context) == 1) {
                val newTerritory: a_2 = config.f as a_2
                val agreement = config.e as String
                newTerritory.b = agreement
                if ("S" == agreement) {
                    newTerritory.b = "Y" // Set Y for TERRITORY
                }
                if (!newTerritory.b.isEmpty()) {
                    // if Y or D is not set, print warning
                    if (!("Y" == newTerritory.b || "D" == newTerritory.b)) {
                        Log.w(
                            gl.a_2.a_3,
                            "Wrong agreement : $agreement"
                        )
                        newTerritory.a = (false)
                    } else {
                        // Agreement value is set and valid
                        newTerritory.a = (true)
                    }
                } else {
                    Log.w(
                        gl.a_2.a_3,
                        "Empty agreement"
                    )
                    newTerritory.a = (false)
                }
            } else {
                // Outside the territory branch, validity is recorded in config.b: true for D or S
                // and false otherwise.
                if ("D" != config.e as String && "S" != config.e as String) {
                    config.b = (false)
                } else {
                    config.b = (true)
                }
            }

            // Set default configuration
            configuration = config

            // set state
            configState = 2

            jk.b_2.r("setConfiguration type : DEFAULT")
            applyConfiguration()
        }

        /**
         * Chooses the sizes to render from sizeMode. For h3 the only size is minSize. For f3_2 it
         * uses the host's appWidgetSizes, then the min and max dimensions, then the remembered
         * fallback. For g3_2 it uses the mode's own collection. Any other mode throws. Duplicate
         * sizes are dropped, each size is rendered once through sizeBox, and the wall-clock time
         * of each render is logged.
         */
        @JvmStatic
        fun forEachSize(changed: Int, minSize: Long, composer: v_2, sizeMode: i3_2, content: xl.n_2) {
            composer.Y(1526030150)
            val dirty = changed or (if (composer.f(sizeMode)) 4 else 2) or
                    (if (composer.e(minSize)) 32 else 16) or (if (composer.g(content)) 256 else 128)
            if ((dirty and 0x2db) == 146 && composer.z()) {
                composer.Q()
            } else {
                val sizes: Collection<v1.g_2>
                if (sizeMode is h3) {
                    composer.X(1209070073)
                    composer.p(false)
                    sizes = listOf(v1.g_2(minSize))
                } else if (sizeMode is f3_2) {
                    composer.X(1209070138)
                    composer.X(1209070190)
                    val options = composer.i(l0_2.a) as Bundle
                    composer.X(-272429560)
                    // The fallback provider is rebuilt only when minSize differs from the value
                    // remembered last time, so it stays current without being recreated on every
                    // pass.
                    val minSizeChanged = composer.e(minSize)
                    var remembered = composer.K()
                    if (minSizeChanged || remembered === p_2.a) {
                        remembered = c3_2(minSize)
                        composer.f0(remembered)
                    }
                    val minSizeProvider = remembered as xl.a_2
                    composer.p(false)
                    val sizeList = options.getParcelableArrayList<SizeF>("appWidgetSizes")
                    sizes = if (sizeList != null && !sizeList.isEmpty()) {
                        sizeList.map { v1.g_2(l_2.b(it.width, it.height)) }
                    } else {
                        val minHeight = options.getInt("appWidgetMinHeight", 0)
                        val maxHeight = options.getInt("appWidgetMaxHeight", 0)
                        val minWidth = options.getInt("appWidgetMinWidth", 0)
                        val maxWidth = options.getInt("appWidgetMaxWidth", 0)
                        // All four bounds must be non-zero; a single missing value drops to the
                        // fallback size.
                        if (minHeight != 0 && maxHeight != 0 && minWidth != 0 && maxWidth != 0) {
                            // Landscape and portrait sizes
                            listOf(
                                v1.g_2(l_2.b(minWidth.toFloat(), maxHeight.toFloat())),
                                v1.g_2(l_2.b(maxWidth.toFloat(), minHeight.toFloat()))
                            )
                        } else {
                            listOf(minSizeProvider.invoke() as v1.g_2)
                        }
                    }
                    composer.p(false)
                    composer.p(false)
                } else {
                    if (sizeMode !is g3_2) {
                        composer.X(1209066450)
                        composer.p(false)
                        throw g0_2(0)
                    }
                    composer.X(1209070516)
                    @Suppress("UNCHECKED_CAST")
                    sizes = sizeMode.a as Collection<v1.g_2>
                    composer.p(false)
                }
                val timings = ArrayList<String>()
                val elapsedTimes = ArrayList<Long>()
                composer.X(1209071238)
                // distinct means that, for example, two identical entries in appWidgetSizes cost
                // one render and count once in the timings.
                sizes.distinct().map { size ->
                    val packedSize = size.a
                    val start = System.currentTimeMillis()
                    sizeBox((dirty shl 3 and 0x70) or (dirty and 0x380), packedSize, composer, sizeMode, content)
                    val elapsed = System.currentTimeMillis() - start
                    elapsedTimes.add(elapsed)
                    val dimensions = "${nl.a_2.S(v1.g_2.c(packedSize))}x${nl.a_2.S(v1.g_2.b(packedSize))}"
                    timings.add("$dimensions ${elapsed}ms")
                    elapsed
                }
                composer.p(false)
                val totalElapsed = elapsedTimes.sum()
                // The widget id is the text after the first equals sign of the local's string
                // form; any failure, including a null local, labels the log as preview.
                val widgetId = runCatching {
                    composer.i(z2.h.d)!!.toString().substringAfter("=")
                }.getOrDefault("preview")
                val message = "provideGlance-$widgetId size:${sizes.size} elapsed:${totalElapsed}ms $timings"
                // Totals above 200 ms are logged as a warning, while smaller totals are logged at
                // info level.
                if (totalElapsed > 200L) {
                    Log.w("GWT:" + "SizeBox", na.a_2.a_3 + " " + "$message : Needs optimization (Target: < 100ms)")
                } else {
                    Log.i("GWT:" + "SizeBox", na.a_2.a_3 + " " + message)
                }
            }
            composer.r()?.d = b3_2(changed, minSize, sizeMode, content)
        }

        /**
         * The button becomes focusable when it has either kind of listener, but it is clickable
         * and pressable only with a click listener. Accessibility importance follows the same
         * either-kind rule. The long-click listener itself is not attached here.
         */
        @JvmStatic
        fun setIconClickable(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val hasOnClickListeners = button.hasOnClickListeners()
            val hasOnLongClickListener = listener != null
            val clickable = hasOnClickListeners || hasOnLongClickListener
            button.setFocusable(clickable)
            button.setClickable(hasOnClickListeners)
            button.setPressable(hasOnClickListeners)
            button.setLongClickable(hasOnLongClickListener)
            button.importantForAccessibility =
                if (clickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        /**
         * Renders content once for a single size by providing that size value to the content
         * lambda below.
         */
        @JvmStatic
        fun sizeBox(changed: Int, minSize: Long, composer: v_2, sizeMode: i3_2, content: xl.n_2) {
            composer.Y(-53921383)
            var dirty = (if (composer.e(minSize)) 4 else 2) or changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.f(sizeMode)) 32 else 16)
            }
            dirty = dirty or (if (composer.g(content)) 256 else 128)
            if ((dirty and 0x2db) == 146 && composer.z()) {
                composer.Q()
            } else {
                androidx.compose.runtime.m_2.a(
                    z2.h.a.a(v1.g_2(minSize)),
                    b0.g_2.b(composer, -1209815847, b3_2(content, minSize, sizeMode)),
                    composer,
                    56
                )
            }
            composer.r()?.d = e3_2(changed, minSize, sizeMode, content)
        }

        /**
         * Uses the mapped class id's name when a mapping exists, otherwise the descriptor-based
         * name, and joins it to jvmDescriptor with a dot.
         */
        @JvmStatic
        fun internalNameOf(classDescriptor: e_2, jvmDescriptor: String): String {
            val classId = lm.d_2.f(sn.d_2.g(classDescriptor).a)
            val internalName: String = if (classId != null) {
                tn.b_2.e(classId)
            } else {
                f_2.t(classDescriptor, en.f_2.d)
            }
            return "$internalName.$jvmDescriptor"
        }

        /**
         * Builds a class id in the package held by ln.h.a_3 with the given short name;
         * secondaryClassId and tertiaryClassId do the same with ln.h.b and ln.h.c.
         */
        @JvmStatic
        fun primaryClassId(name: String): ln.b_2 {
            return ln.b_2(ln.h.a_3, ln.e_2.e(name))
        }

        /**
         * Applies the same value as both width and height, giving a square element.
         */
        @JvmStatic
        fun fixedSize(size: Float): n_2 {
            return applyHeight(fixedWidth(size), size)
        }

        /**
         * Measures how many bytes the views occupy once written to a fresh parcel. The parcel is
         * recycled even when writing throws, and any failure yields 0, so a 0 result does not tell
         * an empty write from an error.
         */
        @JvmStatic
        fun parcelSize(views: RemoteViews): Int {
            return runCatching {
                val parcel = Parcel.obtain()
                try {
                    views.writeToParcel(parcel, 0)
                    parcel.dataSize()
                } finally {
                    parcel.recycle()
                }
            }.getOrDefault(0)
        }

        @JvmStatic
        fun getStackTraceString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            // Flushing before reading ensures that buffered text from printStackTrace reaches the
            // string writer.
            printWriter.flush()
            return stringWriter.toString()
        }

        @JvmStatic
        fun tertiaryClassId(name: String): ln.b_2 {
            return ln.b_2(ln.h.c, ln.e_2.e(name))
        }

        /**
         * Collects request parameters and submits the work through ua.a_2.E. Carrier and region
         * entries are added only when non-empty. The same timestamp string goes into ts and into
         * the input of hc, so the two stay paired.
         */
        @JvmStatic
        fun buildPolicyClient(
            context: Context,
            ids: dk.a_2,
            executor: ua.a_2,
            deviceInfo: gk.a_2,
            callback: ed.h
        ) {
            d0_2.g("Build policy client, trid: " + ids.a.substring(0, 7) + ", uv: " + ids.c)
            val preferences = na.a_2.u(context)
            val params = HashMap<String, String?>()
            params["pkn"] = context.packageName
            params["dm"] = deviceInfo.d as String?
            if (!TextUtils.isEmpty(deviceInfo.u as String?)) {
                params["mcc"] = deviceInfo.u as String?
            }
            if (!TextUtils.isEmpty(deviceInfo.v as String?)) {
                params["mnc"] = deviceInfo.v as String?
            }
            params["uv"] = ids.c
            params["sv"] = "6.05.083"
            params["tid"] = ids.a
            val timestamp = System.currentTimeMillis().toString()
            params["ts"] = timestamp
            params["hc"] = nm.h.P(ids.a + timestamp + qk.a_2.a)
            val salesCode = getSystemProperty("ro.csc.sales_code")
            if (!TextUtils.isEmpty(salesCode)) {
                params["csc"] = salesCode
            }
            val countryCode = getSystemProperty("ro.csc.countryiso_code")
            if (!TextUtils.isEmpty(countryCode)) {
                params["cc"] = countryCode
            }
            ua.a_2.E(ff.a_2(params, preferences, callback))
        }

        /**
         * Swaps keys and values in place, keeping the same map instance. If two keys share a
         * value, the later entry wins, so {a=1, b=1} becomes {1=b}. Order follows the original
         * entry order.
         */
        @JvmStatic
        fun reverseMap(map: LinkedHashMap<*, *>) {
            val reversed = map.entries.associate { it.value to it.key }
            @Suppress("UNCHECKED_CAST")
            val target = map as LinkedHashMap<Any?, Any?>
            target.clear()
            target.putAll(reversed)
        }

        /**
         * Network type 1 adds to the Wi-Fi counter and 0 adds to the data counter; any other type
         * records nothing.
         */
        @JvmStatic
        fun addDataUsage(context: Context, networkType: Int, amount: Int) {
            val preferences = na.a_2.u(context)
            if (networkType == 1) {
                val used = preferences.getInt("wifi_used", 0)
                preferences.edit().putInt("wifi_used", used + amount).apply()
                return
            }
            if (networkType == 0) {
                val used = na.a_2.u(context).getInt("data_used", 0)
                preferences.edit().putInt("data_used", used + amount).apply()
            }
        }

        /**
         * Appends the base class id's short name to the given name and places the result in the
         * base's package.
         */
        @JvmStatic
        fun suffixedClassId(name: ln.e_2): ln.b_2 {
            val base = ln.h.k
            return ln.b_2(base.a_3, ln.e_2.e(name.c() + base.f().c()))
        }

        @JvmStatic
        fun fixedWidth(width: Float): n_2 {
            return u_2(t3.b_2(width))
        }

        @JvmStatic
        fun secondaryClassId(name: String): ln.b_2 {
            return ln.b_2(ln.h.b, ln.e_2.e(name))
        }

        /**
         * Uses t3.e_2.a for both height and width, while the full-size helpers use t3.d_2.a.
         */
        @JvmStatic
        fun expandedSize(modifier: n_2): n_2 {
            val dimension = t3.e_2.a
            return modifier.d(o_2(dimension)).d(u_2(dimension))
        }

        /**
         * Prints length elements starting at offset, for example "[a, b]" for two elements. An
         * element that is the collection itself prints as a marker, so printing never recurses
         * into itself. The buffer is sized for about three characters per element plus brackets.
         */
        @JvmStatic
        fun contentToString(array: Array<Any?>, offset: Int, length: Int, collection: ll.g_2): String {
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                if (element === collection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        /**
         * Places the result in the ln.h.a_3 package with U prefixed to the short name string of
         * classId.f(), so a short name X becomes UX.
         */
        @JvmStatic
        fun unsignedClassId(classId: ln.b_2): ln.b_2 {
            return ln.b_2(ln.h.a_3, ln.e_2.e("U" + classId.f().c()))
        }

        /**
         * Adding a throwable to itself is skipped, since Throwable.addSuppressed rejects
         * self-suppression. When the version is unknown or at least 19 the direct call is used;
         * otherwise the reflective handle is used only if it exists.
         */
        @JvmStatic
        fun addSuppressedSafely(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                val version = tl.a_2.a
                if (version == null || version >= 19) {
                    throwable.addSuppressed(exception)
                    return
                }
                // Older runtimes: call addSuppressed through reflection
                sl.a_2.a?.invoke(throwable, exception)
            }
        }

        /**
         * Always tints a wrapped, mutated copy. A stateful list is reduced to the single color for
         * the merged layout and button states, while a non-stateful or null list is applied as it
         * is. The image is replaced only when wrapping produced a different object.
         */
        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            colorStateList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ) {
            var drawable = button.drawable
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable).mutate()
                if (colorStateList != null && colorStateList.isStateful) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val mergedState = layoutState.copyOf(layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, layoutState.size, buttonState.size)
                    drawable.setTintList(
                        ColorStateList.valueOf(colorStateList.getColorForState(mergedState, colorStateList.defaultColor))
                    )
                } else {
                    drawable.setTintList(colorStateList)
                }
                if (tintMode != null) {
                    drawable.setTintMode(tintMode)
                }
            }
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * Index 4 and any value outside the listed cases fall back to CENTER.
         */
        @JvmStatic
        fun scaleTypeFromIndex(index: Int): ImageView.ScaleType {
            return when (index) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * Only ordinals 0 to 2 are mapped; any other ordinal throws.
         */
        @JvmStatic
        fun toVariance(variance: a1): i_2 {
            return when (variance.ordinal) {
                0 -> i_2.INV
                1 -> i_2.IN
                2 -> i_2.OUT
                else -> throw g0_2(0)
            }
        }

        /**
         * An empty table returns the shared empty instance instead of allocating a new one.
         */
        @JvmStatic
        fun createRequirementTable(table: f1_2): `in`.h {
            if (table.b.size == 0) {
                return `in`.h.a
            }
            return `in`.h(table.b)
        }

        /**
         * For each response key, follows the chain from text value to node, semantics action and
         * callback. Any null along the way skips that key, and each found callback receives the
         * translated text. The callback's result is discarded. Keys are narrowed to Int to look up
         * nodes.
         */
        @JvmStatic
        fun applyTranslationResponses(
            translationManager: k0.d_2,
            responses: LongSparseArray<ViewTranslationResponse>
        ) {
            val size = responses.size()
            for (index in 0 until size) {
                val key = responses.keyAt(index)
                val response = responses.get(key) ?: continue
                val value = response.getValue("android:text") ?: continue
                val text = value.text ?: continue
                val node = translationManager.g().b(key.toInt()) as l1.p_2? ?: continue
                val semanticsNode = node.a ?: continue
                val action = semanticsNode.d.a.g(l1.i_2.k) as l1.a_2? ?: continue
                val callback = action.b as xl.k_2? ?: continue
                callback.invoke(o1.c_2(text.toString())) as Boolean?
            }
        }

        /**
         * Exits early when no configuration exists, when configState is still 1, or when logging
         * is already on. Otherwise it records the current default handler and installs a new
         * handler built from that handler and the configuration. Exceptions are logged, not
         * rethrown.
         */
        @JvmStatic
        fun enableUncaughtExceptionLogging(context: Context) {
            try {
                val current = configuration
                if (current == null) {
                    Log.w(gl.a_2.a_3, "UncaughtExceptionLogging can't be enabled because Configuration is null")
                    return
                }
                jk.b_2.E(current.c as Context?, current.a as String?)
                if (configState == 1) {
                    jk.b_2.c0("You first have to call configuration method")
                    return
                }
                if (uncaughtLoggingEnabled) {
                    jk.b_2.c0("UncaughtExceptionLogging is already enabled")
                    return
                }
                uncaughtLoggingEnabled = true
                defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(b_2(context, defaultExceptionHandler, configuration))
            } catch (e: Exception) {
                jk.b_2.s("failed to enableUncaughtExceptionLogging$e")
            }
        }

        @JvmStatic
        fun fullHeight(modifier: n_2): n_2 {
            return modifier.d(o_2(t3.d_2.a))
        }

        /**
         * Applies fullWidth and then fullHeight, giving the same chain order as fillMaxSize.
         */
        @JvmStatic
        fun fullSize(modifier: n_2): n_2 {
            return fullHeight(fullWidth(modifier))
        }

        @JvmStatic
        fun fullWidth(modifier: n_2): n_2 {
            return modifier.d(u_2(t3.d_2.a))
        }

        /**
         * Hours above 12 return ND without querying. A null reply, a missing output value or a
         * name that is not a constant of ca.b_2 also gives ND; for example, hour 15 gives ND.
         */
        @JvmStatic
        fun queryAmPm(context: Context, title: String?, hour: Int, dayOfWeek: Int): ca.b_2 {
            if (hour <= 12) {
                val extras = Bundle()
                extras.putString("title", title)
                extras.putInt("hour", hour)
                extras.putInt("day_of_week", dayOfWeek)
                val result = context.contentResolver.call(ca.c_2.a, "am_pm", null, extras)
                if (result != null) {
                    val output = result.getString("output_am_pm")
                    try {
                        return ca.b_2.valueOf(output!!)
                    } catch (e: IllegalArgumentException) {
                    } catch (e: NullPointerException) {
                    }
                }
            }
            return ca.b_2.ND
        }

        /**
         * Returns free bytes on external storage, or -1 when StatFs cannot open the path.
         */
        @JvmStatic
        fun getAvailableStorage(): Long {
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

        // Converts a decimal-unit amount to binary units
        @JvmStatic
        fun toBytes(value: Double): Long {
            // Each decimal unit is rescaled to its binary size. For example, 2.5E09 becomes 2.5 ×
            // 1.073741824E09, or 2684354560, and 1500.0 becomes 1536. Values below 1000 pass
            // through, and the fraction is truncated.
            var result = value
            if (result >= 1E09) {
                result = result / 1E09 * 1.073741824E09
            } else if (result >= 1E06) {
                result = result / 1E06 * 1.048576E06
            } else if (result >= 1000.0) {
                result = result / 1000.0 * 1024.0
            }
            return result.toLong()
        }

        // Converts a byte count to the decimal amount shown in the formatted size
        @JvmStatic
        fun bytesToUnits(bytes: Long): Double {
            // Below 1024 bytes the value is scaled by 1000/1024, so 512 becomes 500.0. Above that,
            // the number parsed from the formatted string is multiplied by the decimal unit chosen
            // from the byte range.
            val formatted = j0_2.T(bytes)
            if (bytes == 0L) {
                return 0.0
            }
            if (bytes < 1024.0) {
                return bytes * 1000L / 1024.0
            }
            if (bytes < 1000000L) {
                return parseNumber(formatted) * 1000.0
            }
            if (bytes < 1000000000L) {
                return parseNumber(formatted) * 1E06
            }
            return parseNumber(formatted) * 1E09
        }

        /**
         * Reads the static field reflectively; -1 means the field is missing or its value is not
         * an Int.
         */
        @JvmStatic
        fun getSemPlatformInt(): Int {
            val field = f_2.J(Build.VERSION::class.java, "SEM_PLATFORM_INT")
            if (field != null && f_2.D(null, field) is Int) {
                return f_2.D(null, field) as Int
            }
            return -1
        }

        /**
         * Parsing uses the default locale's number format and reads the leading number, so text
         * with a trailing unit, such as "1.5 GB", gives 1.5 in an English locale. Text that cannot
         * be parsed is logged and gives 0.0.
         */
        @JvmStatic
        fun parseNumber(text: String?): Double {
            val number: Number? = try {
                NumberFormat.getInstance().parse(text)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            if (number != null) {
                return number.toDouble()
            }
            return 0.0
        }

        /** The class id that the metadata's name table holds at [index]. */
        @JvmStatic
        fun getClassId(nameResolver: metadata.NameResolver, index: Int): names.ClassId =
            names.ClassId(nameResolver.getQualifiedClassName(index).replace('/', '.'))

        /** The name that the metadata's string table holds at [index]. */
        @JvmStatic
        fun getName(nameResolver: metadata.NameResolver, index: Int): names.Name = names.Name(nameResolver.getString(index))

        /**
         * A channel of [capacity] elements that suspends senders when full; [onUndeliveredElement]
         * hears elements that were never received. [defaultsMask] marks the arguments left at their
         * defaults.
         */
        @JvmStatic
        fun createChannel(capacity: Int, defaultsMask: Int, onUndeliveredElement: ((Any?) -> Unit)?): kotlinx.coroutines.channels.Channel<Any?> =
            kotlinx.coroutines.channels.Channel(capacity, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, onUndeliveredElement)
    }
}
