/*
 * Answers preferred-place queries by reading a content provider through GeneralQuery's resolver,
 * using one URI per query kind. Each cursor row is turned into a PreferredPlace by reflection over
 * its annotated fields. All four getters funnel into readPlaces, which closes the cursor and
 * decides between SUCCESS and ERROR. registerListener instead uses the lazily resolved Context to
 * deliver provider-change broadcasts to a callback.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.PatternMatcher

import contract.PreferredPlaceUris

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.RunestoneApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredPlace
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

@RequireRunestone(version = "1.0")
class V10PreferredPlacesModule : PreferredPlacesModule {

    /**
     * Lazily stores what ContextProviderFactory returns, the ContextProvider function itself, so
     * every ctx() call repeats the service-locator lookup and may throw NotRegisteredException.
     * Only registerListener uses it; the queries go through GeneralQuery.ctx.
     */
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContextProviderFactory)

    override val uris: List<Uri> = listOf(
        PreferredPlaceUris.contentUri,
        PreferredPlaceUris.allConditionsUri,
        PreferredPlaceUris.timeRangeUri,
        PreferredPlaceUris.timeRangeWeekTypeUri
    )

    /**
     * Null projection, selection, arguments and sort order ask for every column and row of the
     * URI.
     */
    override fun getPreferredPlaces(): ApiResult<List<PreferredPlace>, CommonCode> {
        val query = GeneralQuery.ctx.getContentResolver().query(
            PreferredPlaceUris.contentUri,
            null,
            null,
            null,
            null
        )
        return readPlaces(query)
    }

    override fun getPreferredPlacesForAllConditions(): ApiResult<List<PreferredPlace>, CommonCode> {
        val query = GeneralQuery.ctx.getContentResolver().query(
            PreferredPlaceUris.allConditionsUri,
            null,
            null,
            null,
            null
        )
        return readPlaces(query)
    }

    /**
     * The timestamp becomes an extra path segment, so 1234 gives timeRangeUri followed by /1234;
     * it travels in the path rather than in selection arguments.
     */
    override fun getPreferredPlacesForTimeRange(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode> {
        val query = GeneralQuery.ctx.getContentResolver().query(
            Uri.withAppendedPath(PreferredPlaceUris.timeRangeUri, timestamp.toString()),
            null,
            null,
            null,
            null
        )
        return readPlaces(query)
    }

    override fun getPreferredPlacesForTimeRangeWithWeekType(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode> {
        val query = GeneralQuery.ctx.getContentResolver().query(
            Uri.withAppendedPath(PreferredPlaceUris.timeRangeWeekTypeUri, timestamp.toString()),
            null,
            null,
            null,
            null
        )
        return readPlaces(query)
    }

    // Maps each cursor row onto a PreferredPlace through the fields' ContractKey and ContractMapper annotations.
    private fun readPlaces(cursor: Cursor?): ApiResult<List<PreferredPlace>, CommonCode> {
        val logger: RunestoneLogger = GeneralQuery.logger()
        val code: RunestoneApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<PreferredPlace>()
        val fields = PreferredPlace::class.java.declaredFields
        val constructor = PreferredPlace::class.java.getConstructor()
        // A null cursor skips the block and yields SUCCESS with an empty list. use closes the
        // cursor on every exit, including the early ERROR returns inside the loop.
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: " + it.count)
                // The do-while reads the current row before calling moveToNext, so the cursor must
                // already sit on a row once isAvailable passes.
                do {
                    try {
                        val place = constructor.newInstance()
                        for (field in fields) {
                            // Without this, set on a private field throws IllegalAccessException,
                            // which the outer catch turns into ERROR.
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                ?.getConstructor()?.newInstance()
                            // Fields lacking ContractKey keep the constructor's default, as do
                            // fields whose key is null or whose value from get is null.
                            if (contractKey != null) {
                                try {
                                    contractKey.key?.let { key ->
                                        it.get(key, field.type, mapper)?.let { value ->
                                            field.set(place, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    // A parse failure on an optional field is only logged and the
                                    // field keeps its default. On a mandatory field the whole call
                                    // fails, discarding rows already read.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(place)
                    } catch (e: Exception) {
                        // Any other failure, such as a class without a public no-argument
                        // constructor, aborts the whole read rather than skipping the row.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, code)
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)

        // Matches ACTION_PROVIDER_CHANGED broadcasts for content URIs on the preferred-places
        // authority whose path starts with /places. In a simple glob, .* matches any sequence, so
        // /places and /places/timeRange both pass.
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED)
        filter.addDataScheme("content")
        filter.addDataAuthority("com.samsung.android.rubin.persona.preferredplaces", null)
        filter.addDataPath("/places.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver.
        ctx().registerReceiver(
            receiver,
            filter,
            Context.RECEIVER_EXPORTED
        )
        // The caller needs the returned receiver to unregister it, since this method never does.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}
