/*
 * Reads preferred values from a content provider and turns each row into a PreferredValue. Each
 * query method picks a provider URI, sometimes appends an id, timestamp or TPO context as a path
 * segment, runs a content-resolver query and passes the cursor to one shared reader. The reader
 * fills model fields by reflection from their ContractKey and ContractMapper annotations.
 * registerListener instead registers a broadcast receiver for provider-change notifications, using
 * the Context that the lazy lambda pulls from the service locator.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values

import android.content.BroadcastReceiver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import contract.SummaryViews
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.fence.FenceLogger
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredValue
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

@RequireRunestone(version = "1.5")
class V15PreferredValuesModule : PreferredValuesModule {

    /**
     * Each URI listed here is read by one of the query methods below.
     */
    override val uris: List<Uri> = listOf(
        SummaryViews.CONTENT_URI,
        SummaryViews.PREFERRED_VALUES_ID_CONTENT_URI,
        SummaryViews.ALL_CONDITIONS_CONTENT_URI,
        SummaryViews.PREFERRED_VALUES_TIME_RANGE_URI,
        SummaryViews.PREFERRED_VALUES_TPO_PLACE_CONTEXT_URI
    )

    // Resolves the Context registered in the service locator each time it is invoked.
    private val ctx: () -> Context by lazy {
        {
            try {
                // A missing or wrongly typed entry fails the cast and is rethrown as
                // NotRegisteredException. Because the lambda runs again on each call, a Context
                // registered later is still found.
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override fun getPreferredValues(): ApiResult<List<PreferredValue>, CommonCode> {
        val query = GeneralQuery
        // The string label is passed through as given. The resolver it returns runs a plain query
        // with no projection, selection or sort order.
        val cursor = FenceLogger.contentResolverFor(SummaryViews.CONTENT_URI, "CONTENT_URI", query)
            .query(SummaryViews.CONTENT_URI, null, null, null, null)
        return readPreferredValues(query, cursor)
    }

    override fun getPreferredValuesForAllConditions(): ApiResult<List<PreferredValue>, CommonCode> {
        val query = GeneralQuery
        val cursor = FenceLogger.contentResolverFor(
            SummaryViews.ALL_CONDITIONS_CONTENT_URI,
            "ALL_CONDITIONS_CONTENT_URI",
            query
        ).query(SummaryViews.ALL_CONDITIONS_CONTENT_URI, null, null, null, null)
        return readPreferredValues(query, cursor)
    }

    override fun getPreferredValuesForTimeRange(timestamp: Long): ApiResult<List<PreferredValue>, CommonCode> {
        val query = GeneralQuery
        // The timestamp becomes the final path segment of the time-range URI.
        val uri = FenceLogger.appendToUri(
            timestamp,
            SummaryViews.PREFERRED_VALUES_TIME_RANGE_URI,
            "withAppendedPath(\n      \u2026.toString()\n            )"
        )
        val cursor = getContentResolver(query.ctx).query(uri, null, null, null, null)
        return readPreferredValues(query, cursor)
    }

    override fun getPreferredValuesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredValue>, CommonCode> {
        val query = GeneralQuery
        // The string form of tpoContext is appended as the last path segment, so the provider
        // receives exactly that text.
        val uri = Uri.withAppendedPath(
            SummaryViews.PREFERRED_VALUES_TPO_PLACE_CONTEXT_URI,
            tpoContext.toString()
        )
        val cursor = getContentResolver(query.ctx).query(uri, null, null, null, null)
        return readPreferredValues(query, cursor)
    }

    override fun getPreferredValues(valuesId: Long): ApiResult<List<PreferredValue>, CommonCode> {
        val query = GeneralQuery
        val uri = FenceLogger.appendToUri(
            valuesId,
            SummaryViews.PREFERRED_VALUES_ID_CONTENT_URI,
            "withAppendedPath(\n      \u2026.toString()\n            )"
        )
        val cursor = getContentResolver(query.ctx).query(uri, null, null, null, null)
        return readPreferredValues(query, cursor)
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        FenceLogger.createReceiver(onReceived, "onReceived", onReceived).also {
            val filter = FenceLogger.createIntentFilter(
                "android.intent.action.PROVIDER_CHANGED",
                "content",
                "com.samsung.android.rubin.persona.preferredvalues",
                null
            )
            // Pattern type 2 is PatternMatcher.PATTERN_SIMPLE_GLOB, so any data path starting with
            // /values matches.
            filter.addDataPath("/values.*", 2)
            // RECEIVER_EXPORTED lets broadcasts from another process reach this receiver. The
            // caller holds the returned receiver and is the one who can unregister it.
            ctx().registerReceiver(it, filter, Context.RECEIVER_EXPORTED)
            // This return exits the whole function from inside the also block.
            return ApiResult.SUCCESS(it, CommonCode)
        }
    }

    /**
     * Builds one [PreferredValue] per cursor row by filling its [ContractKey] fields, closing the cursor afterwards.
     * A null cursor yields an empty success result.
     */
    private fun readPreferredValues(query: GeneralQuery, cursor: Cursor?): ApiResult<List<PreferredValue>, CommonCode> {
        val logger = query.logger()
        val code = CommonCode
        val list = ArrayList<PreferredValue>()
        // declaredFields covers only fields declared on PreferredValue itself. Fields without a
        // ContractKey are skipped below.
        val fields = PreferredValue::class.java.declaredFields
        // PreferredValue must have a public no-argument constructor. This lookup sits outside the
        // try blocks, so a failure here propagates to the caller.
        val constructor = PreferredValue::class.java.getConstructor()
        // use closes the cursor even when an early ERROR return leaves the loop.
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")
                // The do-while reads the current row before moving on. The first row is therefore
                // read only if the cursor is already positioned on it when isAvailable returns
                // true.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // A new mapper instance is created for every annotated field on every
                            // row.
                            val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                ?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    // A null value leaves the field at its constructor default.
                                    it.get(contractKey.key, field.type, mapper)?.let { value ->
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A failed optional field is only logged. A failed mandatory
                                    // field discards every row read so far and returns an error.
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
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        // A null or unavailable cursor reaches this line with an empty list, which is still
        // reported as SUCCESS.
        return ApiResult.SUCCESS(list, code)
    }

}
