/*
 * Answers preferred-web and preferred-domain queries by querying content-provider URIs and turning
 * each cursor row into a PreferredWeb through reflection over annotated fields. Each getter picks
 * one constant URI, sometimes appending an id, timestamp or TpoContext string as a path segment,
 * queries it through GeneralQuery's context resolver, and hands the cursor to readWebs.
 * registerListener instead uses the lazily resolved ctx supplier to register a receiver for
 * provider-change broadcasts.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.webs

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.PatternMatcher

import contract.PredicateFilter.ALL_CONDITIONS_CONTENT_URI
import contract.PredicateFilter.CONTENT_URI
import contract.PredicateFilter.DOMAINS_ALL_CONDITIONS_CONTENT_URI
import contract.PredicateFilter.DOMAINS_LOCATION_CONTEXT_URI
import contract.PredicateFilter.DOMAINS_TIME_CONTEXT_URI
import contract.PredicateFilter.DOMAINS_URI
import contract.PredicateFilter.MOST_VISIT_CONTENT_URI
import contract.PredicateFilter.MOST_VISIT_LOCATION_CONTEXT_URI
import contract.PredicateFilter.MOST_VISIT_TIME_CONTEXT_URI

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredWeb
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

@RequireRunestone(version = "1.5")
class V15PreferredWebsModule : PreferredWebsModule {
    // Context supplier resolved lazily from the SDK service locator
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lambda is created once under synchronized lazy, but the service-locator lookup
            // runs on every invocation; a failed lookup or cast is rethrown as
            // NotRegisteredException.
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * Lists the nine provider URIs that the getters below query.
     */
    override val uris = listOf(
        CONTENT_URI,
        ALL_CONDITIONS_CONTENT_URI,
        MOST_VISIT_TIME_CONTEXT_URI,
        MOST_VISIT_LOCATION_CONTEXT_URI,
        MOST_VISIT_CONTENT_URI,
        DOMAINS_URI,
        DOMAINS_ALL_CONDITIONS_CONTENT_URI,
        DOMAINS_TIME_CONTEXT_URI,
        DOMAINS_LOCATION_CONTEXT_URI
    )

    /**
     * Reads every row of CONTENT_URI; the row mapping and the error rules come from readWebs.
     */
    override fun getPreferredWebs(): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver
            .query(CONTENT_URI, null, null, null, null)
        return cursor.readWebs(GeneralQuery.logger())
    }

    /**
     * The id becomes one path segment, so webId 42 queries CONTENT_URI followed by /42.
     */
    override fun getPreferredWebs(webId: Long): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver.query(
            Uri.withAppendedPath(CONTENT_URI, webId.toString()), null, null, null, null
        )
        return cursor.readWebs(GeneralQuery.logger())
    }

    override fun getPreferredWebsForAllConditions(): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver
            .query(ALL_CONDITIONS_CONTENT_URI, null, null, null, null)
        return cursor.readWebs(GeneralQuery.logger())
    }

    /**
     * The timestamp is appended as decimal text, so 1000 queries MOST_VISIT_TIME_CONTEXT_URI
     * followed by /1000.
     */
    override fun getPreferredWebsForTimeRange(
        timestamp: Long
    ): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver.query(
            Uri.withAppendedPath(MOST_VISIT_TIME_CONTEXT_URI, timestamp.toString()),
            null,
            null,
            null,
            null
        )
        return cursor.readWebs(GeneralQuery.logger())
    }

    /**
     * Whatever string TpoContext.toString yields becomes the path segment under
     * MOST_VISIT_LOCATION_CONTEXT_URI.
     */
    override fun getPreferredWebsForTpoContext(
        tpoContext: TpoContext
    ): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver.query(
            Uri.withAppendedPath(MOST_VISIT_LOCATION_CONTEXT_URI, tpoContext.toString()),
            null,
            null,
            null,
            null
        )
        return cursor.readWebs(GeneralQuery.logger())
    }

    override fun getPreferredWebsForMostVisit(): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver
            .query(MOST_VISIT_CONTENT_URI, null, null, null, null)
        return cursor.readWebs(GeneralQuery.logger())
    }

    /**
     * Domain results are mapped into the same PreferredWeb type as web results.
     */
    override fun getPreferredDomains(): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver
            .query(DOMAINS_URI, null, null, null, null)
        return cursor.readWebs(GeneralQuery.logger())
    }

    override fun getPreferredDomainsForAllConditions(): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor =
            GeneralQuery.ctx.contentResolver
                .query(DOMAINS_ALL_CONDITIONS_CONTENT_URI, null, null, null, null)
        return cursor.readWebs(GeneralQuery.logger())
    }

    /**
     * Same pattern as the web time query, but with the timestamp appended under
     * DOMAINS_TIME_CONTEXT_URI.
     */
    override fun getPreferredDomainsForTimeRange(
        timestamp: Long
    ): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver.query(
            Uri.withAppendedPath(DOMAINS_TIME_CONTEXT_URI, timestamp.toString()),
            null, null, null, null
        )
        return cursor.readWebs(GeneralQuery.logger())
    }

    override fun getPreferredDomainsForTpoContext(
        tpoContext: TpoContext
    ): ApiResult<List<PreferredWeb>, CommonCode> {
        val cursor = GeneralQuery.ctx.contentResolver.query(
            Uri.withAppendedPath(DOMAINS_LOCATION_CONTEXT_URI, tpoContext.toString()),
            null, null, null, null
        )
        return cursor.readWebs(GeneralQuery.logger())
    }

    /**
     * The caller receives the registered receiver and is responsible for unregistering it;
     * onReceived is wrapped by RunestoneBroadcastReceiver.
     */
    override fun registerListener(
        onReceived: () -> Unit
    ): ApiResult<BroadcastReceiver, CommonCode> {
        val broadcastReceiver = RunestoneBroadcastReceiver(onReceived)
        // Only provider-change broadcasts with a content URI on this authority match. With the
        // simple glob, "/webs.*" matches "/webs" followed by any characters, such as "/webs/7",
        // and the same holds for "/domains".
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme(ContentResolver.SCHEME_CONTENT)
            addDataAuthority("com.samsung.android.rubin.persona.preferredwebs", null)
            addDataPath("/webs.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
            addDataPath("/domains.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }
        // The exported flag lets broadcasts sent from another process reach this receiver.
        ctx().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED)

        // SUCCESS is returned whenever registerReceiver returns without throwing.
        return ApiResult.SUCCESS(broadcastReceiver, CommonCode)
    }

    /**
     * Returns SUCCESS with every parsed row, or ERROR as soon as one row fails. A null cursor or
     * one that fails isAvailable gives SUCCESS with an empty list.
     */
    private fun Cursor?.readWebs(logger: RunestoneLogger): ApiResult<List<PreferredWeb>, CommonCode> {
        val webs = mutableListOf<PreferredWeb>()
        // Both reflection lookups run outside the try blocks, so an exception from getConstructor
        // propagates to the caller instead of becoming an ERROR result.
        val fields = PreferredWeb::class.java.declaredFields
        val noArgConstructor = PreferredWeb::class.java.getConstructor()
        this?.apply {
            // use closes the cursor on every exit, including the early ERROR returns inside the
            // loop.
            use {
                if (isAvailable()) {
                    logger.d("Cursor count: $count")
                    // Because this is a do-while, the row at the current cursor position is read
                    // before the first moveToNext call.
                    do {
                        try {
                            // A fresh instance is created for each row, so fields without data
                            // keep their constructor defaults.
                            val web: PreferredWeb = noArgConstructor.newInstance()
                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKeyAnnotation =
                                    field.getAnnotation(ContractKey::class.java)
                                val contractMapperAnnotation =
                                    field.getAnnotation(ContractMapper::class.java)
                                // A mapper instance is constructed for each field on each row,
                                // even when the field has no ContractKey.
                                val mapper =
                                    contractMapperAnnotation?.value?.java?.getConstructor()
                                        ?.newInstance()

                                contractKeyAnnotation?.apply {
                                    try {
                                        // A field whose annotation has a null key is skipped
                                        // rather than treated as an error.
                                        val key = key ?: return@apply
                                        val cursorData = this@readWebs.get(key, field.type, mapper)
                                        // A null value from the cursor leaves the field unchanged.
                                        cursorData?.also { field.set(web, it) }
                                    } catch (e: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        if (isMandatory) return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                            webs.add(web)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")
                            e.printStackTrace()
                            return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                        }
                    } while (moveToNext())
                }
            }
        }
        // The list holds one PreferredWeb per cursor row, in cursor order.
        return ApiResult.SUCCESS(webs, CommonCode)
    }
}
