package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.PatternMatcher
import contract.ThreatListAdapter
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.RunestoneApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicGenre
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

/**
 * Module class for retrieving the Preferred Music Genre Insight.
 */
@RequireRunestone(version = "1.5")
class V15PreferredMusicGenreModule : PreferredMusicGenreModule {
    // Lazily provides a lookup of the registered Context from the service locator
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lookup runs each time the returned function is called, not once when it is
            // built. Any failure is rethrown as NotRegisteredException.
            try {
                // If no Context is registered, casting the missing entry to Context throws, and
                // the catch below turns that into NotRegisteredException.
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // An empty message is used when the cause has none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * These are the four base URIs the query methods use, handed out for observation.
     */
    override val uris: List<Uri> = listOf(ThreatListAdapter.CONTENT_URI,
        ThreatListAdapter.ALL_CONDITIONS_CONTENT_URI,
        ThreatListAdapter.TIME_CONTENT_URI,
        ThreatListAdapter.TPO_CONTENT_URI)

    private fun parseCursor(
        cursor: Cursor?,
        logger: RunestoneLogger,
        moduleApiResultCode: RunestoneApiResultCode<CommonCode>
    ): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        val list = mutableListOf<PreferredMusicGenre>()
        val reflectionFields = PreferredMusicGenre::class.java.declaredFields
        // PreferredMusicGenre must have a public no-arg constructor. This lookup runs before the
        // null check, so it is needed even when there is no cursor.
        val reflectionConstructor = PreferredMusicGenre::class.java.getConstructor()
        // A null cursor gives SUCCESS with an empty list, not an error.
        if (cursor == null) {
            return ApiResult.SUCCESS(list, moduleApiResultCode)
        }
        // The cursor is closed on every return path, including the early ERROR returns.
        cursor.use {
            // The do-while reads the current row before moving on, so the cursor must already be
            // on a row when this check passes.
            if (cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val obj = reflectionConstructor.newInstance()
                        for (f in reflectionFields) {
                            // Needed so set() can write private fields.
                            f.isAccessible = true
                            val contractKeyAnno = f.getAnnotation(ContractKey::class.java)
                            val mapperAnno = f.getAnnotation(ContractMapper::class.java)
                            val mapperClass = mapperAnno?.let { it1 -> it1.value }
                            // A new mapper is built for each field on each row. A mapper class
                            // needs a public no-arg constructor.
                            val mapper = mapperClass?.java?.getConstructor()?.newInstance()
                            if (contractKeyAnno != null) {
                                // Throws IllegalArgumentException if type of field and cursor mismatched
                                try {
                                    // Fields with a null key are skipped. A null value keeps the
                                    // default from the constructor.
                                    contractKeyAnno.key?.let { key ->
                                        val value = cursor.get(key, f.type, mapper)
                                        if (value != null) {
                                            f.set(obj, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${f.name}")
                                    // A mismatch on a mandatory field fails the whole call and
                                    // drops the rows already parsed. A mismatch on an optional
                                    // field only leaves its default.
                                    if (contractKeyAnno.isMandatory) {
                                        return ApiResult.ERROR(moduleApiResultCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(obj)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(moduleApiResultCode.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, moduleApiResultCode)
    }

    /**
     * Returns preferred music genre information.
     */
    override fun getPreferredMusicGenres(): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        val cursor = getContentResolver(GeneralQuery.ctx).query(ThreatListAdapter.CONTENT_URI, null, null, null, null)
        return parseCursor(
            cursor,
            GeneralQuery.logger(),
            CommonCode
        )
    }

    /**
     * Returns preferred music genre information for all conditions.
     */
    override fun getPreferredMusicGenresForAllConditions(): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        val cursor = getContentResolver(GeneralQuery.ctx).query(ThreatListAdapter.ALL_CONDITIONS_CONTENT_URI, null, null, null, null)
        return parseCursor(
            cursor,
            GeneralQuery.logger(),
            CommonCode
        )
    }

    /**
     * Returns preferred music genre information for a time range.
     *
     * @param timestamp Appended to the time range query URI.
     * @return Query result of type [ApiResult] containing preferred
     * music genre information for the given time.
     */
    override fun getPreferredMusicGenresForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicGenre>, CommonCode> {

        // The timestamp becomes the last path segment, so 42 queries TIME_CONTENT_URI/42.
        val cursor = getContentResolver(GeneralQuery.ctx)
            .query(
                Uri.withAppendedPath(
                    ThreatListAdapter.TIME_CONTENT_URI,
                    timestamp.toString()
                ), null, null, null, null
            )
        return parseCursor(
            cursor,
            GeneralQuery.logger(),
            CommonCode
        )
    }

    /**
     * Returns preferred music genre information for the given [TpoContext].
     *
     * @param tpoContext Appended to the TPO query URI.
     * @return Query result of type [ApiResult]
     * containing preferred music genre information for the given context.
     */
    override fun getPreferredMusicGenresForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        val cursor = getContentResolver(GeneralQuery.ctx)
            .query(Uri.withAppendedPath(ThreatListAdapter.TPO_CONTENT_URI, tpoContext.toString()), null, null, null, null)
        return parseCursor(
            cursor,
            GeneralQuery.logger(),
            CommonCode
        )
    }


    /**
     * Registers a callback that will be invoked when the preferred music genre
     * provider reports a change.
     *
     * @param onReceived the callback invoked on change
     * @return a broadcast receiver for preferred music genre that the caller can manage.
     *         To remove the registered listener with the system,
     *         unregister the receiver with `Context.unregisterReceiver(broadcastReceiver)`.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val broadcastReceiver = RunestoneBroadcastReceiver(onReceived)

        // ACTION_PROVIDER_CHANGED carries the changed content URI as its data, which the scheme,
        // authority and path below filter on.
        val intentFilter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED)
        intentFilter.addDataScheme("content")
        intentFilter.addDataAuthority("com.samsung.android.rubin.persona.preferredmusic", null)
        // With a simple glob, ".*" matches any characters, so both /musicgenres and /musicgenres/5
        // match.
        intentFilter.addDataPath("/musicgenres.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver. ctx() throws
        // NotRegisteredException if no Context is registered.
        ctx().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        // The caller owns the receiver and must unregister it.
        return ApiResult.SUCCESS(broadcastReceiver, CommonCode)
    }

    /**
     * Returns preferred music genre information for the given music genre id.
     *
     * @param musicGenreId Appended to the query URI.
     * @return Query result of type [ApiResult] containing preferred music genre information.
     */
    override fun getPreferredMusicGenres(musicGenreId: Long): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        val cursor = getContentResolver(GeneralQuery.ctx)
            .query(Uri.withAppendedPath(ThreatListAdapter.CONTENT_URI, musicGenreId.toString()), null, null, null, null)
        return parseCursor(
            cursor,
            GeneralQuery.logger(),
            CommonCode
        )
    }

}
