/*
 * Adds queries for specific refreshing events, on top of the version 1.6 refreshing-event module,
 * and a listener for changes in the provider. Each query method asks the content resolver for all
 * rows, for the rows under a category path segment or for the rows under an event id segment. It
 * then passes the cursor to the private getResult extension, which turns each row into a
 * SpecificRefreshingEvent. registerListener needs a Context in RunestoneSdkSL before it is called,
 * or ctx throws NotRegisteredException.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.SpecificRefreshingEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import rubin.context.provider.SpecificRefreshingEventColumns

@RequireRunestone(version = "2.4")
class V24RefreshingEventModule : V16RefreshingEventModule() {

    // Resolves the registered Context from the service locator on each call.
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // A failed lookup or a failed cast becomes NotRegisteredException, with an empty
                // message when the cause has none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * Keeps the URIs from the parent class and adds the specific-event content URI after them.
     */
    override val uris: List<Uri> = super.uris + listOf(SpecificRefreshingEventColumns.CONTENT_URI)

    override fun getSpecificRefreshingEvents(): ApiResult<List<SpecificRefreshingEvent>, CommonCode> =
        getContentResolver(GeneralQuery.ctx).query(
            SpecificRefreshingEventColumns.CONTENT_URI, null, null, null, null
        ).getResult(SpecificRefreshingEvent::class.java)

    override fun getSpecificRefreshingEventsByCategory(category: RefreshingCategory): ApiResult<List<SpecificRefreshingEvent>, CommonCode> =
        getContentResolver(GeneralQuery.ctx).query(
            Uri.withAppendedPath(SpecificRefreshingEventColumns.CONTENT_URI, category.toString()),
            null, null, null, null
        ).getResult(SpecificRefreshingEvent::class.java)

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val intentFilter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED)
        intentFilter.addDataScheme("content")
        // A null port matches any port for this authority.
        intentFilter.addDataAuthority("com.samsung.android.rubin.context.refreshingevent", null)
        // With simple globs, ".*" matches any suffix, so "/specific_refreshing_event.*" also
        // matches the by-category paths and paths with an id such as
        // "/specific_refreshing_event/5".
        intentFilter.addDataPath("/refreshing_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        intentFilter.addDataPath("/specific_refreshing_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        intentFilter.addDataPath("/specific_refreshing_event_by_category.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // The receiver is exported so that change broadcasts from the provider's process can reach
        // it. Unregistering it is left to the caller, who gets it back.
        ctx().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        // Success is the only result this method returns; if registration throws, the exception
        // reaches the caller.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    override fun getSpecificRefreshingEvents(eventId: Long): ApiResult<List<SpecificRefreshingEvent>, CommonCode> =
        getContentResolver(GeneralQuery.ctx).query(
            Uri.withAppendedPath(SpecificRefreshingEventColumns.CONTENT_URI, eventId.toString()), null, null, null, null
        ).getResult(SpecificRefreshingEvent::class.java)

    // Builds one instance per cursor row, filling the fields annotated with ContractKey by reflection.
    private fun Cursor?.getResult(clazz: Class<SpecificRefreshingEvent>): ApiResult<List<SpecificRefreshingEvent>, CommonCode> {
        val logger: RunestoneLogger = GeneralQuery.logger()
        val code = CommonCode
        val list = ArrayList<SpecificRefreshingEvent>()
        val fields = clazz.declaredFields
        // The class needs a public no-argument constructor; getConstructor runs outside the try,
        // so if that constructor is missing, the exception reaches the caller.
        val constructor = clazz.getConstructor()
        // A null cursor skips parsing and yields success with an empty list; use closes the cursor
        // on every return path.
        this?.use { cursor ->
            if (cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // Each row is read before moveToNext is called, so the first row is read at the
                // position the cursor has after isAvailable.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value
                            // A new mapper instance is built for each field on every row.
                            val mapper = mapperClass?.java?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    // When get returns null, the field keeps the value the
                                    // constructor gave it.
                                    cursor.get(contractKey.key, field.type, mapper)?.let { field.set(item, it) }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // An optional field that fails to parse keeps its default
                                    // value. A mandatory field that fails ends the whole call with
                                    // an error, and the rows already parsed are dropped.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // Any other failure in a row, such as a reflection error, also fails the
                        // whole call instead of skipping that row.
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, code)
    }

}
