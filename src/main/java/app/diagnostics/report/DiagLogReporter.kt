/*
 * Lets one class play many unrelated roles, picked by the kind code that each constructor sets,
 * with each role's state kept in four untyped slots, first to fourth, that methods cast back to
 * the types their role expects. The roles include a policy request, where run() prepares an HTTPS
 * GET and onFinish() reads the reply into shared preferences. They also include a log reporter
 * that either broadcasts a report or zips the log directory and passes it to a content provider,
 * and a file copier between document URIs and local files. Others collect annotation arguments for
 * deserialized classes, list and restrict anomaly apps, pass pointer events to an interop view and
 * keep widget progress sizes. A method works only on an instance built by the constructor whose
 * slot layout it reads; on any other kind its casts fail. For the policy role, run() must come
 * before onFinish(), because only run() puts the connection into fourth.
 */
package app.diagnostics.report

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import android.view.autofill.AutofillManager

import androidx.compose.runtime.p1_2
import androidx.compose.runtime.y0_2
import androidx.datastore.preferences.protobuf.k_2
import androidx.picker3.widget.n_2

import annotationloader.AnnotationLoader

import annotationloading.AnnotationLoadingVisitor

import anomaly.AnomalyDataManager

import app.analytics.util.AppLabelProvider
import appinfo.RestrictDataSource

import autofill.Autofill
import autofill.AutofillTree

import app.accessibility.viva.AnomalyGroup
import welnetix.WelnetixAppAnomalyBridge

import bixbydata.AnomalyItem

import clientinfo.ClientInfo

import com.samsung.android.sm.anomaly.data.AnomalyAppData
import com.samsung.android.sm.common.utils.AppRestrictUtil
import com.samsung.android.sm.core.data.AppData

import common.DelegatingArgumentVisitor
import common.EventBuilder
import common.MemberAnnotationVisitor

import compactutil.CollectionUtil

import completion.CompletionCallback

import config.DiagMonConfig

import constants.AnnotationValue
import constants.ClassLiteralValue
import constants.EnumValue
import constants.KClassValue
import constants.NormalClass
import constants.TypedArrayValue

import consumer.MessageConsumer

import kotlinx.coroutines.CoroutineScope
import coroutines.ExecutorDispatcher
import coroutines.JobKey

import descriptorimpl.ValueParameterDescriptorImpl

import descriptors.ClassDescriptor
import app.glance.actions.ClassRequest
import descriptors.ClassRequestFunction
import mm.ModuleDescriptor
import descriptors.Sources

import descriptorutil.AnnotationParameterUtil

import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialization.ClassSourceFunction

import deserialized.DeserializedClassDescriptor

import diagmonutil.Agreement
import diagmonutil.BundleValidator

import dma.DmaHelper

import factories.ContextLambda

import fileshare.CopyEntry
import fileshare.CopyPlan
import fileshare.DocumentHelper

import input.InternalPointerEvent

import app.common.CommonUtils
import interop.MotionEventUtil

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutorService

import javax.net.ssl.HttpsURLConnection

import kotlinclass.AnnotationArgumentVisitor
import kotlinclass.AnnotationArrayArgumentVisitor
import kotlinclass.AnnotationVisitor
import kotlinclass.MemberSignature

import lambdas.ProviderLambda

import layout.LayoutCoordinates

import mainthread.MainThreadExecutor

import app.bitflags.BinaryVersion

import names.ClassId
import names.Name

import notification.NotificationCanceller

import org.json.JSONException
import org.json.JSONObject

import pkgutil.PackageUtil
import app.user.UserUtils

import platform.ComposeHostView
import platform.PlatformCallback

import pointer.DispatchToViewState
import pointer.InteropCallback
import pointer.PointerInputChange
import pointer.PointerInteropFilter

import policyapi.Directory
import policyapi.Domain
import policyapi.Endpoint

import policycallback.PolicyCallback

import policylog.PolicyLog

import proto.ClassProto
import proto.EnumEntryProto
import proto.PackageFragmentProto

import metadata.NameResolver

import sdklog.SdkLog

import app.work3.SerialExecutor

import sources.SourceElement

import ssl.SslContextProvider

import state.StateHolder

import storage.MemoizedFunctionToNotNull
import storage.MemoizedFunctionToNullable
import storage.StorageManager

import task.AsyncTaskClient

import trackers.BroadcastTracker
import constraints.NetworkStateTracker

import widgetdata.ProgressDataSource

import ziputil.ZipUtil

/**
 * Implements several callback interfaces at once. Each override either branches on kind or assumes
 * the slot layout of the single kind that serves that interface.
 */
class DiagLogReporter : WelnetixAppAnomalyBridge, AnnotationArrayArgumentVisitor, AnnotationVisitor, AsyncTaskClient, Autofill, ClassDataFinder {

    // Selects which role this instance plays; the slots below hold that role's state.
    @JvmField
    var kind: Int = 0

    /**
     * Slot one. It holds the request parameter map for kind 6, the config's Context for kind 5,
     * the log tag for kind 2, the member signature for kind 3 and the collected element list for
     * kind 4.
     */
    @JvmField
    var first: Any? = null

    /**
     * Slot two. It holds the preferences for kind 6, the config for kind 5, the Context for kind
     * 2, the dispatch state for kind 12, the value list for kind 3 and the loader for kind 4.
     */
    @JvmField
    var second: Any? = null

    /**
     * Slot three. It holds the policy callback for kind 6, the extra Bundle for kind 5, the
     * ContentResolver for kind 2, the owning visitor for kind 3 and the parameter Name for kind 4.
     */
    @JvmField
    var third: Any? = null

    /**
     * Slot four. It holds the HTTPS connection for kind 6 once run() sets it, the EventBuilder for
     * kind 5, the DocumentHelper for kind 2, the pointer filter for kind 12 and the enclosing
     * loading visitor for kind 4.
     */
    @JvmField
    var fourth: Any? = null

    /** Kind 11: the battery charging tracker. */
    val firstTracker: Any?
        get() = first

    /** Kind 11: the battery not low tracker. */
    val secondTracker: Any?
        get() = second

    /** Kind 11: the storage not low tracker. */
    val thirdTracker: Any?
        get() = fourth

    /** Kind 11: the network state tracker, shared by the network constraints. */
    val sharedTracker: Any?
        get() = third

    /**
     * The no-argument form leaves all four slots null, so any method that casts a slot to a
     * non-null type fails until the slots are assigned.
     */
    constructor() {
        kind = 10
    }

    fun savePolicy(policy: JSONObject) {
        // A missing key makes getInt or getString throw before apply() runs, so an incomplete
        // reply stores nothing and leaves the global endpoints unchanged.
        try {
            (second as SharedPreferences).edit().putInt("oq-3g", policy.getInt("oq-3g") * 1024)
                .putInt("dq-3g", policy.getInt("dq-3g") * 1024).putInt("oq-w", policy.getInt("oq-w") * 1024)
                .putInt("dq-w", policy.getInt("dq-w") * 1024).putString("dom", "https://" + policy.getString("dom"))
                .putString("uri", policy.getString("uri")).putString("bat-uri", policy.getString("bat-uri"))
                .putString("lgt", policy.getString("lgt")).putInt("rint", policy.getInt("rint"))
                .putLong("policy_received_date", System.currentTimeMillis()).apply()
            Domain.DLS.url = "https://" + policy.getString("dom")
            Directory.DLS_DIR.path = policy.getString("uri")
            Directory.DLS_DIR_BAT.path = policy.getString("bat-uri")
            // The logged quotas are recomputed from the reply with the same 1024 factor, so they
            // match what was just stored.
            PolicyLog.debug("dq-3g: " + policy.getInt("dq-3g") * 1024 + ", dq-w: " + policy.getInt("dq-w") * 1024 + ", oq-3g: "
                    + policy.getInt("oq-3g") * 1024 + ", oq-w: " + policy.getInt("oq-w") * 1024)
        } catch (e: JSONException) {
            // A save failure is only logged; onFinish still returns whatever result it had already
            // computed.
            PolicyLog.warning("Fail to save policy" + e.message)
            PolicyLog.debug("[GetPolicyClient] " + e.message)
        }
    }

    /**
     * Sends the builder's log path to the provider whose authority is a fixed prefix followed by
     * the service id, through its update_path call. It uses the kind 5 layout: Context in first,
     * config in second, builder in fourth.
     */
    fun sendLogPath() {
        try {
            val serviceId = (second as DiagMonConfig).serviceId as String
            val authority = "com.sec.android.log." + serviceId
            (first as Context).contentResolver
                .call(Uri.parse("content://" + authority), "update_path", (fourth as EventBuilder).logPath, null)
        } catch (e: Exception) {
            // Any exception here is only logged, so legacyEventReport goes on to broadcast the
            // report anyway.
            SdkLog.warning("fail to send log path: " + e.message)
        }
    }

    /**
     * Acts only while a dispatch is in progress. It hands the event and the layout's root offset
     * to MotionEventUtil with the final flag true, whereas dispatchToView passes false.
     */
    fun dispatchCancel(event: n_2) {
        if (second as DispatchToViewState == DispatchToViewState.Dispatching) {
            val coordinates = first as LayoutCoordinates?
                ?: throw IllegalStateException("layoutCoordinates not set")
            MotionEventUtil.toMotionEventScope(event, coordinates.localToRoot(0L), InteropCallback(fourth as PointerInteropFilter, 1), true)
        }
        // The state is reset even when nothing was dispatched, so later Dispatching checks fail
        // until a new dispatch sets the state again.
        second = DispatchToViewState.NotDispatching
    }

    /**
     * Reloads the size arrays from the source in first into second. Both fillEmptyProgress and
     * refreshProgressSizes end up here.
     */
    fun updateProgressSizeArray() {
        Log.e("SmWidget.Glance.ProgressDataRepository", "updateProgressSizeArray")
        second = (first as ProgressDataSource).loadProgressSizes()
    }

    /** The widget progress repository (AppUtils.getDiagLogReporter): its size source, first. */
    val sizeSource: Any?
        get() = first

    /** The widget progress repository's size source as the RAM usage reader it holds. */
    val fileNodeFullData: app.widget.memory.RamUsageData
        get() = first as app.widget.memory.RamUsageData

    /** The widget progress repository's current sizes, second. */
    var currentSize: Any?
        get() = second
        set(value) {
            second = value
        }

    /** The sizes a widget progress animation starts from, third. */
    var fromSize: Any?
        get() = third
        set(value) {
            third = value
        }

    /** Sets the sizes a widget progress animation ends at, fourth. */
    fun updateToSize(sizes: Array<LongArray>) {
        Log.i("SmWidget.Glance.ProgressDataRepository", "updateToSize")
        fourth = sizes
    }

    fun refreshProgressSizes() {
        updateProgressSizeArray()
    }

    /**
     * On initialisation the sizes are reloaded only if the current data contains a zero, so
     * complete data is kept as it is.
     */
    fun initialize() {
        fillEmptyProgress()
    }

    /**
     * Scans every size in the arrays held in second. For [[5,0],[3,4]] it stops at the 0 and
     * reloads, while [[5,2]] leaves second untouched. second must already hold an array of
     * LongArray, or the cast fails.
     */
    fun fillEmptyProgress() {
        for (sizes in second as Array<LongArray>) {
            for (size in sizes) {
                if (size == 0L) {
                    Log.i("SmWidget.Glance.ProgressDataRepository", "Widget progress data is empty, fill latest data")
                    updateProgressSizeArray()
                    // Returns after a single reload, so any later zeros in the same scan do not
                    // trigger more loads.
                    return
                }
            }
        }
    }

    /**
     * Keys a parameter's annotations by the member signature plus @ and the parameter index, so
     * foo(I)V with index 1 gives foo(I)V@1. The list is created on first use, so later annotations
     * on the same parameter are appended to it.
     */
    fun visitParameterAnnotation(index: Int, classId: ClassId, source: SourceElement): AnnotationLoadingVisitor? {
        val signature = first as MemberSignature
        val parameterSignature = MemberSignature(signature.signature + "@" + index)
        val visitor = fourth as MemberAnnotationVisitor
        val memberAnnotations = visitor.memberAnnotations
        var list = memberAnnotations.get(parameterSignature) as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            memberAnnotations.put(parameterSignature, list)
        }
        // The loader adds into the shared list; the visitor it returns may be null.
        return visitor.loader.loadAnnotationIfNotSpecial(classId, source, list)
    }

    /**
     * Kind 3 publishes the member's collected annotations under its signature. Every other kind
     * turns the collected array elements into an argument of the enclosing annotation.
     */
    override fun visitEnd() {
        when (kind) {
            3 -> {
                val values = second as ArrayList<*>
                // An empty list is not stored, so a member without annotations leaves no entry in
                // the map.
                if (!values.isEmpty()) {
                    (third as MemberAnnotationVisitor).memberAnnotations.put(first as MemberSignature, values)
                }
            }
            else -> {
                val visitor = fourth as AnnotationLoadingVisitor
                val name = third as Name?
                val elements = first as ArrayList<Any?>
                // Without a parameter name there is nothing to attach the array to, so the
                // elements are dropped.
                if (name != null) {
                    // Looks up the annotation class's parameter by name to get its declared type,
                    // which TypedArrayValue needs together with the compacted element list.
                    val parameter = AnnotationParameterUtil.getAnnotationParameterByName(name, visitor.annotationClass as ClassDescriptor)
                    if (parameter != null) {
                        val arguments = visitor.arguments
                        val list = CollectionUtil.compact(elements)
                        val type = (parameter as ValueParameterDescriptorImpl).type
                        arguments.put(name, TypedArrayValue(list, type))
                    } else if (visitor.loader.isImplicitRepeatableContainer(visitor.annotationClassId)
                        && name.asString() == "value") {
                        // For the value parameter of an implicit repeatable container, the nested
                        // annotations are unwrapped into the visitor's result instead of being
                        // stored as one argument. Elements that are not annotations are skipped.
                        val list = ArrayList<Any?>()
                        for (element in elements) {
                            if (element is AnnotationValue) {
                                list.add(element)
                            }
                        }
                        val result = visitor.result as MutableCollection<Any?>
                        for (value in list) {
                            result.add((value as AnnotationValue).value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 5 has nothing to read and returns 0. Any other kind reads the policy reply from the
     * connection that run() opened and returns 0 or -61.
     */
    override fun onFinish(): Int {
        return when (kind) {
            5 -> 0
            else -> {
                val callback = third as PolicyCallback?
                val prefs = second as SharedPreferences
                val connection = fourth as HttpsURLConnection?
                var reader: BufferedReader? = null
                // -61 marks a failed policy request.
                var result = 0
                try {
                    // The HTTP status only sets the starting result; the body is parsed either
                    // way. A non-200 reply whose body has rc 1000 therefore saves the policy but
                    // returns -61. If run() never opened a connection, the !! throws inside this
                    // try and the result becomes -61.
                    if (connection!!.responseCode != 200) {
                        PolicyLog.error("Fail to get Policy. Response code : " + connection.responseCode)
                        result = -61
                    } else {
                        result = 0
                    }
                    // Only the first line of the body is parsed as the JSON reply.
                    reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val line = reader.readLine()
                    PolicyLog.debug(line)
                    val policy = JSONObject(line)
                    val resultCode = policy.getInt("rc")
                    // rc 1000 is success and the reply is saved. The callback receives true only
                    // when no lgt value was stored before and the new lgt is rtb.
                    if (resultCode == 1000) {
                        PolicyLog.info("GetPolicyClient", "Get Policy Success")
                        if (TextUtils.isEmpty(prefs.getString("lgt", "")) && callback != null
                            && policy.getString("lgt") == "rtb") {
                            callback.onResult(true)
                        }
                        savePolicy(policy)
                    } else if (resultCode == 2002) {
                        // rc 2002 sets all four quotas to zero but keeps the stored domain and
                        // paths, and the result stays at its status-based value.
                        PolicyLog.info("GetPolicyClient", "Result code : 2002, quota should be changed to zero")
                        prefs.edit().putInt("oq-3g", 0).putInt("dq-3g", 0).putInt("oq-w", 0)
                            .putInt("dq-w", 0)
                            .putLong("policy_received_date", System.currentTimeMillis()).apply()
                    } else {
                        // Any other rc counts as failure.
                        PolicyLog.warning("Fail to get Policy; Invalid Message. Result code : " + resultCode)
                        result = -61
                    }
                } catch (e: Exception) {
                    PolicyLog.error("Fail to get Policy")
                    result = -61
                } finally {
                    // Errors while closing are ignored, so they cannot change the result already
                    // computed.
                    try {
                        reader?.close()
                        connection?.disconnect()
                    } catch (e: IOException) {
                    }
                }
                // After a failure, the receive date is still refreshed if a domain is already
                // stored; with no stored domain, nothing is written.
                val empty = TextUtils.isEmpty(prefs.getString("dom", ""))
                if (result == -61 && !empty) {
                    prefs.edit().putLong("policy_received_date", System.currentTimeMillis()).apply()
                }
                result
            }
        }
    }

    /**
     * Loads a nested annotation into a fresh list and returns a visitor that wraps the loader's
     * visitor together with this collector and that list.
     */
    override fun visitAnnotation(classId: ClassId): AnnotationArgumentVisitor? {
        val list = ArrayList<Any?>()
        val visitor = (second as AnnotationLoader).loadAnnotation(classId, Sources.NO_SOURCE, list)
        return DelegatingArgumentVisitor(visitor, this, list)
    }

    /**
     * Class literals, and enum entries in the next method, are appended to the element list in
     * first as constant values, in the order they are visited.
     */
    override fun visitClassLiteral(value: ClassLiteralValue) {
        (first as ArrayList<Any?>).add(KClassValue(NormalClass(value)))
    }

    override fun visitEnum(classId: ClassId, name: Name) {
        (first as ArrayList<Any?>).add(EnumValue(classId, name))
    }

    /**
     * Plain values go through the loader's constant factory, which is given the parameter name
     * from third.
     */
    override fun visit(value: Any?) {
        (first as ArrayList<Any?>).add(AnnotationLoader.createConstant(second as AnnotationLoader, third as Name, value))
    }

    /**
     * In the kind 3 layout, annotations on the member are loaded straight into the value list in
     * second, which visitEnd later publishes.
     */
    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor? {
        return (third as MemberAnnotationVisitor).loader.loadAnnotationIfNotSpecial(classId, source, second as ArrayList<Any?>)
    }

    /**
     * Takes the anomaly apps from the manager and keeps those whose anomaly type matches an
     * AnomalyGroup named in anomalyGroup. Each kept app becomes an AnomalyItem with its user,
     * label, group, age in seconds, action and link types.
     */
    override fun getAnomalyApps(switchType: String?, anomalyGroup: List<*>): ArrayList<AnomalyItem> {
        val context = appContext()
        // Copying into a new ArrayList means the loop runs over a separate list, not over the
        // collection the manager returned.
        val apps = ArrayList<Any?>(((second as Lazy<*>).value as AnomalyDataManager).getAnomalyApps(context, 0) as Collection<*>)
        val result = ArrayList<AnomalyItem>()
        val iterator = apps.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next() as AnomalyAppData
            val anomalyType = data.anomalyType
            // Any group that the predicate matches with the app's type is taken; an app whose type
            // matches no group is skipped.
            val group: AnomalyGroup? = Arrays.stream(AnomalyGroup.entries.toTypedArray())
                .filter(com.samsung.scsp.framework.core.network.base.FilterPredicate(anomalyType, 7)).findAny().orElse(null)
            if (group != null) {
                val groupName = group.groupName
                if (anomalyGroup.contains(groupName)) {
                    val item = AnomalyItem()
                    item.packageName = data.packageName
                    item.userId = UserUtils.getUserId(data.uid)
                    val labelProvider = (third as Lazy<*>).value as AppLabelProvider
                    val packageName = item.packageName
                    item.appLabel = labelProvider.getAppLabel(item.userId, packageName)
                    item.groupName = groupName
                    val detectedTime = data.detectedTime
                    // Gives the age in whole seconds, so an app detected 90500 ms ago gets 90.
                    item.elapsedSeconds = (System.currentTimeMillis() - detectedTime) / 1000
                    item.action = "LIMIT_BACKGROUND_USAGE"
                    // on_off offers ON and OFF, one_time offers ONE_TIME, and any other value,
                    // null included, offers SINGLE; performAction handles exactly these strings.
                    item.linkTypes = if (switchType == "on_off") arrayListOf("ON", "OFF")
                    else if (switchType == "one_time") arrayListOf("ONE_TIME")
                    else arrayListOf("SINGLE")
                    WelnetixAppAnomalyBridge.applyItemDefaults(item)
                    result.add(item)
                }
            }
        }
        return result
    }

    /**
     * Treats the first URI as the root of the source tree and every later URI as a document under
     * it. Each one is copied to the matching path under saveDir by replacing the root document id
     * with saveDir's path.
     */
    @Throws(IOException::class)
    fun copyUrisToDir(intent: Intent, saveDir: File) {
        val pathUris: ArrayList<Uri> = this.getPathUris(intent)
        if (pathUris.isEmpty()) {
            throw k_2.a(1, "copy", null)
        }
        SystemClock.elapsedRealtime()
        intent.getIntExtra("TOTAL_URI_FILE_COUNT", -1)
        intent.getLongExtra("TOTAL_URI_FILE_SIZE", -1L)
        val tag = first as String
        val context = second as Context
        // At least two URIs are needed, a root and one file, so a single URI throws.
        if (pathUris.size < 2) {
            throw k_2.a(5, "copyUrisToDir", null)
        }
        // The target directory may be missing, but it must not be a plain file.
        if (saveDir.exists() && saveDir.isFile) {
            throw k_2.a(3, "copyUrisToDir", saveDir.absolutePath)
        }
        val st: Long = SystemClock.elapsedRealtime()
        val srcUri: Uri = pathUris[0]
        val dstUris: List<Uri> = pathUris.subList(1, pathUris.size)
        // A document URI yields its own id and a tree URI yields the tree's root id; either one
        // becomes the prefix that is replaced below.
        val rootSrcDocId: String = if (DocumentsContract.isDocumentUri(context, srcUri)) DocumentsContract.getDocumentId(srcUri)
        else DocumentsContract.getTreeDocumentId(srcUri)
        val rootDstPath: String = saveDir.absolutePath
        Log.i(tag, "copyUrisToDir src[$rootSrcDocId] > dst[$rootDstPath], needDelSrc[false]")
        var cnt = 0
        for (uri in dstUris) {
            // URIs that are not document URIs are skipped without logging.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // With root id root:Docs, child id root:Docs/a/b.txt and saveDir /data/x, the
                // target becomes /data/x/a/b.txt. Only the first occurrence of the root id is
                // replaced.
                val dstDocId: String = DocumentsContract.getDocumentId(uri).replaceFirst(rootSrcDocId, rootDstPath)
                val dstFile = File(dstDocId)
                // Any target whose canonical path falls outside saveDir, for example because of ..
                // segments in the id, throws and ends the whole copy.
                if (!dstFile.canonicalPath.startsWith(saveDir.canonicalPath + File.separator)) {
                    throw k_2.a(5, "copyUrisToDir", dstFile.canonicalPath)
                }
                val fileSt: Long = SystemClock.elapsedRealtime()
                // An existing directory at the target path throws and stops the remaining copies.
                if (dstFile.exists() && dstFile.isDirectory) {
                    throw k_2.a(3, "copyUriToFiler", dstFile.absolutePath)
                }
                if (!DocumentsContract.isDocumentUri(context, uri)) {
                    throw k_2.a(4, "copyUriToFile", uri.toString())
                }
                val dstParent: File? = dstFile.parentFile
                // Missing parent directories are created. If that fails, FileOutputStream throws
                // inside the try below and only that file is lost.
                if (dstParent != null && !dstParent.exists()) {
                    dstParent.mkdirs()
                }
                val docHelper = fourth as DocumentHelper
                val helperTag = docHelper.tag
                var copyRes = false
                // Exceptions from opening or copying the streams are caught below and logged, and
                // the loop moves on to the next URI.
                try {
                    BufferedInputStream(docHelper.contentResolver.openInputStream(uri)).use { bis ->
                        FileOutputStream(dstFile).use { fos ->
                            BufferedOutputStream(fos).use { bos ->
                                val streamTag = docHelper.tag
                                try {
                                    // Copies in 32 KiB chunks until read returns -1.
                                    val buf = ByteArray(32768)
                                    var doneBytes = 0L
                                    var checkpoint = 0L
                                    while (true) {
                                        val bytesRead = bis.read(buf)
                                        if (bytesRead == -1) {
                                            break
                                        }
                                        bos.write(buf, 0, bytesRead)
                                        doneBytes += bytesRead.toLong()
                                        // Progress checkpoint every 1 MiB; nothing is reported from here.
                                        if (doneBytes - checkpoint >= 1048576L) {
                                            checkpoint = doneBytes
                                        }
                                    }
                                    // cnt and copyRes change only after the whole stream has been
                                    // written.
                                    cnt++
                                    copyRes = true
                                } catch (e: Exception) {
                                    Log.w(streamTag, "cpStream Error", e)
                                    throw k_2.a(7, "cpStream Error", null)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.w(helperTag, String.format("cpUriToFile srcUri[%s], dstFile[%s]", uri, dstFile), e)
                } finally {
                    // A failed copy that left an empty or missing file removes it; a failed copy
                    // that wrote some bytes keeps the partial file.
                    if (!copyRes && dstFile.length() <= 0L) {
                        dstFile.delete()
                        Log.w(helperTag, String.format(Locale.ENGLISH, "cpUriToFile seems not a files srcUri[%s]", uri))
                    }
                }
                Log.v(helperTag, String.format(Locale.ENGLISH, "cpUriToFile result[%s], srcUri[%s], dstFile[%s][%s]",
                    copyRes, uri, dstFile, dstFile.length()))
                // delRes is logged as false because this method never deletes a source.
                val msg = String.format(Locale.ENGLISH,
                    "copyUriToFile file srcUri[%s] > dstFile[%s], copyRes[%b], delRes[%b], time[%d]", uri,
                    dstFile, copyRes, false, SystemClock.elapsedRealtime() - fileSt)
                if (copyRes) {
                    Log.v(tag, msg)
                } else {
                    Log.i(tag, msg)
                }
            }
        }
        // cnt counts only the files that were copied completely.
        Log.i(tag, "copyUrisToDir done copied[" + cnt + "], time[" + (SystemClock.elapsedRealtime() - st) + "]")
    }

    /**
     * Copies a local file or tree into the directory URI given first in the intent. CopyPlan pairs
     * each file with a directory URI, and a new document is created there for each file before its
     * contents are streamed in.
     */
    @Throws(k_2::class)
    fun copyFileToDirUri(file: File, intent: Intent) {
        val docHelper = fourth as DocumentHelper
        val pathUris: ArrayList<Uri> = this.getPathUris(intent)
        if (pathUris.isEmpty()) {
            throw k_2.a(0, "copy", null)
        }
        // Only the first URI is used as the destination; any others are ignored.
        val dstUri: Uri? = pathUris[0]
        if (!file.exists()) {
            throw k_2.a(2, "copyFileToDirUri", null)
        }
        if (dstUri == null) {
            throw k_2.a(0, "copyFileToDirUri", null)
        }
        val plan = CopyPlan(docHelper, file, dstUri)
        for (element in plan.entries as ArrayList<*>) {
            val entry = element as CopyEntry
            val dirUri = entry.dirUri
            val srcFile: File = entry.file
            val fileUri: Uri? = docHelper.createDocument(dirUri, srcFile.name, null)
            val tag = first as String
            // A source that has gone missing or is not a regular file throws, and the remaining
            // entries are not copied.
            if (!srcFile.exists() || !srcFile.isFile) {
                throw k_2.a(2, "copyFileToFileUri", srcFile.name)
            }
            if (fileUri == null) {
                throw k_2.a(0, "copyFileToFileUri", null)
            }
            // An IOException for one entry is logged and the loop continues; the result of
            // copyFileToStream only chooses the log level.
            try {
                BufferedOutputStream((third as ContentResolver).openOutputStream(fileUri)).use { bos ->
                    val res: Boolean = docHelper.copyFileToStream(srcFile, bos, plan)
                    val msg = String.format(Locale.ENGLISH, "copyFileToFileUri src[%s], dst[%s], needDelSrc[%b], delRes[%b]",
                        srcFile, fileUri, false, false)
                    if (res) {
                        Log.v(tag, msg)
                    } else {
                        Log.i(tag, msg)
                    }
                }
            } catch (e: IOException) {
                Log.e(tag, String.format(Locale.ENGLISH, "copyFileToFileUri src[%s], dst[%s]", srcFile, fileUri), e)
            }
        }
    }

    /**
     * If any pointer change is already consumed, the event goes to dispatchCancel instead and
     * nothing else happens.
     */
    fun dispatchToView(event: n_2, consume: Boolean) {
        val filter = fourth as PointerInteropFilter
        val changes = event.c as ArrayList<*>
        val size = changes.size
        for (i in 0 until size) {
            if ((changes[i] as PointerInputChange).isConsumed()) {
                dispatchCancel(event)
                return
            }
        }
        val coordinates = first as LayoutCoordinates?
            ?: throw IllegalStateException("layoutCoordinates not set")
        // The dispatch state is checked only after this call, so only events handled while the
        // state is Dispatching can consume changes.
        MotionEventUtil.toMotionEventScope(event, coordinates.localToRoot(0L), PlatformCallback(11, this, filter), false)
        if (second as DispatchToViewState == DispatchToViewState.Dispatching) {
            // When consume is true, every change in the event is marked consumed. Movement
            // consumption is suppressed exactly when the filter does not disallow intercept.
            if (consume) {
                val changeCount = changes.size
                for (i in 0 until changeCount) {
                    (changes[i] as PointerInputChange).consume()
                }
            }
            (event.a as InternalPointerEvent).suppressMovementConsumption = !filter.disallowIntercept
        }
    }

    /**
     * Maps the link types built in getAnomalyApps to actions. OFF lifts the background
     * restriction, while ON and ONE_TIME apply it. SINGLE starts this app's RAM action for the
     * high-memory group and its battery action for every other group. Any other value does
     * nothing.
     */
    override fun performAction(data: AppData?, utilityType: String, anomalyGroupName: String, linkType: String) {
        when (linkType) {
            "OFF" -> setBackgroundRestriction(data, false)
            "ON" -> setBackgroundRestriction(data, true)
            "ONE_TIME" -> setBackgroundRestriction(data, true)
            "SINGLE" -> {
                val intent: Intent
                if (AnomalyGroup.APP_HIGH_MEMORY_USAGE.groupName == anomalyGroupName) {
                    intent = Intent()
                    intent.setPackage(appContext().packageName)
                    intent.setAction("com.samsung.android.sm.ACTION_RAM")
                } else {
                    intent = Intent()
                    intent.setPackage(appContext().packageName)
                    intent.setAction("com.samsung.android.sm.ACTION_BATTERY")
                }
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                // from the application context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A failure to start the activity is only logged.
                try {
                    appContext().startActivity(intent)
                } catch (e: Exception) {
                    Log.e("DC.WelnetixAppAnomalyBridgeImpl", "launcherFixScreen: ", e)
                }
            }
        }
    }

    /**
     * Legacy reporting path. It requires a service id, agreement to the terms and a result code,
     * then sends the log path and broadcasts the report intent. It returns false if any check
     * fails or anything throws.
     */
    fun legacyEventReport(context: Context, config: DiagMonConfig, builder: EventBuilder): Boolean {
        try {
            val valid: Int
            if (TextUtils.isEmpty(config.serviceId)) {
                SdkLog.warning("Service ID has to be set")
                valid = 0
            } else if (config.isAgreed()) {
                valid = 1
            } else {
                SdkLog.warning("You have to agree to terms and conditions")
                valid = 0
            }
            if (valid == 0) {
                SdkLog.warning("Invalid DiagMonConfiguration")
                return false
            }
            if (TextUtils.isEmpty(builder.resultCode)) {
                SdkLog.warning("No Result code - you have to set")
                SdkLog.warning("Invalid EventBuilder")
                return false
            }
            SdkLog.verbose("Valid EventBuilder")
            // sendLogPath swallows its own failures, so the broadcast still goes out if that call
            // fails.
            sendLogPath()
            context.sendBroadcast(buildReportIntent(context, config, builder))
            SdkLog.verbose("Report your logs")
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Looks up the class proto by ClassId in the map built from the package fragment. An unknown
     * id returns null; otherwise the proto is wrapped with the shared resolver, binary version and
     * no source.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val classProto = (fourth as LinkedHashMap<*, *>).get(classId) as ClassProto? ?: return null
        val nameResolver = first as NameResolver
        val version = second as BinaryVersion
        (third as ClassSourceFunction).invoke(classId)
        val source = Sources.NO_SOURCE
        return ClassData(nameResolver, classProto, version, source)
    }

    /**
     * Kind 5 sends a log report. Every other kind builds the policy request that onFinish later
     * completes.
     */
    override fun run() {
        when (kind) {
            5 -> {
                val config = second as DiagMonConfig
                val context = first as Context
                val builder = fourth as EventBuilder
                try {
                    // When reporting is blocked nothing happens, not even the LogPath warning.
                    if (!DmaHelper.isReportBlocked()) {
                        val logPath = builder.logPath
                        if (!TextUtils.isEmpty(logPath)) {
                            val logDir = File(logPath)
                            if (logDir.isDirectory) {
                                val files = logDir.listFiles()
                                // A report needs the log path to be a directory with at least one
                                // file; otherwise control falls through to the LogPath warning.
                                if (files != null && files.size >= 1) {
                                    // Status 0 is logged as not installed, 1 uses
                                    // legacyEventReport, and 2 uses eventReport with the extra
                                    // Bundle; any other value aborts.
                                    val status = DmaHelper.getDmaStatus(context)
                                    val reported: Boolean
                                    if (status != 0) {
                                        if (status == 1) {
                                            SdkLog.verbose("LEGACY DMA")
                                            reported = legacyEventReport(context, config, builder)
                                        } else if (status == 2) {
                                            reported = eventReport(context, config, builder, third as Bundle?)
                                        } else {
                                            SdkLog.warning("Exceptional case")
                                            SdkLog.warning("customEventReport is aborted")
                                            reported = false
                                        }
                                    } else {
                                        SdkLog.warning("not installed")
                                        reported = false
                                    }
                                    if (!reported) {
                                        SdkLog.warning("failed to customEventReport")
                                    }
                                    // Returns after any attempt, successful or not, so the LogPath
                                    // warning is skipped.
                                    return
                                }
                            }
                        }
                        SdkLog.warning("You have to properly set LogPath")
                    }
                } catch (e: Exception) {
                    SdkLog.warning("failed to customEventReport" + e)
                }
            }
            else -> {
                val params = first as HashMap<*, *>
                try {
                    // Each parameter becomes a query pair, so a map {a=1} adds ?a=1 to the
                    // endpoint URL.
                    val builder = Uri.parse(Endpoint.GET_POLICY.getUrl()).buildUpon()
                    for (key in params.keys) {
                        builder.appendQueryParameter(key as String, params.get(key) as String?)
                    }
                    // Only sets the connection up: method GET, a 3 second connect timeout and the
                    // shared SSL socket factory. The request itself is sent when onFinish reads
                    // the response code.
                    val connection = URL(builder.build().toString()).openConnection() as HttpsURLConnection
                    // The connection is stored right away, so if a later setup step throws,
                    // onFinish still finds it and disconnects it.
                    fourth = connection
                    connection.sslSocketFactory = SslContextProvider.INSTANCE.sslContext.socketFactory
                    (fourth as HttpsURLConnection).requestMethod = "GET"
                    (fourth as HttpsURLConnection).connectTimeout = 3000
                } catch (e: Exception) {
                    // If opening fails, fourth stays null and onFinish then returns -61.
                    PolicyLog.error("Fail to get Policy")
                }
            }
        }
    }

    /**
     * Newer reporting path. It builds and validates the event Bundle, checks the extra Bundle,
     * zips the log directory, attaches a read-only descriptor for the zip and calls the provider's
     * event_report method, then deletes the zip.
     */
    fun eventReport(context: Context, config: DiagMonConfig?, builder: EventBuilder, bundle: Bundle?): Boolean {
        try {
            if (config == null) {
                SdkLog.warning("No Configuration")
                SdkLog.warning("You have to set DiagMonConfiguration")
                return false
            }
            val eventBundle = buildEventObject(config, builder)
            if (eventBundle == null) {
                SdkLog.warning("No EventObject")
                return false
            }
            if (!BundleValidator.isValid(bundle)) {
                SdkLog.warning("Invalid SR object")
                return false
            }
            if (!BundleValidator.isValid(eventBundle)) {
                SdkLog.warning("Invalid ER object")
                return false
            }
            SdkLog.debug("Valid SR, ER object")
            SdkLog.debug("Report your logs")
            // wifiOnly defaults to true when the extra Bundle lacks it, and the same value is
            // copied into the event Bundle.
            SdkLog.debug("networkMode : " + bundle!!.getBoolean("wifiOnly", true))
            eventBundle.putBoolean("wifiOnly", bundle.getBoolean("wifiOnly", true))
            // compressAndGetPath throws if zipping fails; the catch then returns false and the
            // provider is never called.
            val zipPath = compressAndGetPath(context, builder.logPath)
            setFileDescriptor(eventBundle, zipPath)
            try {
                DmaHelper.handleResult(context.contentResolver.call(DmaHelper.CONTENT_URI, "event_report", "eventReport", eventBundle))
            } finally {
                // The descriptor is closed even if the provider call throws.
                eventBundle.getParcelable<ParcelFileDescriptor>("fileDescriptor")?.close()
            }
            // The zip is deleted only after a call that did not throw; if it throws, the method
            // returns false and the file stays in the zip folder.
            if (!zipPath.isEmpty()) {
                removeZipFile(zipPath)
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /** The serial executor that task-thread work runs on. */
    val executor: Any?
        get() = first

    /**
     * Passes the runnable to the SerialExecutor that the ExecutorService constructor put in first.
     */
    fun executeOnTaskThread(runnable: Runnable) {
        (first as SerialExecutor).execute(runnable)
    }

    fun appContext(): Context {
        // The Context comes from the lazy value in first, so it is created on first use. Only the
        // default branch of the Context and kind constructor fills first this way.
        return (first as Lazy<*>).value as Context
    }

    fun getClassDescriptor(classId: ClassId, typeParametersCount: List<*>): ClassDescriptor {
        // Delegates to the memoized function that the storage manager constructor put in fourth,
        // so repeated equal requests can reuse a descriptor already computed.
        return (fourth as MemoizedFunctionToNotNull).invoke(ClassRequest(classId, typeParametersCount)) as ClassDescriptor
    }

    /**
     * Takes URI strings from the SAVE_PATH_URIS extra. If that is missing or empty, it reads the
     * JSON file named by SAVE_URIS_FILE, whose dataList holds objects with a docUri. Entries
     * without docUri are logged and skipped.
     */
    @Throws(k_2::class)
    fun getPathUris(intent: Intent): ArrayList<Uri> {
        val tag = first as String
        var pathUris: ArrayList<String>? = intent.getStringArrayListExtra("SAVE_PATH_URIS")
        if (pathUris == null || pathUris.isEmpty()) {
            val urisFile = intent.getStringExtra("SAVE_URIS_FILE")
            if (urisFile != null) {
                pathUris = ArrayList()
                try {
                    val dataList = JSONObject((fourth as DocumentHelper).readText(Uri.parse(urisFile)))
                        .getJSONArray("dataList")
                    for (i in 0 until dataList.length()) {
                        try {
                            pathUris.add(dataList.getJSONObject(i).getString("docUri"))
                        } catch (e: Exception) {
                            Log.e(tag, "getPathUris add", e)
                        }
                    }
                } catch (e: Exception) {
                    // A file that cannot be read or parsed leaves the list empty, and the check
                    // below turns that into an error.
                    Log.e(tag, "getPathUris", e)
                }
            }
        }
        if (pathUris == null || pathUris.isEmpty()) {
            throw k_2.a(6, "getPathUris", null)
        }
        val uris = ArrayList<Uri>(pathUris.size)
        for (pathUri in pathUris) {
            uris.add(Uri.parse(pathUri))
            Log.v(tag, "getPathUris [" + pathUri + "]")
        }
        Log.i(tag, String.format("getPathUris [%d]", uris.size))
        return uris
    }

    /**
     * Builds the event Bundle from the config's service fields, the result code as errorCode,
     * empty strings for the remaining keys, the agreement type, a foreground flag and memory and
     * storage snapshots. It returns null if anything throws.
     */
    fun buildEventObject(config: DiagMonConfig, builder: EventBuilder): Bundle? {
        var sdkVersion = ""
        val bundle = Bundle()
        try {
            bundle.putString("serviceId", config.serviceId)
            bundle.putString("serviceVersion", config.serviceVersion)
            bundle.putString("serviceDefinedKey", "")
            bundle.putString("errorCode", builder.resultCode)
            bundle.putString("errorDesc", "")
            bundle.putString("relayClientVersion", "")
            bundle.putString("relayClientType", "")
            bundle.putString("extension", "")
            bundle.putString("deviceId", "")
            // With status 1 the agreement type comes from the config's Agreement object; otherwise
            // it comes from agreeType.
            bundle.putString("serviceAgreeType",
                if (DmaHelper.getDmaStatus(config.context as Context) == 1) (config.agreement as Agreement).type else config.agreeType)
            try {
                sdkVersion = 605083.toString()
            } catch (e: Exception) {
            }
            bundle.putString("sdkVersion", sdkVersion)
            // Reads the Context from first rather than from the config; when called through run()
            // for kind 5, both are the config's context.
            val context = first as Context
            // FOREGROUND is Yes only when a running process named like this package has importance
            // 100; if none does, the iterator runs out and the value is No.
            val iterator = context.getSystemService(ActivityManager::class.java)!!
                .runningAppProcesses.iterator()
            var foreground: String
            while (true) {
                if (!iterator.hasNext()) {
                    foreground = "No"
                    break
                }
                val info = iterator.next()
                if (info.importance == 100 && info.processName == context.packageName) {
                    foreground = "Yes"
                    break
                }
            }
            bundle.putString("FOREGROUND", foreground)
            bundle.putString("sdkType", "S")
            val memory = JSONObject()
            // A memory JSON failure leaves the object empty or partial rather than failing the
            // whole event.
            try {
                memory.put("VM", EventBuilder.getVmMemory())
                memory.put("NATIVE", EventBuilder.getNativeMemory())
                SdkLog.verbose(memory.toString())
            } catch (e: JSONException) {
            }
            bundle.putString("memory", memory.toString())
            bundle.putString("storage", EventBuilder.getStorageInfo().toString())
            SdkLog.verbose("Generated EventObject")
            return bundle
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Builds the legacy report broadcast. uid 1000 selects the V2 action and any other uid the APP
     * action. The payload nests DiagMon, then CFailLogUpload, then Ext, holding the service id,
     * client version, UI mode, result code, a JSON description and the wifi flag.
     */
    fun buildReportIntent(context: Context, config: DiagMonConfig, builder: EventBuilder): Intent {
        val description = JSONObject()
        val intent: Intent
        if (context.applicationInfo.uid == 1000) {
            intent = Intent("com.sec.android.diagmonagent.intent.REPORT_ERROR_V2")
        } else {
            intent = Intent("com.sec.android.diagmonagent.intent.REPORT_ERROR_APP")
        }
        val bundle = Bundle()
        // Receivers in stopped packages also get the
        // broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        bundle.putBundle("DiagMon", Bundle())
        bundle.getBundle("DiagMon")!!.putBundle("CFailLogUpload", Bundle())
        bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.putString("ServiceID", config.serviceId)
        bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.putBundle("Ext", Bundle())
        bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!.putString("ClientV", ClientInfo.getClientVersion(context))
        if (!TextUtils.isEmpty("")) {
            bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!.putString("RelayClient", "")
        }
        if (!TextUtils.isEmpty("")) {
            bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!.putString("RelayClientV", "")
        }
        bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!.putString("UiMode", "0")
        bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!.putString("ResultCode", builder.resultCode)
        if (!TextUtils.isEmpty("")) {
            bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!.putString("EventID", "")
        }
        try {
            description.put("SasdkV", "6.05.083")
            var sdkVersion = ""
            try {
                sdkVersion = 605083.toString()
            } catch (e: Exception) {
            }
            description.put("SdkV", sdkVersion)
            description.put("TrackingID", "")
            description.put("Description", "")
        } catch (e: JSONException) {
            SdkLog.error(e.message)
        }
        bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!
            .putString("Description", description.toString())
        // The wifi flag is read from the extra Bundle in third and is 1 when the key is missing;
        // third must not be null here.
        if ((third as Bundle).getBoolean("wifiOnly", true)) {
            bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!.putString("WifiOnlyFeature", "1")
        } else {
            bundle.getBundle("DiagMon")!!.getBundle("CFailLogUpload")!!.getBundle("Ext")!!.putString("WifiOnlyFeature", "0")
        }
        intent.putExtra("uploadMO", bundle)
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        SdkLog.debug("EventObject is generated")
        return intent
    }

    /**
     * Cancels any showing battery or memory notification. For a non-null app it then either
     * restricts it (mode 0, action 1) or lifts the restriction (mode 3, action 2) with a matching
     * reason, and removes it from the anomaly list if it is there. A null app only clears the
     * notifications.
     */
    fun setBackgroundRestriction(data: AppData?, restrict: Boolean) {
        val anomalyManagerLazy = second as Lazy<*>
        if (NotificationCanceller.isShowing(appContext(), "BATTERY", 2000)) {
            NotificationCanceller.cancel(appContext(), 2000)
        }
        if (NotificationCanceller.isShowing(appContext(), "MEMORY", 2012)) {
            NotificationCanceller.cancel(appContext(), 2012)
        }
        if (data != null) {
            val packageName = data.packageName
            val mode: Int
            val reason: String
            val action: Int
            if (!restrict) {
                mode = 3
                reason = "deleted_from_user_manual"
                action = 2
            } else {
                reason = "added_from_anomaly_manual"
                action = 1
                mode = 0
            }
            (fourth as AppRestrictUtil).restrictAppWithState(mode, reason, data, action)
            val anomalyData = AnomalyAppData(packageName)
            // Resolves the uid from the package name and the app's user id, so the anomaly check
            // and removal match that exact app.
            anomalyData.uid = PackageUtil.getUid(appContext().packageManager, packageName, data.userId)
            val anomalyManager = anomalyManagerLazy.value as AnomalyDataManager
            val context = appContext()
            val uid = anomalyData.uid
            if (AnomalyDataManager.isAnomalyApp(context, packageName, uid)) {
                anomalyManager.removeAnomalyApp(appContext(), anomalyData, 0)
            }
        }
    }

    /**
     * Both memoized functions wrap this instance, so getClassDescriptor resolves its requests
     * through fourth.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        kind = 8
        first = storageManager
        second = module
        third = storageManager.createMemoizedFunction(ClassRequestFunction(this, 0))
        fourth = storageManager.createMemoizedFunction(ClassRequestFunction(this, 1))
    }

    /**
     * Kind 2 sets up file sharing around the content resolver. Any other kind sets up the anomaly
     * bridge, where first, second and third are lazy values that the methods cast to the Context,
     * the anomaly manager and the label provider.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                second = context
                val contentResolver = context.contentResolver
                third = contentResolver
                val tag: String
                // The test is on a non-empty literal, so the tag always ends up as
                // SS[FileShare]DC.
                if (TextUtils.isEmpty("DC")) {
                    tag = "SS[FileShare]"
                } else {
                    tag = "SS[FileShare]DC"
                }
                first = tag
                fourth = DocumentHelper(contentResolver)
                Log.i(tag, "FileShareHelper versionName[1.1.1], versionCode[110100000]")
            }
            else -> {
                first = lazy(ContextLambda(context, 15))
                second = lazy(ProviderLambda(6))
                third = lazy(ContextLambda(context, 16))
                val restrictDataLazy = lazy(androidx.activity.c_2(3, this))
                // The restrict data is read at once through value, so building this object loads
                // it immediately.
                fourth = AppRestrictUtil(restrictDataLazy.value as RestrictDataSource)
            }
        }
    }

    /**
     * Indexes every class in the fragment by its ClassId, so findClassData is a single map lookup;
     * for duplicate ids, associateBy keeps the last class.
     */
    constructor(packageFragment: PackageFragmentProto, nameResolver: NameResolver, binaryVersion: BinaryVersion, classSource: ClassSourceFunction) {
        kind = 13
        first = nameResolver
        second = binaryVersion
        third = classSource
        val classList = packageFragment.classList as Iterable<*>
        fourth = classList.associateBy { CommonUtils.getClassId(first as NameResolver, (it as ClassProto).fqName) }
    }

    /**
     * Creates the channel with capacity argument Int.MAX_VALUE and a StateHolder. Only when the
     * scope's context has a Job is a completion handler registered that connects onComplete to
     * this instance.
     */
    constructor(scope: CoroutineScope, onComplete: CompletionCallback, consumeMessage: MessageConsumer) {
        kind = 9
        first = scope
        second = consumeMessage
        third = CommonUtils.createChannel(Int.MAX_VALUE, 6, null)
        fourth = StateHolder(16)
        val job = scope.coroutineContext.get(JobKey.KEY)
        if (job != null) {
            job.invokeOnCompletion(PlatformCallback(5, onComplete, this))
        }
    }

    /**
     * Every tracker receives the application context and the same task executor instance.
     */
    constructor(context: Context, taskExecutor: DiagLogReporter) {
        this.kind = 11
        val applicationContext = context.applicationContext
        val batteryChargingTracker = BroadcastTracker(applicationContext, taskExecutor, 0)
        val applicationContext1 = context.applicationContext
        val batteryNotLowTracker = BroadcastTracker(applicationContext1, taskExecutor, 1)
        val applicationContext2 = context.applicationContext
        val networkTracker = NetworkStateTracker(applicationContext2, taskExecutor)
        val applicationContext3 = context.applicationContext
        val storageNotLowTracker = BroadcastTracker(applicationContext3, taskExecutor, 2)
        first = batteryChargingTracker
        second = batteryNotLowTracker
        third = networkTracker
        fourth = storageNotLowTracker
    }

    constructor(config: DiagMonConfig, bundle: Bundle?, builder: EventBuilder) {
        kind = 5
        first = config.context
        second = config
        third = bundle
        fourth = builder
    }

    /**
     * Needs the platform AutofillManager and the view's autofill id, and throws if either is
     * missing. The view is marked for autofill before its id is read.
     */
    constructor(view: ComposeHostView, autofillTree: AutofillTree) {
        kind = 7
        first = view
        second = autofillTree
        val autofillManager = view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")
        third = autofillManager
        view.setImportantForAutofill(1)
        val autofillId = view.autofillId
            ?: throw com.samsung.android.rubin.sdk.module.fence.a_2.d("Required value was null.")
        fourth = autofillId
    }

    /**
     * third holds a Handler on the main looper and fourth a main-thread executor built around this
     * instance. The SerialExecutor wrapping service is stored in first and is also wrapped by the
     * dispatcher in second.
     */
    constructor(service: ExecutorService) {
        kind = 14
        third = Handler(Looper.getMainLooper())
        fourth = MainThreadExecutor(this)
        val serialExecutor = SerialExecutor(service)
        first = serialExecutor
        second = ExecutorDispatcher(serialExecutor)
    }

    constructor(params: HashMap<*, *>, prefs: SharedPreferences, callback: PolicyCallback?) {
        kind = 6
        // fourth starts null; run() later fills it with the connection that onFinish reads.
        fourth = null
        first = params
        second = prefs
        third = callback
    }

    constructor(filter: PointerInteropFilter) {
        kind = 12
        fourth = filter
        // Starts in the Unknown state, so neither dispatchCancel nor the consume branch acts until
        // the state becomes Dispatching.
        second = DispatchToViewState.Unknown
    }

    constructor(visitor: MemberAnnotationVisitor, signature: MemberSignature) {
        kind = 3
        fourth = visitor
        kind = 3
        third = visitor
        first = signature
        second = ArrayList<Any?>()
    }

    constructor(loader: AnnotationLoader, name: Name?, visitor: AnnotationLoadingVisitor) {
        kind = 4
        second = loader
        third = name
        fourth = visitor
        // first starts as an empty element list that the visit methods fill and visitEnd consumes.
        first = ArrayList<Any?>()
    }

    /**
     * Indexes enum entries by name. second is a lazy value and third a nullable memoized function,
     * both made by the descriptor's storage manager.
     */
    constructor(descriptor: DeserializedClassDescriptor) {
        kind = 1
        fourth = descriptor
        val enumEntries = descriptor.classProto.enumEntryList as Iterable<*>
        first = enumEntries.associateBy { CommonUtils.getName(descriptor.context.nameResolver, (it as EnumEntryProto).name) }
        val classDescriptor = fourth as DeserializedClassDescriptor
        second = classDescriptor.context.components.storageManager.createLazyValue(y0_2(1, this, classDescriptor))
        val storageManager = (fourth as DeserializedClassDescriptor).context.components.storageManager
        third = MemoizedFunctionToNullable(storageManager, p1_2(1, this))
    }

    companion object {
        @JvmField
        var INSTANCE: DiagLogReporter? = null

        /**
         * A zip that does not exist is ignored, and a failed delete is only logged.
         */
        @JvmStatic
        fun removeZipFile(zipPath: String) {
            val zipFile = File(zipPath)
            if (zipFile.exists()) {
                if (zipFile.delete()) {
                    SdkLog.verbose("Removed zipFile : " + zipPath)
                    return
                }
                SdkLog.verbose("Couldn't removed zipFile : " + zipPath)
            }
        }

        /**
         * Stores a read-only descriptor for the zip under fileDescriptor, or null if the file
         * cannot be opened; eventReport still calls the provider in that case.
         */
        @JvmStatic
        fun setFileDescriptor(bundle: Bundle, zipPath: String) {
            var pfd: ParcelFileDescriptor?
            try {
                pfd = ParcelFileDescriptor.open(File(zipPath), ParcelFileDescriptor.MODE_READ_ONLY)
                SdkLog.verbose("Zipping logs is completed")
                SdkLog.verbose("Zipped file size : " + pfd.statSize)
            } catch (e: Exception) {
                SdkLog.error(e.message)
                pfd = null
            }
            bundle.putParcelable("fileDescriptor", pfd)
        }

        /**
         * Zips the log path into a zip folder under the app's files directory, naming the file
         * after the current time in milliseconds followed by .zip. An empty path throws before any
         * file is touched.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun compressAndGetPath(context: Context, logPath: String?): String {
            if (TextUtils.isEmpty(logPath)) {
                SdkLog.warning("No Log Path, You have to set LogPath to report logs")
                throw IOException("Not found")
            }
            try {
                val zipDir: String = context.filesDir.absolutePath + "/zip"
                // The mkdir result is ignored, so a folder that already exists is fine.
                File(zipDir).mkdir()
                val fileName: String = System.currentTimeMillis().toString() + ".zip"
                val filePathToZip = zipDir + "/" + fileName
                ZipUtil.zip(logPath, filePathToZip)
                return filePathToZip
            } catch (e: Exception) {
                SdkLog.warning("Zipping failure")
                SdkLog.warning("Exception : " + e.message)
                // The exception is rethrown after logging, which makes eventReport return false.
                throw e
            }
        }
    }
}
