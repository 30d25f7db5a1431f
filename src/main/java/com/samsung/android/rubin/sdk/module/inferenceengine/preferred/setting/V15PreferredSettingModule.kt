/*
 * Reads preferred-setting rows from a content provider, maps each row onto a PreferredSetting by
 * reflection, and registers a receiver for the provider's change broadcasts. The five query
 * methods differ only in URI: the fixed content or all-conditions URI, or a timestamp, time-range
 * or TPO-context URI with the argument appended as a path segment. Each one resolves a
 * ContentResolver through GeneralQuery.ctx and fills every ContractKey-annotated field with what
 * the cursor helper get returns for its key, optionally through that field's ContractMapper. A
 * failed mandatory field, or any other exception, returns an error instead of a partial list. The
 * listener gets its Context from ContextSupplierFactory.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher

import contract.ContentParser

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredSetting
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

import java.lang.reflect.Constructor

/**
 * Marked as needing Runestone 1.5; besides the URI list and the lazily built Context supplier it
 * keeps no state, so the query methods can be called independently and in any order.
 */
@RequireRunestone(version = "1.5")
class V15PreferredSettingModule : PreferredSettingModule {
    /**
     * The supplier is built once, on first use, but each ctx() call looks the Context up again in
     * the service locator and throws NotRegisteredException if none is registered.
     */
    private val ctx by lazy { ContextSupplierFactory() }

    /**
     * The five provider URIs this module reads; timestampUri, timeRangeUri and tpoContextUri are
     * queried only with an extra path segment appended, never as they stand.
     */
    override val uris: List<Uri> = listOf(
        ContentParser.contentUri,
        ContentParser.timestampUri,
        ContentParser.allConditionsUri,
        ContentParser.timeRangeUri,
        ContentParser.tpoContextUri
    )

    /**
     * Returns every row of the plain content URI as PreferredSetting objects; a null or
     * unavailable cursor gives SUCCESS with an empty list, not an error.
     */
    override fun getPreferredSetting(): ApiResult<List<PreferredSetting>, CommonCode> {
        val query = GeneralQuery
        // No projection, selection or sort order is passed, so the provider decides which columns
        // and rows come back; query may return null, which the cursor?.use below tolerates.
        val cursor = getContentResolver(query.ctx)
            .query(ContentParser.contentUri, null, null, null, null)
        val logger = query.logger()
        val code = CommonCode
        val dataList: MutableList<PreferredSetting> = mutableListOf()

        // Reflection data is looked up once per call and reused for every row; getConstructor
        // needs a public no-argument constructor and sits outside the try below, so a
        // NoSuchMethodException escapes this method instead of becoming an error result.
        val fields = PreferredSetting::class.java.declaredFields
        val ctor = PreferredSetting::class.java.getConstructor()

        // use closes the cursor on every exit, the early error returns inside the loop included,
        // because use and run are inline and those returns leave the whole method through them.
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")

                // The body handles the row the cursor stands on before moveToNext is called, and
                // the loop ends once moveToNext returns false.
                do {
                    try {
                        // A fresh instance per row; fields with no ContractKey, or whose value
                        // comes back null, keep whatever the no-argument constructor set.
                        val ret = ctor.newInstance()
                        for (field in fields) {
                            // Lets field.set below write private fields as well.
                            field.isAccessible = true

                            val ckAnno = field.getAnnotation(ContractKey::class.java)
                            val cmAnno = field.getAnnotation(ContractMapper::class.java)

                            // A mapper is created per field and per row through its public
                            // no-argument constructor; with no ContractMapper annotation cm stays
                            // null and get receives no mapper.
                            val cmClass = cmAnno?.value?.java
                            val cmCtor: Constructor<*>? = cmClass?.getConstructor()
                            val cm = cmCtor?.newInstance() as ContractMapperInterface?

                            ckAnno?.run {
                                // Inside run, key and isMandatory are properties of the
                                // ContractKey annotation; a null key skips this field without
                                // failing the row.
                                val keyName = key ?: return@run

                                try {
                                    // The cursor helper get is asked for keyName as the field's
                                    // type, using the mapper; a null result leaves the field
                                    // untouched rather than writing null into it.
                                    it.get(keyName, field.type, cm)?.also { v ->
                                        field.set(ret, v)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    // Only IllegalArgumentException is handled per field: a row
                                    // with one bad optional column is still added with that field
                                    // unset, while a bad mandatory field ends the whole call with
                                    // an error.
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (isMandatory) return ApiResult.ERROR(code.resultNotDefinedError)
                                }
                            }
                        }
                        // A row is added only after all of its fields are processed, so no
                        // half-filled object reaches the list.
                        dataList.add(ret as PreferredSetting)
                    } catch (t: Exception) {
                        // Any other exception, such as a failing mapper constructor or field.set,
                        // discards the rows already parsed and returns an error.
                        logger.e("Uncaught exception occurred while parse cursor : $t")
                        t.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        // Reached when the cursor is exhausted, unavailable or null; the CommonCode object itself
        // is passed as the status.
        return ApiResult.SUCCESS(dataList, code)
    }

    /**
     * Same row parsing as getPreferredSetting, but against allConditionsUri, which takes no
     * argument.
     */
    override fun getPreferredSettingForAllConditions(): ApiResult<List<PreferredSetting>, CommonCode> {
        val query = GeneralQuery
        val cursor = getContentResolver(query.ctx)
            .query(ContentParser.allConditionsUri, null, null, null, null)
        val logger = query.logger()
        val code = CommonCode
        val dataList: MutableList<PreferredSetting> = mutableListOf()

        val fields = PreferredSetting::class.java.declaredFields
        val ctor = PreferredSetting::class.java.getConstructor()

        // Error handling matches getPreferredSetting: a mandatory field failure or any unexpected
        // exception returns ERROR, and use still closes the cursor.
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")

                do {
                    try {
                        val ret = ctor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true

                            val ckAnno = field.getAnnotation(ContractKey::class.java)
                            val cmAnno = field.getAnnotation(ContractMapper::class.java)

                            val cmClass = cmAnno?.value?.java
                            val cmCtor: Constructor<*>? = cmClass?.getConstructor()
                            val cm = cmCtor?.newInstance() as ContractMapperInterface?

                            ckAnno?.run {
                                val keyName = key ?: return@run

                                try {
                                    it.get(keyName, field.type, cm)?.also { v ->
                                        field.set(ret, v)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (isMandatory) return ApiResult.ERROR(code.resultNotDefinedError)
                                }
                            }
                        }
                        dataList.add(ret as PreferredSetting)
                    } catch (t: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $t")
                        t.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(dataList, code)
    }

    /**
     * Queries the time-range URI for the given timestamp and parses the rows exactly as
     * getPreferredSetting does.
     */
    override fun getPreferredSettingForTimeRange(timestamp: Long): ApiResult<List<PreferredSetting>, CommonCode> {
        val query = GeneralQuery
        // The timestamp becomes the last path segment in decimal, e.g. 1500 gives timeRangeUri
        // followed by /1500; the value is neither checked nor clamped, and a negative one keeps
        // its minus sign.
        val uri = Uri.withAppendedPath(ContentParser.timeRangeUri, timestamp.toString())

        val cursor = getContentResolver(query.ctx)
            .query(uri, null, null, null, null)
        val logger = query.logger()
        val code = CommonCode
        val dataList: MutableList<PreferredSetting> = mutableListOf()

        val fields = PreferredSetting::class.java.declaredFields
        val ctor = PreferredSetting::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")

                do {
                    try {
                        val ret = ctor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true

                            val ckAnno = field.getAnnotation(ContractKey::class.java)
                            val cmAnno = field.getAnnotation(ContractMapper::class.java)

                            val cmClass = cmAnno?.value?.java
                            val cmCtor: Constructor<*>? = cmClass?.getConstructor()
                            val cm = cmCtor?.newInstance() as ContractMapperInterface?

                            ckAnno?.run {
                                val keyName = key ?: return@run

                                try {
                                    it.get(keyName, field.type, cm)?.also { v ->
                                        field.set(ret, v)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (isMandatory) return ApiResult.ERROR(code.resultNotDefinedError)
                                }
                            }
                        }
                        dataList.add(ret as PreferredSetting)
                    } catch (t: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $t")
                        t.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(dataList, code)
    }

    /**
     * Queries rows for one TpoContext and parses them exactly as getPreferredSetting does.
     */
    override fun getPreferredSettingForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredSetting>, CommonCode> {
        val query = GeneralQuery
        // The segment is whatever tpoContext.toString() returns, so a change to that toString
        // changes the URI sent to the provider.
        val uri = Uri.withAppendedPath(ContentParser.tpoContextUri, tpoContext.toString())

        val cursor = getContentResolver(query.ctx)
            .query(uri, null, null, null, null)
        val logger = query.logger()
        val code = CommonCode
        val dataList: MutableList<PreferredSetting> = mutableListOf()

        val fields = PreferredSetting::class.java.declaredFields
        val ctor = PreferredSetting::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")

                do {
                    try {
                        val ret = ctor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true

                            val ckAnno = field.getAnnotation(ContractKey::class.java)
                            val cmAnno = field.getAnnotation(ContractMapper::class.java)

                            val cmClass = cmAnno?.value?.java
                            val cmCtor: Constructor<*>? = cmClass?.getConstructor()
                            val cm = cmCtor?.newInstance() as ContractMapperInterface?

                            ckAnno?.run {
                                val keyName = key ?: return@run

                                try {
                                    it.get(keyName, field.type, cm)?.also { v ->
                                        field.set(ret, v)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (isMandatory) return ApiResult.ERROR(code.resultNotDefinedError)
                                }
                            }
                        }
                        dataList.add(ret as PreferredSetting)
                    } catch (t: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $t")
                        t.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(dataList, code)
    }

    /**
     * Listens for change broadcasts on the preferred-settings authority and returns the receiver,
     * which the caller needs in order to unregister it later.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        // onReceived is handed to RunestoneBroadcastReceiver, which decides when it runs.
        val receiver = RunestoneBroadcastReceiver(onReceived)
        // Matches only ACTION_PROVIDER_CHANGED with a content scheme and this authority; the null
        // port passed to addDataAuthority matches any port.
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme(ContentResolver.SCHEME_CONTENT)
            addDataAuthority("com.samsung.android.rubin.persona.preferredsettings", null)
        }

        // In a simple glob, .* matches any run of characters, so every path starting with
        // /settings matches, e.g. both /settings and /settings/42.
        filter.addDataPath("/settings.*", PatternMatcher.PATTERN_SIMPLE_GLOB)

        // RECEIVER_EXPORTED lets broadcasts sent from other apps, such as the provider's process,
        // reach this receiver; ctx() throws NotRegisteredException here if no Context is
        // registered.
        ctx().registerReceiver(
            receiver, filter,
            Context.RECEIVER_EXPORTED
        )

        // Nothing about the registration is checked, so once registerReceiver returns without
        // throwing, the result is SUCCESS.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * Queries the timestamp URI with the given value as a path segment and parses the rows exactly
     * as getPreferredSetting does.
     */
    override fun getPreferredSetting(timestamp: Long): ApiResult<List<PreferredSetting>, CommonCode> {
        val query = GeneralQuery
        // For example 0 gives timestampUri followed by /0; as with the time-range query, the value
        // is neither checked nor clamped.
        val uri = Uri.withAppendedPath(ContentParser.timestampUri, timestamp.toString())

        val cursor = getContentResolver(query.ctx)
            .query(uri, null, null, null, null)
        val logger = query.logger()
        val code = CommonCode
        val dataList: MutableList<PreferredSetting> = mutableListOf()

        val fields = PreferredSetting::class.java.declaredFields
        val ctor = PreferredSetting::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")

                do {
                    try {
                        val ret = ctor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true

                            val ckAnno = field.getAnnotation(ContractKey::class.java)
                            val cmAnno = field.getAnnotation(ContractMapper::class.java)

                            val cmClass = cmAnno?.value?.java
                            val cmCtor: Constructor<*>? = cmClass?.getConstructor()
                            val cm = cmCtor?.newInstance() as ContractMapperInterface?

                            ckAnno?.run {
                                val keyName = key ?: return@run

                                try {
                                    it.get(keyName, field.type, cm)?.also { v ->
                                        field.set(ret, v)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (isMandatory) return ApiResult.ERROR(code.resultNotDefinedError)
                                }
                            }
                        }
                        dataList.add(ret as PreferredSetting)
                    } catch (t: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $t")
                        t.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(dataList, code)
    }
}
