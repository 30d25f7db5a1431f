/*
 * Collects static helpers used across the app in one companion object: issue and notification
 * keys, Runestone status and availability checks, rectangle geometry for directional focus search,
 * Glance element trees turned into protos, reflection for inline and value classes, and decryption
 * of a JSON payload. Most helpers keep no state and read only their arguments or the given
 * Context. The one shared field is cachedInstance, which getInstance creates lazily under a class
 * lock. isBetterCandidate builds on isOverlappingInDirection and getGapDistance. decryptPayload
 * passes the key from rsaDecrypt into aesDecrypt.
 */
package app.velmelin.utils

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.UserHandle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.glance.appwidget.AsyncRequestWorker
import androidx.glance.appwidget.protobuf.i_2

import actions.ActionBinding

import annotations.Annotated
import annotations.AnnotationEntry

import app.bridge.LogSender
import app.bridge.SaConfiguration
import app.bridge.legacy.LegacyVelmelinBridge
import app.bridge.modern.ModernVelmelinBridge
import app.device.DeviceInfo
import app.dispatch2.AndroidRemoteViewsElement
import app.dispatch2.CircularProgressElement
import b3.p_2 as AppWidgetId
import app.dispatch2.ModifierKeys
import app.dispatch2.RemoteViewsRootElement
import app.dispatch2.SemanticsKeys
import app.dispatch2.SizeBoxElement
import b3.y0_2 as VivoWorkaroundFlag
import app.format.concatStringInt
import app.glance2.glanceVersionTag
import app.glance2.GlanceHelper
import app.runner.IssueExtras
import o6.m_2 as WorkManagerImpl
import app.deeplink.handler.WelnetixActionHandler
import app.deeplink.handler.DeviceMaintenanceDeepLinkHandler
import app.settings.ElevationDrawable
import app.ui.binding.HeaderDescriptionBaseBinding
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.OptimizedProgressBinding
import app.ui.binding.GenericItemBinding
import app.ui.binding.CheckableItemBinding
import app.ui.inflate.BindingInflater
import z2.k_2 as ContainerElement
import z2.j_2 as ImageElement
import z2.n_2 as GlanceModifier
import z2.i_2 as UiElement
import app.care.background.EmptyItemHolder
import app.care.background.DetailItemHolder
import app.care.background.DetailViewHolder

import applist.AppItem
import applist.ListItem

import builtins.BuiltInClassIds
import builtins.BuiltInTypes

import calls.InlineClassTypeMapper
import calls.TypeMapper

import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.RunestoneSDK
import com.samsung.android.rubin.sdk.common.WeekType
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.RunestoneSleepApi
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepPattern
import com.samsung.android.rubin.sdk.module.state.RunestoneStateApi
import com.samsung.android.rubin.sdk.module.state.model.RunestoneEnableCondition
import com.samsung.android.rubin.sdk.module.state.model.RunestoneState

import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.GetterDescriptor
import descriptorimpl.NamedDeclaration
import descriptorimpl.ParameterDescriptor
import descriptorimpl.ReceiverParameterDescriptor

import descriptors.AccessorDescriptor
import descriptors.ClassNameRef
import descriptors.ClassifierDescriptor
import descriptors.Collector
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import descriptors.MemberDescriptor
import descriptors.ModuleInfo
import descriptors.MultiFieldRepresentation
import descriptors.PropertyDescriptor

import descriptorutils.DescriptorUtils
import descriptorutils.TypeClassUtils

import app.battery.deterioration.BatteryDeteriorationUtils

import app.compat.DcFeatureConfig

import issue.IssueInfo
import issue.ScpmIssueTarget

import items.NullSentinels
import items.NullableItem

import l3.k_2 as BoxLayout
import l3.l_2 as ColumnLayout
import l3.j_2 as ContentScaleNames
import layout.DpValue
import l3.o_2 as HeightModifier
import l3.a_2 as HorizontalAlignmentNames
import l3.q_2 as PaddingModifier
import l3.m_2 as RowLayout
import l3.n_2 as SpacerElement
import l3.b_2 as VerticalAlignmentNames
import l3.u_2 as WidthModifier

import f3.o_2 as ContentScale
import f3.w_2 as ElementProto
import f3.x_2 as ElementType
import f3.q_2 as HorizontalAlignment
import f3.n_2 as RequestProto
import f3.p_2 as SizeMode
import f3.y_2 as VerticalAlignment

import listeners.FrameListener

import names.AnnotationArgumentName
import names.ClassId

import app.performance.PrefsHelper

import reflection.ClassDescriptorMapper
import reflection.IllegalReflectionException

import resolve.ClassIdUtils

import selection.SelectionHolder

import signature.SignatureUtils

import t3.c_2 as ExpandSizing
import t3.e_2 as SizingDefaults

import support.ItemCollector
import support.TypeMappingContext

import s3.a_2 as TextElement

import typemapping.TypeMappingMode
import typemapping.TypeString

import types.ComposeResult
import types.ComposeType
import types.ComposeTypeUtils
import types.TypeErasure

import n6.e0_2 as BaseWorkRequestBuilder
import n6.e_2 as Constraints
import n6.g_2 as WorkInputData
import n6.s_2 as WorkRequest
import n6.r_2 as WorkRequestBuilder

import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.math.abs
import kotlin.math.max

import org.json.JSONObject

abstract class VelmelinUtils {
    companion object {
        @JvmField
        @Volatile
        var cachedInstance: LogSender? = null

        private const val LIST_KEY_PREFIX = "dc-app"
        /**
         * Returned alone for an issue with no targets, and used as the first part of every
         * composite key.
         */
        private const val LIST_KEY_ISSUE = LIST_KEY_PREFIX + "-issue-info-971c"
        /**
         * Format marker written right after the base key in every composite key. Changing it
         * changes every key built from a non-empty target list.
         */
        private const val LIST_KEY_ISSUE_VERSION = "v2"

        // Key is built from the length-prefixed key and suffix of every target, followed by the version tag
        @JvmStatic
        fun buildIssueKey(issueInfo: IssueInfo): String {
            // Example: one target with key "a.b" and suffix "3" and version tag "7" gives
            // LIST_KEY_ISSUE + ":v2:3:a.b:1:3:7". The base key is followed by the marker, then for
            // each target the key length, key, suffix length and suffix, and finally the tag.
            val targets: List<ScpmIssueTarget> = issueInfo.targets()
            if (targets.isEmpty()) {
                // The version tag is left out here as well, so every issue without targets shares
                // one key whatever its version.
                return VelmelinUtils.LIST_KEY_ISSUE
            }
            val sb = StringBuilder(VelmelinUtils.LIST_KEY_ISSUE)
            sb.append(':')
            sb.append(VelmelinUtils.LIST_KEY_ISSUE_VERSION)
            val iterator = targets.iterator()
            while (iterator.hasNext()) {
                val target = iterator.next()
                val key = target.key()
                // TextUtils.isEmpty covers both null and empty keys, and such targets add nothing.
                // An issue whose targets all lack keys still gets base:v2:tag, which differs from
                // the empty-list result.
                if (!TextUtils.isEmpty(key)) {
                    val suffix = target.suffix
                    // A null suffix is written as length 0 followed by no text, so a null suffix
                    // and an empty suffix give the same key.
                    val suffixForKey = suffix ?: ""
                    sb.append(':')
                    // Each field is preceded by its length, so a key or suffix that itself
                    // contains ':' cannot be read as a different split of fields.
                    sb.append(key.length)
                    sb.append(':')
                    sb.append(key)
                    sb.append(':')
                    sb.append(suffixForKey.length)
                    sb.append(':')
                    sb.append(suffixForKey)
                }
            }
            sb.append(':')
            // The tag is appended last, so the same targets under a different version tag give a
            // different key.
            sb.append(issueInfo.versionTag())
            return sb.toString()
        }

        /**
         * The key of an app issue policy as parsed from its JSON: each target package is a key with
         * its app version as the suffix, and the policy version is the version tag.
         */
        @JvmStatic
        fun buildIssueKey(policy: app.welteno.data.IssueInfo): String {
            // Each element must be a WelteNoTarget, or the cast throws ClassCastException. The
            // package name becomes the target key and the app version becomes the suffix.
            val targets = policy.targets.map {
                val target = it as app.welteno.data.WelteNoTarget
                issue.ScpmIssueTarget(target.packageName, target.appVersion)
            }
            // policyVersion is turned into text with toString, and that text ends the key as the
            // version tag.
            return buildIssueKey(IssueInfo(targets, policy.policyVersion.toString()))
        }

        // The notification of an issue is keyed by its issue key
        @JvmStatic
        fun getNotificationKey(issueInfo: IssueInfo): String = buildIssueKey(issueInfo)

        // A parsed policy is keyed the same way, by the issue key of its targets
        @JvmStatic
        fun getNotificationKey(policy: app.welteno.data.IssueInfo): String = buildIssueKey(policy)

        /**
         * Reads the asset named logfile as UTF-8 and joins its lines with the platform line
         * separator, so no separator follows the last line. Any failure, including a missing
         * asset, is logged and gives an empty string, so callers cannot tell a missing asset from
         * an empty one.
         */
        @JvmStatic
        fun readLogFile(context: Context): String {
            try {
                BufferedReader(
                    InputStreamReader(
                        context.assets.open("logfile"),
                        StandardCharsets.UTF_8
                    )
                ).use { reader ->
                    // Use the 'use' function to automatically close the reader
                    return reader.lines().collect(Collectors.joining(System.lineSeparator()))
                }
            } catch (e: Exception) {
                Log.e("DcScpmEncryptManager", "getResource error", e)
            }
            return ""
        }

        /**
         * 0 - enabled in supported apps
         * 1 - account not signed in or no consent to collect data
         * 2 - any other condition
         * 3 - enabled, but not in supported apps
         * -1 - no state available
         */
        @JvmStatic
        fun getVelmelinStatus(context: Context): Int {
            // Follows the codes in the doc above. A failed API call and a successful call that
            // returns no data both end as -1.
            val backgroundStatus: Int
            val api = RunestoneStateApi(context)
            val velmelinState = api.getVelmelinState()
            var state: RunestoneState? =
                null
            // Only a SUCCESS result is read. Any other ApiResult leaves state null.
            if (velmelinState is ApiResult.SUCCESS) {
                state =
                    velmelinState.toSuccess().data
            }
            if (state != null) {
                val condition: RunestoneEnableCondition =
                    state.currentRubinState
                Log.i(
                    VELMELIN_UTILS,
                    "velmelinState : $state, condition : $condition"
                )
                // Example: condition OK with isEnabledInSupportedApps false gives 3. A null value
                // also gives 3, because only an explicit true maps to 0.
                backgroundStatus = when (condition) {
                    RunestoneEnableCondition.ACCOUNT_NOT_SIGNED_IN, RunestoneEnableCondition.USER_NOT_CONSENT_TO_COLLECT_DATA -> 1
                    RunestoneEnableCondition.OK -> {
                        if (state.isEnabledInSupportedApps == true) {
                            0
                        } else {
                            3
                        }
                    }

                    else -> 2
                }
            } else {
                Log.w(VELMELIN_UTILS, "RunestoneState is null")
                backgroundStatus = -1
            }
            return backgroundStatus
        }

        /**
         * Log tag shared by the Runestone checks in this object. openVelmelinMainPage writes the
         * same text inline instead of using the constant.
         */
        private const val VELMELIN_UTILS = "DC.VelmelinUtils"

        /**
         * True exactly when findAnnotation on the receiver returns a non-null entry.
         */
        @JvmStatic
        fun Annotated.hasAnnotation(fqName: ClassId): Boolean {
            return findAnnotation(fqName) != null
        }

        /**
         * Looks up the hidden per-package provider query by reflection and falls back to
         * getInstalledProviders() when that yields nothing.
         */
        @JvmStatic
        fun getInstalledAppWidgetProviders(
            appWidgetManager: AppWidgetManager,
            packageName: String
        ): List<AppWidgetProviderInfo> {
            // Starts empty, and is still empty when both reflective lookups fail or return
            // nothing.
            var ret: List<AppWidgetProviderInfo> = emptyList()
            val strInfo = "installedAllProviders $packageName"
            Log.d(
                "GWT:" + "AppWidgetManager",
                "[,common-1.1.4] " + strInfo
            )
            // The same category value is passed to both reflective calls below.
            val category = 8705
            try {
                var method: Method? = null
                val methods =
                    appWidgetManager.javaClass.declaredMethods
                // Each declared method is made accessible as it is scanned. The loop stops at the
                // first method with the hidden name, so methods after it are left as they were.
                for (i in methods.indices) {
                    methods[i].isAccessible = true
                    if ("hidden_semGetInstalledProvidersForPackage" == methods[i].getName()) {
                        method = methods[i]
                        break
                    }
                }

                if (method != null) {
                    // The cast checks only that the result is a List. A null or non-List result
                    // throws here and is caught below, so ret stays empty.
                    ret = method.invoke(appWidgetManager, category, packageName) as List<AppWidgetProviderInfo>
                }
            } catch (e: Exception) {
                val error = "getInstalledProvidersForPackage $e"
                Log.e(
                    "GWT:" + "AppWidgetManager",
                    "[,common-1.1.4] " + error
                )
            }

            // Runs both when the hidden method is absent and when it returned an empty list.
            if (ret.isEmpty()) {
                Log.d(
                    "GWT:" + "AppWidgetManager",
                    "[,common-1.1.4] " + "no getInstalledProvidersForPackage method"
                )
                try {

                    val methods =
                        appWidgetManager.javaClass.declaredMethods
                    for (i in methods.indices) {
                        methods[i].isAccessible = true
                        // Only the one-argument overload is called. The loop keeps scanning after
                        // a match, so if several overloads matched, the result of the last one
                        // would be kept.
                        if ("getInstalledProviders" == methods[i].getName() && methods[i].parameterCount == 1) {
                            ret = methods[i].invoke(appWidgetManager, category) as List<AppWidgetProviderInfo>
                        }
                    }
                } catch (e: Exception) {
                    val error = "ex=$e"
                    Log.e(
                        "GWT:" + "AppWidgetManager",
                        "[,common-1.1.4] " + error
                    )
                }
            }
            return ret
        }

        // Whether dest lies in the given direction of source
        @JvmStatic
        fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
            // Example for FOCUS_RIGHT: source left=0,right=10 and dest left=20,right=30 pass both
            // tests (0<20 and 10<30). A dest with left=5,right=8 fails, because its right edge 8
            // is not beyond the source's 10. Any other direction value throws
            // IllegalArgumentException.
            return when (direction) {
                FOCUS_LEFT -> (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
                FOCUS_UP -> (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
                FOCUS_RIGHT -> (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
                FOCUS_DOWN -> (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        /**
         * The range Int.MIN_VALUE until -1 ends at -2. So -1, 0 and every positive value are
         * valid, and -2 and below are not.
         */
        @JvmStatic
        fun isValidDimensionSpec(spec: AppWidgetId): Boolean {
            return spec.value !in Int.MIN_VALUE until -1
        }

        /**
         * A true test-mode preference forces false before any other check. Otherwise all three
         * checks must pass. && stops at the first false, so the package lookup and the SDK query
         * run only after the property check passes.
         */
        @JvmStatic
        fun isVelmelinAvailable(context: Context): Boolean {
            if (PrefsHelper.getInstance(context).prefs.getBoolean("support_velmelin_pacakge_test_mode", false)) {
                Log.w(VELMELIN_UTILS, "Test mode, so return false")
                return false
            }
            return DcFeatureConfig.isPropertyEnabled("user.owner") && isVelmelinPackageInstalled(context) &&
                    RunestoneSDK.isVelmelinPackageAvailable(context)
        }

        /**
         * Both caught lookup failures are logged and reported as not installed. A returned
         * PackageInfo is enough; none of its fields are read.
         */
        @JvmStatic
        fun isVelmelinPackageInstalled(context: Context): Boolean {
            val packageManager = context.packageManager
            val packageInfo: PackageInfo?
            try {
                packageInfo = packageManager.getPackageInfo("com.samsung.android.rubin.app", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w(VELMELIN_UTILS, "Velmelin not installed", e)
                return false
            } catch (e: IllegalArgumentException) {
                Log.w(VELMELIN_UTILS, "Velmelin not installed", e)
                return false
            }
            return packageInfo != null
        }

        /**
         * Has the same test-mode override as isVelmelinAvailable but then checks only that the
         * package is present, so it can be true while isVelmelinAvailable is false. The package
         * lookup runs twice, once for the log line and once for the result.
         */
        @JvmStatic
        fun isVelmelinUiAvailable(context: Context): Boolean {
            if (PrefsHelper.getInstance(context).prefs.getBoolean("support_velmelin_pacakge_test_mode", false)) {
                Log.w(VELMELIN_UTILS, "Test mode, so return false for isVelmelinUiAvailable")
                return false
            }
            Log.i(VELMELIN_UTILS, "isVelmelinPackageInstalled  : " + isVelmelinPackageInstalled(context))
            return isVelmelinPackageInstalled(context)
        }

        @JvmStatic
        fun hasNoConfidentSleepPattern(context: Context): Boolean {
            // A failed API call is treated as an empty pattern list, so the method then returns
            // true.
            val sleepPatterns = RunestoneSleepApi(context).getSleepPatterns()
            val patterns = if (sleepPatterns is ApiResult.SUCCESS) {
                sleepPatterns.toSuccess().data as List<SleepPattern>
            } else {
                emptyList()
            }
            for (pattern in patterns) {
                val ordinal = pattern.weekType.ordinal
                // A pattern counts only if its week type's ordinal lies between SUNDAY and
                // SATURDAY inclusive and it is confident. Week types outside that range are
                // ignored even when confident. The first match returns false.
                if (ordinal >= WeekType.SUNDAY.ordinal && ordinal <= WeekType.SATURDAY.ordinal && pattern.isConfident) {
                    Log.i(VELMELIN_UTILS, "Confident sleep pattern found.")
                    return false
                }
            }
            Log.i(VELMELIN_UTILS, "No confident sleep pattern found.")
            return true
        }

        @JvmStatic
        fun isSmartSwitchRunning(context: Context): Boolean {
            // The status provider is queried only when the stored restore-status flag is false.
            // When the flag is true, or was never stored, the answer is false without a query.
            if (!PrefsHelper.getInstance(context).prefs.getBoolean("key_bnr_restore_status", true)) {
                val type = context.contentResolver
                    .getType(Uri.parse("content://com.sec.android.easyMover.statusProvider/isRunning"))
                Log.d("BnrUtils", "isSmartSwitchRunning:$type, ${"TRUE".equals(type, ignoreCase = true)}")
                // The MIME type returned by getType serves as the answer: only a case-insensitive
                // "TRUE" counts. A null type gives false.
                return "TRUE".equals(type, ignoreCase = true)
            }
            Log.d("BnrUtils", "isSmartSwitchRunning:false")
            return false
        }

        @JvmStatic
        fun isVelmelinSleepOff(context: Context): Boolean {
            // The negation of isTurnedOn. Unlike the availability checks, this has no test-mode
            // override.
            val turnedOff = !RunestoneSleepApi(context).isTurnedOn()
            Log.i(VELMELIN_UTILS, "isTurned off result : $turnedOff")
            return turnedOff
        }

        @JvmStatic
        fun createBuilder(action: (Any?, Any?) -> Any?): ActionBinding {
            // The binding is passed twice to IssueExtras.create together with the action. The
            // returned value is stored on the same binding before the binding is returned.
            val binding = ActionBinding()
            binding.result = IssueExtras.create(binding, binding, action)
            return binding
        }

        @JvmStatic
        fun getAppWidgetLayoutKey(appWidgetId: Int): String {
            // Uses a different prefix from getAppWidgetKey, so the layout key and the widget key
            // for one id never collide.
            return concatStringInt("appWidgetLayout-", appWidgetId)
        }

        @JvmStatic
        fun filterNotEmpty(list: ArrayList<*>): ItemCollector {
            // Keeps the original order and drops null entries and the EMPTY sentinel, which is
            // matched by identity. The cast is unchecked, so an element that is not a NullableItem
            // throws ClassCastException while the loop runs.
            val filtered = ItemCollector()
            val list = list as ArrayList<NullableItem?>
            for (option: NullableItem? in list) {
                if (option != null) {
                    if (option !== NullSentinels.EMPTY) filtered.add(option)
                }
            }
            return filtered
        }

        @JvmStatic
        fun logGlanceError(throwable: Throwable) {
            // Only logs the throwable, with glanceVersionTag at the start of the message; it is
            // not rethrown.
            Log.e(
                "GWT:" + "GlanceAppWidget",
                glanceVersionTag + " Error in Glance App Widget", throwable
            )
        }

        // Distance from the source edge to the nearest edge of the destination along the direction
        @JvmStatic
        fun getGapDistance(direction: Int, rect1: Rect, rect2: Rect): Int {
            // Example for FOCUS_RIGHT: rect1 right=10 and rect2 left=25 give 15. Overlapping rects
            // give a negative gap, which max clamps to 0.
            val gap = when (direction) {
                FOCUS_LEFT -> rect1.left - rect2.right
                FOCUS_UP -> rect1.top - rect2.bottom
                FOCUS_RIGHT -> rect2.left - rect1.right
                FOCUS_DOWN -> rect2.top - rect1.bottom
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
            return max(0, gap)
        }

        @JvmStatic
        fun enqueueAsyncRequest(context: Context, builder: FrameListener): Boolean {
            // When the workaround flag is off, nothing is enqueued and false is returned.
            if (!VivoWorkaroundFlag.enabled.get()) {
                if (Build.MANUFACTURER == "vivo") {
                }
                return false
            }

            // The caller's callback fills the request builder. The built proto reaches
            // AsyncRequestWorker as bytes in the input of a one-off work request.
            val requestBuilder = RequestProto.newBuilder()
            builder.invoke(requestBuilder)
            val requestProto = requestBuilder.build()
            val workManager = WorkManagerImpl.getInstance(context)
            val workRequest: BaseWorkRequestBuilder = WorkRequestBuilder(AsyncRequestWorker::class.java, 0)
            val inputValues = HashMap<String, Any?>()
            val requestBytes = requestProto.toByteArray()
            // The bytes are boxed into an Array<Byte> before they go into the input map.
            inputValues["request"] = requestBytes.toTypedArray()
            val inputData = WorkInputData(inputValues)
            WorkInputData.serialize(inputData)
            workRequest.spec.input = inputData
            workManager.enqueue(workRequest.build())

            // A second request for the same worker is delayed by 3650 days, so it stays queued
            // without running.
            val keepAliveRequest: BaseWorkRequestBuilder =
                WorkRequestBuilder(AsyncRequestWorker::class.java, 0)
                    .setInitialDelay(3650L, TimeUnit.DAYS) as WorkRequestBuilder
            val constraints = Constraints(1, true, false, false, false, -1L, -1L, LinkedHashSet<Any?>().toSet())
            keepAliveRequest.spec.constraints = constraints
            // Enqueued as unique work under a fixed name, so repeated calls keep at most one such
            // request. The policy value 2 decides what happens to an existing one.
            workManager.enqueueUniqueWork(
                "updateRequestWorkerKeepEnabled",
                2,
                keepAliveRequest.build() as WorkRequest
            )
            return true
        }

        // Distance between the centers on the axis perpendicular to the direction
        @JvmStatic
        fun getCenterDistance(direction: Int, rect1: Rect, rect2: Rect): Int {
            val distance = when (direction) {
                // Example for FOCUS_RIGHT: rect1 top=0,height=10 has center 5 and rect2
                // top=20,height=4 has center 22, giving |5-22| = 17. The halving uses integer
                // division, so odd heights round down.
                FOCUS_RIGHT -> (rect1.top + rect1.height() / 2) - (rect2.top + rect2.height() / 2)
                FOCUS_LEFT -> (rect1.top + rect1.height() / 2) - (rect2.top + rect2.height() / 2)
                FOCUS_DOWN -> (rect1.left + rect1.width() / 2) - (rect2.left + rect2.width() / 2)
                FOCUS_UP -> (rect1.left + rect1.width() / 2) - (rect2.left + rect2.width() / 2)
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
            return abs(distance)
        }

        @JvmStatic
        fun getCurrentUserId(): Int {
            val userId: Int
            val Class_userHandle: Class<*> = UserHandle::class.java
            val Method_hidden_myUserId: Method? = DeviceInfo.findMethod(Class_userHandle, "hidden_myUserId")
            if (Method_hidden_myUserId != null) {
               val result = DeviceInfo.invokeMethod(null, Method_hidden_myUserId)
                userId = if (result is Int) {
                    result
                } else {
                    0
                }
            } else {
                userId = 0
            }
            return userId
        }

        @JvmStatic
        fun getUserHandleOf(userId: Int): UserHandle? {
            val userHandle: UserHandle?
            val Class_userHandle: Class<*> = UserHandle::class.java
            val Method_of: Method? = DeviceInfo.findMethodWithTypes(
                Class_userHandle, "of",
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
            )
            if (Method_of != null) {
               val result = DeviceInfo.invokeMethod(null, Method_of, userId)
                userHandle = if (result is UserHandle) {
                    result
                } else {
                    null
                }
            } else {
                userHandle = null
            }
            return userHandle
        }

        @JvmStatic
        fun GlanceModifier.applyPadding(
            start: Float = 0f,
            top: Float = 0f,
            end: Float = 0f,
            bottom: Float = 0f
        ): GlanceModifier {
            // Each side is converted with toDp, and the padding is chained after the existing
            // modifiers with then. Sides that are not passed stay at 0.
            return then(
                PaddingModifier(
                    start.toDp(),
                    top.toDp(),
                    end.toDp(),
                    bottom.toDp()
                )
            )
        }

        @JvmStatic
        fun ListItem.toKeyString(): String {
            // The receiver must be an AppItem, or the cast throws ClassCastException. Example:
            // listName "apps" and listKey "5" give "apps:5".
            val item = this as AppItem
            return "${item.listName}:${item.listKey}"
        }

        @JvmStatic
        fun saveUnclippedLayerCompat(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int): Int {
            val result: Int
            val canvasClass: Class<*> = Canvas::class.java
            val parameterTypes = arrayOf<Class<*>>(
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!
            )
            val saveUnclippedLayerMethod: Method? = DeviceInfo.findMethod(
                canvasClass, "saveUnclippedLayer",
                *parameterTypes
            )
            if (saveUnclippedLayerMethod != null) {
                val saveCount = DeviceInfo.invokeMethod(canvas, saveUnclippedLayerMethod, left, top, right, bottom)
                result = if (saveCount is Int) {
                    saveCount
                } else {
                    -1
                }
            } else {
                result = -1
            }
            return result
        }

        @JvmStatic
        fun sumDimensionsInDp(ids: List<Int>, resources: Resources): Float {
            var totalDp = 0f
            for (id in ids) {
                // getDimension returns pixels, and dividing by density turns each value into dp.
                // Example: two 48px dimensions at density 2.0 sum to 48f. An empty list gives 0f.
                totalDp += resources.getDimension(id) / resources.displayMetrics.density
            }
            return totalDp
        }

        @JvmStatic
        fun setBackgroundElevation(view: ViewGroup, elevation: Float) {
            val background = view.background
            // Only an ElevationDrawable background is changed. Any other background, or none, is
            // left as it is.
            if (background is ElevationDrawable) {
                background.setElevation(elevation)
            }
        }

        @JvmStatic
        fun aesDecrypt(aesKey: String, content: String): String {
            try {
                // The Base64-decoded key builds the SecretKeySpec. The IV is the UTF-8 bytes of
                // the first 16 characters of the still-encoded key string.
                val keys: ByteArray = Base64.getDecoder().decode(aesKey)
                val secretKey: SecretKeySpec = SecretKeySpec(keys, 0, keys.size, "AES")
                val ivParameterSpec: IvParameterSpec = IvParameterSpec(
                    aesKey.substring(
                        0,
                        16
                    ).toByteArray(StandardCharsets.UTF_8)
                )
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

                val decryptedBytes: ByteArray = cipher.doFinal(
                    Base64.getDecoder().decode(content)
                )

                return String(decryptedBytes, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                Log.e("DcScpmEncryptManager", "aesDecode error:", e)
            }
            return ""
        }

        @JvmStatic
        fun Any?.singletonSet(): Set<Any?> {
            // Returns an immutable one-element set. A null receiver gives a set that holds null.
            return java.util.Collections.singleton(this)
        }

        @JvmStatic
        fun applyLayoutGradient(
            linearLayout: LinearLayout?,
            text: String,
            colors: IntArray?
        ) {
            // Fewer than two colors, a null layout or an empty text argument returns at once. The
            // text argument is only checked for emptiness; the text measured is each child's own.
            if (linearLayout == null || text.isEmpty() || colors == null || colors.size < 2) {
                return
            }

            // Measure the width of the full text first
            var totalTextWidth = 0f
            for (i in 0 until linearLayout.getChildCount()) {
                val childView = linearLayout.getChildAt(i)
                if (childView is TextView) {
                    val fullText = childView.getText().toString()
                    totalTextWidth += childView.getPaint().measureText(fullText)
                }
            }

            // Returns when no TextView child has measurable text, so no gradient of zero width is
            // built.
            if (totalTextWidth == 0f) {
                return
            }

            // Apply the gradient to each TextView based on its actual width
            var accumulatedOffset = 0f
            for (i in 0 until linearLayout.getChildCount()) {
                val childView = linearLayout.getChildAt(i)
                if (childView is TextView) {
                    val fullText = childView.getText().toString()
                    val textViewWidth =
                        childView.getPaint().measureText(fullText)

                    // Skip if the current TextView doesn't have text
                    if (textViewWidth <= 0) {
                        continue
                    }

                    // Ensure gradient spans the full width and aligns properly
                    val gradient = LinearGradient(
                        -accumulatedOffset,
                        0f,
                        totalTextWidth - accumulatedOffset,
                        0f,
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                    // Each shader starts at minus the width already covered, so in each child's
                    // own coordinates the gradient runs over the whole combined text. Example:
                    // children 30 and 70 wide get 0..100 and -30..70.
                    childView.getPaint().setShader(gradient)

                    // Update accumulated offset based on actual width
                    accumulatedOffset += textViewWidth

                    // invalidate is needed because changing the paint's shader does not redraw the
                    // view by itself.
                    childView.invalidate()
                }
            }
        }

        @JvmStatic
        fun updateParentElevation(view: View, elevationDrawable: ElevationDrawable) {
            // Does nothing unless the drawable's elevation overlay exists and is enabled.
            val enabled =
                elevationDrawable.state.elevationOverlay?.enabled == true
            if (!enabled) {
                return
            }

            var parentElevation = 0f
            var anchorView = view.parent
            // Adds the elevation of every View ancestor and stops at the first parent that is not
            // a View. The total is handed to the drawable.
            while (anchorView is View) {
                parentElevation += anchorView.elevation
                anchorView = anchorView.parent
            }

            elevationDrawable.setParentAbsoluteElevation(parentElevation)
        }

        @JvmStatic
        fun applyTextGradient(textView: TextView?, colors: IntArray?) {
            if (textView == null || colors == null || colors.size < 2) {
                return // Invalid input, do nothing
            }

            // Get the text and measure its width
            val text = textView.getText().toString()
            if (text.isEmpty()) {
                return
            }

            // The gradient spans exactly the measured width of the text at call time, and CLAMP
            // extends the end colors beyond it. After the text changes, this has to be called
            // again.
            val textWidth = textView.getPaint().measureText(text)

            // Create and set the gradient shader
            val gradient =
                LinearGradient(
                    0f,
                    0f,
                    textWidth,
                    0f,
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            textView.getPaint().setShader(gradient)
            textView.invalidate()
        }

        @JvmStatic
        fun updateBackgroundElevation(view: ViewGroup) {
            val background = view.background
            if (background is ElevationDrawable) {
                // Unlike setBackgroundElevation, this recomputes the elevation from the view's
                // ancestors instead of taking a value.
                updateParentElevation(view, background)
            }
        }

        @JvmStatic
        fun sendPsm5gPolicyUpdate(context: Context) {
            val intent = Intent()
            // The intent is limited to this app's package, so only a service in this app can
            // receive the action.
            intent.setPackage(context.packageName)
            intent.setAction("com.samsung.android.sm.ACTION_UPDATE_PSM_5G_POLICY")
            context.startService(intent)
        }

        @JvmStatic
        fun isBetterCandidate(
            direction: Int,
            source: Rect,
            rect1: Rect,
            rect2: Rect
        ): Boolean {
            // rect1 beats rect2 only if rect1 overlaps the source's beam and rect2 does not.
            val rect1InSrcBeam =
                isOverlappingInDirection(direction, source, rect1)
            val rect2InSrcBeam =
                isOverlappingInDirection(direction, source, rect2)
            // if rect1 isn't exclusively in the src beam, it doesn't win
            if (rect2InSrcBeam || !rect1InSrcBeam) {
                return false
            }

            // we know that rect1 is in the beam, and rect2 is not

            // if rect1 is to the direction of, and rect2 is not, rect1 wins.
            val rect2NotInDirection = when (direction) {
                FOCUS_LEFT -> source.left < rect2.right
                FOCUS_UP -> source.top < rect2.bottom
                FOCUS_RIGHT -> source.right > rect2.left
                FOCUS_DOWN -> source.bottom > rect2.top
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
            // A rect2 that is not fully past the source's leading edge loses outright. Example for
            // FOCUS_DOWN: source bottom=10 and rect2 top=5 give 10>5, so rect1 wins.
            if (rect2NotInDirection) {
                return true
            }

            // horizontal directions always prefer the in-beam rect1
            if (direction != FOCUS_LEFT && direction != FOCUS_RIGHT) {
                // For vertical moves, rect1 still loses when its gap is at least the distance to
                // rect2's far edge, taken as at least 1. Example for FOCUS_DOWN: source bottom=0,
                // rect1 top=50 gives gap 50, and rect2 bottom=40 gives 40, so the result is false.
                val gap = getGapDistance(direction, source, rect1)
                val farEdgeDistance = when (direction) {
                    FOCUS_LEFT -> source.left - rect2.left
                    FOCUS_UP -> source.top - rect2.top
                    FOCUS_RIGHT -> rect2.right - source.right
                    FOCUS_DOWN -> rect2.bottom - source.bottom
                    else -> throw IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                    )
                }
                if (gap >= max(1, farEdgeDistance)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun openVelmelinMainPage(context: Context, isNewTask: Boolean) {
            // Status 0 or 3 opens the apps page for this package. Every other status, including
            // -1, opens the main page. Without isNewTask a null flag is passed.
            val status = getVelmelinStatus(context)
            val intentFlag = if (isNewTask) Intent.FLAG_ACTIVITY_NEW_TASK else null
            when (status) {
                0, 3 -> try {
                    RunestoneSDK.moveToAppsPage(
                        context,
                        "com.android.server.BatteryService",
                        context.packageName,
                        intentFlag
                    )
                } catch (e: ActivityNotFoundException) {
                    // A missing target activity is logged here instead of being passed on to the
                    // caller.
                    Log.w(
                        "DC.VelmelinUtils",
                        "ActivityNotFoundException",
                        e
                    )
                }

                else -> try {
                    RunestoneSDK.moveToMainPage(context, intentFlag)
                } catch (e: ActivityNotFoundException) {
                    Log.w(
                        "DC.VelmelinUtils",
                        "ActivityNotFoundException",
                        e
                    )
                }
            }
        }

        // Whether dest overlaps source on the axis perpendicular to the direction, edges included
        @JvmStatic
        fun isOverlappingInDirection(
            direction: Int,
            source: Rect,
            dest: Rect
        ): Boolean {
            // Horizontal directions fall through to the check on vertical extents, and vertical
            // directions compare horizontal extents. Example: FOCUS_UP with source left=0,right=10
            // and dest left=10,right=20 overlaps, because touching edges count.
            when (direction) {
                FOCUS_LEFT, FOCUS_RIGHT -> {}
                FOCUS_UP, FOCUS_DOWN -> return dest.right >= source.left && dest.left <= source.right
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, "
                            + "FOCUS_RIGHT}."
                )
            }
            return dest.bottom >= source.top && dest.top <= source.bottom
        }

        @JvmStatic
        fun newPair(
            first: Any?,
            second: Any?,
        ): Pair<Any?, Any?> {
            // Returns a plain Kotlin Pair typed as Any?, for callers that need untyped pairs.
            return Pair(first, second)
        }

        @JvmStatic
        fun orEmpty(holder: SelectionHolder): SelectionHolder {
            val selection = holder.state
            // refresh runs on the holder's state before it is counted. A count of zero or less
            // returns the shared EMPTY holder; otherwise the same holder is returned.
            selection.refresh()
            return if (selection.count > 0) {
                holder
            } else {
                SelectionHolder.EMPTY
            }
        }

        @JvmStatic
        fun getJavaClassOrNull(type: ComposeResult): Class<out Any?>? {
            // The returns inside let leave the function directly. javaClass is used only when
            // getJavaClass gives null. A type for which isUnitType holds gives null when its
            // unboxed type is null or itself a Unit type.
            val javaClass = getJavaClass(type.typeConstructor().declarationDescriptor())?.let { it ->
                if (ComposeTypeUtils.isUnitType(type)) {
                    val unboxed = TypeClassUtils.unboxedType(type)
                    if (unboxed == null || ComposeTypeUtils.isUnitType(unboxed) || BuiltInTypes.isBuiltInUnit(unboxed)) {
                        return null
                    }
                }
                return it
            }
            return javaClass
        }

        @JvmStatic
        fun getJavaClass(descriptor: ModuleInfo): Class<*>? =
            when {
                // Only a Collector that is a plain class is mapped. If the mapper finds no Class,
                // IllegalReflectionException names the class and its ClassId. Any other descriptor
                // gives null.
                descriptor is Collector && TypeClassUtils.isPlainClass(descriptor) -> {
                    ClassDescriptorMapper.toJavaClass(descriptor)
                        ?: throw IllegalReflectionException(
                            "Class object for the class " + descriptor.getName() + " cannot be found (classId=" +
                                    ClassIdUtils.getClassId(descriptor as ClassifierDescriptor) + ")"
                        )
                }

                else -> {
                    null
                }
            }

        @JvmStatic
        fun unboxInlineClassValue(value: Any?, descriptor: ClassNameRef): Any? {
            var unboxed = value
            // A trivial accessor leaves the value unchanged.
            if (!(descriptor is AccessorDescriptor && TypeClassUtils.isTrivialAccessor(descriptor as PropertyDescriptor))) {
                val receiverType = descriptor.getReceiverType()
                val receiverClass = receiverType?.let { getJavaClassOrNull(it) }

                // Runs only when the receiver type maps to a Java class. getUnboxMethod throws
                // IllegalReflectionException when that class has no unbox-impl method. invoke uses
                // the value itself as the receiver.
                if (receiverClass != null) {
                    // Unwraps the inline class value through its unbox-impl method
                    val unboxMethod = receiverClass.getUnboxMethod(descriptor)
                    unboxed = unboxMethod.invoke(unboxed)
                }
            }
            return unboxed
        }

        // JVM descriptor of a function: optional name, parameter types and optional return type
        @JvmStatic
        fun FunctionDescriptor.jvmSignature(withReturnType: Boolean = true, withName: Boolean = true): String {
            val builder = StringBuilder()
            if (withName) {
                // Constructors use <init>, the JVM's name for constructors.
                val name = if (this is ConstructorDescriptor) {
                    "<init>"
                } else {
                    (this as NamedDeclaration).getName().asString()
                }
                builder.append(name)
            }
            builder.append("(")
            val receiver = dispatchReceiverParameter()
            val context = TypeMappingContext.INSTANCE
            // A dispatch receiver is written as the first parameter type.
            if (receiver != null) {
                builder.append(SignatureUtils.mapType(receiver.getType(), TypeMappingMode.DEFAULT, context) as TypeString)
            }
            for (parameter in valueParameters()) {
                val type = (parameter as ParameterDescriptor).getType()
                builder.append(SignatureUtils.mapType(type, TypeMappingMode.DEFAULT, context) as TypeString)
            }
            builder.append(")")
            if (withReturnType) {
                if (this !is ConstructorDescriptor) {
                    val returnType = getReturnType()!!
                    // A Unit return is written as V unless isUnitType holds for it or this is a
                    // getter; in those cases the mapped type is written. Constructors always end
                    // in V. Example: a constructor with no receiver and no parameters gives
                    // <init>()V.
                    if (BuiltInTypes.isTypeOf(returnType, BuiltInClassIds.UNIT)) {
                        if (!ComposeTypeUtils.isUnitType(getReturnType()!!) && this !is GetterDescriptor) {
                            builder.append("V")
                        } else {
                            builder.append(
                                SignatureUtils.mapType(getReturnType()!!, TypeMappingMode.DEFAULT, context) as TypeString
                            )
                        }
                    } else {
                        builder.append(
                            SignatureUtils.mapType(getReturnType()!!, TypeMappingMode.DEFAULT, context) as TypeString
                        )
                    }
                } else {
                    builder.append("V")
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun Float.toDp(): DpValue {
            // Wraps the float in a DpValue with the fixed first argument 2. applyPadding converts
            // each side through this.
            return DpValue(2, this)
        }

        // JVM member key of a non-local function declared in a named class
        @JvmStatic
        val MemberDescriptor.methodKey: String?
            get() {
                // Returns null for a local declaration, for a member whose container is not a
                // Collector or has a special name, and for a member whose containingMember is not
                // a FunctionDescriptorImpl.
                if (!DescriptorUtils.isLocal(this)) {
                    val parentClass = containingDeclaration() as? Collector
                    if (parentClass != null && !parentClass.getName().isSpecial) {
                        val originalMember = containingMember() as? FunctionDescriptorImpl
                        if (originalMember != null) {
                            // The key joins the class with the full JVM signature, name and return
                            // type included, because jvmSignature is called with its defaults.
                            return BatteryDeteriorationUtils.toJvmMemberName(parentClass, originalMember.jvmSignature())
                        }
                    }
                }
                return null
            }

        @JvmStatic
        fun toProtoVerticalAlignment(alignment: Int): VerticalAlignment {
            // 0, 1 and 2 map to TOP, CENTER_VERTICALLY and BOTTOM. Any other value throws
            // IllegalStateException, with the value's name from VerticalAlignmentNames.
            return when (alignment) {
                0 -> VerticalAlignment.TOP
                1 -> VerticalAlignment.CENTER_VERTICALLY
                2 -> VerticalAlignment.BOTTOM
                else -> throw IllegalStateException(
                    "unknown vertical alignment " + VerticalAlignmentNames.nameOf(alignment)
                )
            }
        }

        @JvmStatic
        fun addAllToSet(target: Collection<Any?>?, collection: Collection<Any?>): Collection<Any?>? {
            // An empty collection returns target unchanged, even when it is null. A null target
            // returns the collection itself, neither copied nor deduplicated. A LinkedHashSet
            // target is changed in place. Any other target is copied into a new LinkedHashSet, so
            // the original stays unchanged. Example: list [a, b] plus [b, c] gives the set [a, b,
            // c].
            if (collection.isEmpty()) {
                return target
            }
            if (target == null) {
                return collection
            }
            if (target is LinkedHashSet<*>) {
                (target as LinkedHashSet<Any?>).addAll(collection)
                return target
            }
            val merged = LinkedHashSet<Any?>(target)
            merged.addAll(collection)
            return merged
        }

        @JvmStatic
        fun toProtoHorizontalAlignment(alignment: Int): HorizontalAlignment {
            // 0, 1 and 2 map to START, CENTER_HORIZONTALLY and END. Any other value throws
            // IllegalStateException, with the value's name from HorizontalAlignmentNames.
            return when (alignment) {
                0 -> HorizontalAlignment.START
                1 -> HorizontalAlignment.CENTER_HORIZONTALLY
                2 -> HorizontalAlignment.END
                else -> throw IllegalStateException(
                    "unknown horizontal alignment " + HorizontalAlignmentNames.nameOf(alignment)
                )
            }
        }

        // Picks the binding layout for a score detail view type
        @JvmStatic
        fun createScoreDetailViewHolder(
            group: ViewGroup,
            inflater: LayoutInflater,
            viewType: Int
        ): DetailViewHolder {
            // The listed codes are matched first. 8000, and any unlisted code of 7000 or more, get
            // the header layout in an EmptyItemHolder. Every other unlisted code, including
            // negative ones, gets the auto item layout. Example: 200 gets the auto layout and 7500
            // the header.
            return when (viewType) {
                10 -> DetailItemHolder(
                    BindingInflater.inflate(inflater, R.layout.dashboard_fix_list_description, group, false)
                            as HeaderDescriptionBaseBinding
                )

                110, 120, 220, 310, 320, 440, 450, 520 -> DetailItemHolder(
                    BindingInflater.inflate(inflater, R.layout.score_detail_category, group, false)
                            as CategoryHeaderBinding,
                    false
                )

                // Uses the same category layout as the codes above, but 130 and 140 pass true as
                // the second argument instead of false.
                130, 140 -> DetailItemHolder(
                    BindingInflater.inflate(inflater, R.layout.score_detail_category, group, false)
                            as CategoryHeaderBinding,
                    true
                )

                111, 121, 131, 141, 221, 311, 321, 441, 451, 525 -> DetailItemHolder(
                    BindingInflater.inflate(inflater, R.layout.score_detail_item_manual, group, false)
                            as CheckableItemBinding
                )

                8000 -> EmptyItemHolder(
                    BindingInflater.inflate(inflater, R.layout.score_detail_item_header, group, false)
                            as GenericItemBinding
                )

                else -> if (viewType < 7000) {
                    DetailItemHolder(
                        BindingInflater.inflate(inflater, R.layout.score_detail_item_auto, group, false)
                                as OptimizedProgressBinding
                    )
                } else {
                    EmptyItemHolder(
                        BindingInflater.inflate(inflater, R.layout.score_detail_item_header, group, false)
                                as GenericItemBinding
                    )
                }
            }
        }

        @JvmStatic
        fun createDeteriorationStrategy(type: Int): BatteryDeteriorationUtils {
            // 1 picks WelnetixActionHandler. 0 and every other value give
            // DeviceMaintenanceDeepLinkHandler.
            return when (type) {
                0 -> DeviceMaintenanceDeepLinkHandler()
                1 -> WelnetixActionHandler()
                else -> DeviceMaintenanceDeepLinkHandler()
            }
        }

        @JvmStatic
        fun createElementProto(context: Context, element: UiElement): ElementProto {
            // Records each element's kind, whether its width and height expand or wrap, and
            // whether it has an action or background. It adds image or alignment details and
            // recurses into container children. An unknown element class throws
            // IllegalArgumentException.
            val builder = ElementProto.newBuilder()
            val isBox = element is BoxLayout
            val type = if (isBox) {
                ElementType.BOX
            } else if (element is RowLayout) {
                // Rows and columns become radio variants when their group type is a radio group.
                if (SignatureUtils.isRadioGroup(element.groupType)) ElementType.RADIO_ROW else ElementType.ROW
            } else if (element is ColumnLayout) {
                if (SignatureUtils.isRadioGroup(element.groupType)) ElementType.RADIO_COLUMN else ElementType.COLUMN
            } else if (element is TextElement) {
                ElementType.TEXT
            } else if (element is AndroidRemoteViewsElement) {
                ElementType.ANDROID_REMOTE_VIEWS
            } else if (element is SpacerElement) {
                ElementType.SPACER
            } else if (element is ImageElement) {
                ElementType.IMAGE
            } else if (element is CircularProgressElement) {
                ElementType.CIRCULAR_PROGRESS_INDICATOR
            } else if (element is RemoteViewsRootElement) {
                ElementType.REMOTE_VIEWS_ROOT
            } else if (element is SizeBoxElement) {
                ElementType.SIZE_BOX
            } else {
                throw IllegalArgumentException("Unknown element type ${element.javaClass.canonicalName}")
            }
            builder.setType(type)

            val widthModifier = element.modifier().foldIn(null, SemanticsKeys.WIDTH) as WidthModifier?
            val defaultSizing = SizingDefaults.DEFAULT
            // When foldIn finds no width modifier, SizingDefaults.DEFAULT is tested instead. Only
            // an ExpandSizing dimension gives EXPAND; every other dimension gives WRAP. Height
            // follows the same rule.
            val widthMode = if ((widthModifier?.dimension ?: defaultSizing) is ExpandSizing) SizeMode.EXPAND else SizeMode.WRAP
            builder.setWidth(widthMode)
            val heightModifier = element.modifier().foldIn(null, ModifierKeys.HEIGHT) as HeightModifier?
            val heightMode = if ((heightModifier?.dimension ?: defaultSizing) is ExpandSizing) SizeMode.EXPAND else SizeMode.WRAP
            builder.setHeight(heightMode)
            builder.setHasAction(element.modifier().foldIn(null, SemanticsKeys.ACTION) != null)
            // The background flag is set only when a background is present; otherwise the proto
            // keeps its default.
            if (element.modifier().foldIn(null, SemanticsKeys.BACKGROUND) != null) {
                builder.setIsBackground(true)
            }

            if (element is ImageElement) {
                // Content scale 0 maps to CROP, 1 to FIT and 2 to FILL_BOUNDS. Any other value
                // throws IllegalStateException.
                val scale = when (element.contentScale) {
                    1 -> ContentScale.FIT
                    0 -> ContentScale.CROP
                    2 -> ContentScale.FILL_BOUNDS
                    else -> throw IllegalStateException(
                        "Unknown content scale " + ContentScaleNames.nameOf(element.contentScale)
                    )
                }
                builder.setImageScale(scale)
                builder.setHasImageDescription(!GlanceHelper.isDecorative(element))
                builder.setHasImageColorFilter(element.colorFilter != null)
                builder.setHasImageAlpha(element.alpha != null)
            } else if (element is ColumnLayout) {
                builder.setHorizontalAlignment(toProtoHorizontalAlignment(element.horizontalAlignment))
            } else if (element is RowLayout) {
                builder.setVerticalAlignment(toProtoVerticalAlignment(element.verticalAlignment))
            } else if (isBox) {
                val box = element
                // A box's content alignment carries both axes, so both alignments are set. Columns
                // set only the horizontal one and rows only the vertical one.
                builder.setHorizontalAlignment(toProtoHorizontalAlignment(box.contentAlignment.horizontal))
                builder.setVerticalAlignment(toProtoVerticalAlignment(box.contentAlignment.vertical))
            }

            if (element is ContainerElement) {
                // Children are converted depth first with the same context, and their order is
                // kept in the proto.
                val children = element.children.map { createElementProto(context, it) }
                builder.addAllChildren(children)
            }
            return builder.build()
        }

        @JvmStatic
        fun getAppWidgetKey(appWidgetId: Int): String {
            return concatStringInt("appWidget-", appWidgetId)
        }

        @JvmStatic
        fun ClassNameRef.getReceiverType(): ComposeResult? {
            val dispatchReceiver = dispatchReceiverParameter()
            val extensionReceiver = extensionReceiverParameter()
            // A dispatch receiver takes priority. An extension receiver counts only on a
            // constructor, which returns its type, or inside a Collector, which returns that
            // class's underlying type instead of the receiver's. Otherwise the result is null.
            return when {
                dispatchReceiver != null -> dispatchReceiver.getType()
                extensionReceiver != null && this is ConstructorDescriptor -> extensionReceiver.getType()
                extensionReceiver != null && containingDeclaration() is Collector -> (containingDeclaration() as Collector).underlyingType()
                else -> null
            }
        }

        @JvmStatic
        fun Class<*>.getUnboxMethod(descriptor: ClassNameRef): Method {
            try {
                // Looks up the declared no-argument unbox-impl method. If it is missing, the
                // lookup failure becomes IllegalReflectionException naming the class and the
                // descriptor.
                return getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw IllegalReflectionException("No unbox method found in inline class: $this (calling $descriptor)")
            }
        }

        @JvmStatic
        fun ComposeType.getUnboxMethods(): List<Method>? {
            // Null when the erased type has no unbox names. Each name becomes unbox-impl-<name>
            // and is looked up on the declaring Java class. A missing method throws
            // NoSuchMethodException, and a class the mapper cannot find fails the !! check.
            val unboxMethodNames = TypeErasure.erase(this).getUnboxMethodNames() ?: return null
            val unboxGetNames = unboxMethodNames.map { "unbox-impl-$it" }
            val jClass = ClassDescriptorMapper.toJavaClass(typeConstructor().declarationDescriptor() as Collector)!!
            return unboxGetNames.map { jClass.getDeclaredMethod(it) }
        }

        @JvmStatic
        fun ComposeType.getUnboxMethodNames(): List<String>? {
            when {
                // Flattens a value class's fields into names and joins nested names with '-'.
                // Example: fields x and y, where y is a value class with fields a and b, give [x,
                // y-a, y-b]. Non-value types give null. A value class without a multi-field
                // representation fails the !! check.
                TypeClassUtils.isValueClass(this) -> {
                    val classDescriptor = typeConstructor().declarationDescriptor() as Collector
                    val representation = classDescriptor.valueClassRepresentation() as? MultiFieldRepresentation
                    val pairs = representation!!.pairs
                    return pairs.flatMap { (name, type) ->
                        val unboxMethodNames = (type as ComposeType).getUnboxMethodNames()
                        if (unboxMethodNames != null) {
                            unboxMethodNames.map { (name as AnnotationArgumentName).identifier() + "-" + it }
                        } else {
                            listOf((name as AnnotationArgumentName).identifier())
                        }
                    }
                }

                else -> return null
            }
        }

        @JvmStatic
        fun TypeMapper.wrapIfInlineClass(descriptor: ClassNameRef, isDefault: Boolean): TypeMapper {
            // Wraps this mapper when the descriptor is built in, when any context receiver or
            // value parameter has a value class type, when the return type passes isNullableType,
            // or when the receiver type is a value class type. Otherwise this mapper is returned
            // unchanged.
            return when {
                TypeClassUtils.isBuiltIn(descriptor) -> InlineClassTypeMapper(this, descriptor, isDefault)
                descriptor.contextReceivers().any {
                    TypeClassUtils.isValueClassType((it as ReceiverParameterDescriptor).getType())
                } ||
                        descriptor.valueParameters().any {
                            TypeClassUtils.isValueClassType((it as ParameterDescriptor).getType())
                        } ||
                        (descriptor.getReturnType()?.let { TypeClassUtils.isNullableType(it) } ?: false) ||
                        (descriptor.getReceiverType()?.let { TypeClassUtils.isValueClassType(it) } ?: false) ->
                    InlineClassTypeMapper(this, descriptor, isDefault)

                else -> this
            }
        }

        @JvmStatic
        fun escapeBytes(bytes: i_2): String {
            // Listed control bytes, quotes and backslash get C-style escapes, and printable ASCII
            // 0x20..0x7e is copied as is. Every other byte becomes a backslash and three octal
            // digits. Example: 0x01 gives \001, and 0xff, which is -1 as a Byte, gives \377.
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                builder.append(
                    when (val byte = bytes.e(i)) {
                        7.toByte() -> "\\a"         // \x07
                        '\b'.code.toByte() -> "\\b" // \x08
                        '\t'.code.toByte() -> "\\t" // \x09
                        '\n'.code.toByte() -> "\\n" // \x0a
                        11.toByte() -> "\\v"        // \x0b
                        12.toByte() -> "\\f"        // \x0c
                        '\r'.code.toByte() -> "\\r" // \x0d
                        '\"'.code.toByte() -> "\\\""
                        '\''.code.toByte() -> "\\\'"
                        '\\'.code.toByte() -> "\\\\"
                        in 0x20..0x7e -> byte.toInt().toChar()
                        else -> {
                            // Our format happens to match octal exactly.
                            val value = byte.toInt()
                            "\\" + ((value ushr 6 and 3) + '0'.code).toChar() +
                                    ((value ushr 3 and 7) + '0'.code).toChar() +
                                    ((value and 7) + '0'.code).toChar()
                        }
                    }
                )
            }
            return builder.toString()
        }

        @JvmStatic
        fun Annotated.findByFqName(fqName: ClassId): AnnotationEntry? {
            // Returns the first entry whose classId equals fqName, or null if none does.
            return this.firstOrNull { it.classId() == fqName }
        }

        /**
         * @return null if CoreApplicationMode is not supported
         */
        @JvmStatic
        fun getInstance(context: Context?, coreApplicationMode: Int, bridgeConfig: SaConfiguration?): LogSender? {
            // The unlocked read skips the lock once the instance exists, and the second read
            // inside the lock keeps two threads from both creating a bridge. Mode 0 creates the
            // legacy bridge and 2 or 3 the modern one. Other modes cache nothing and return null.
            // After creation, the context, mode and config arguments are ignored.
            if (cachedInstance == null) {
                synchronized(VelmelinUtils::class.java) {
                    if (cachedInstance == null) {
                        when (coreApplicationMode) {
                            0 -> cachedInstance = LegacyVelmelinBridge(context, bridgeConfig)
                            2, 3 -> cachedInstance = ModernVelmelinBridge(context, bridgeConfig)
                        }
                    }
                }
            }
            return cachedInstance
        }

        @JvmStatic
        fun rsaDecrypt(publicKey: String?, aesKey: String?): String {
            var publicKeyEntity: PublicKey?
            try {
                // A null or malformed public key is logged and left null, so cipher.init below
                // then fails.
                val keys: ByteArray = Base64.getDecoder().decode(publicKey)
                val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
                val keySpec: X509EncodedKeySpec = X509EncodedKeySpec(keys)
                publicKeyEntity = keyFactory.generatePublic(keySpec)
            } catch (e: Exception) {
                Log.e("DcScpmEncryptManager", "getPublicKeyFromBase64Encrypted error:", e)
                publicKeyEntity = null
            }

            try {
                // Decrypts the Base64 aesKey with RSA PKCS#1 padding and returns the result as
                // UTF-8 text. A null aesKey fails the !! check. That and any cipher failure are
                // logged and give an empty string.
                val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                val encryptedBytes: ByteArray = Base64.getDecoder().decode(
                    aesKey!!.toByteArray(
                        StandardCharsets.UTF_8
                    )
                )
                cipher.init(Cipher.DECRYPT_MODE, publicKeyEntity)
                val decryptedBytes: ByteArray = cipher.doFinal(encryptedBytes)

                return String(decryptedBytes, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                Log.e("DcScpmEncryptManager", "decryptRSA error:", e)
            }
            return ""
        }

        @JvmStatic
        fun decryptPayload(responsePayload: String?): String {
            // Reads public_key, aes_key and content, recovers the AES key with rsaDecrypt, then
            // decrypts content with it. Invalid JSON or a missing field is logged and gives an
            // empty string. Neither helper throws, so a failure in either step shows up only in
            // the logs and in the returned text.
            var resultData = ""
            try {
                val jsonObject: JSONObject? = JSONObject(responsePayload)
                val publicKeyBase64Encrypted: String =
                    jsonObject!!.getString("public_key")
                val aesKeyEncrypted: String =
                    jsonObject.getString("aes_key")
                val content: String =
                jsonObject.getString("content")

                val aesKey =
                    rsaDecrypt(publicKeyBase64Encrypted, aesKeyEncrypted)
                resultData = aesDecrypt(aesKey, content)
            } catch (e: Exception) {
                Log.e("DcScpmEncryptManager", "encryptData error", e)
            }
            return resultData
        }
    }

    /**
     * The only member a subclass must supply. None of the companion helpers call it.
     */
    abstract fun getLogTag(): String
}
