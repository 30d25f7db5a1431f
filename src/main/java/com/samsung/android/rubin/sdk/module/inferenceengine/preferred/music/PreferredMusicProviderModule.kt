// The preferred music provider's reading for the service 1.5 modules: reads the rows under the
// module's path (where the service is absent the query finds no provider and the list is empty)
// and listens for the path's change broadcasts.
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.util.readModels

abstract class PreferredMusicProviderModule<T : Any>(private val path: String, private val type: Class<T>) : UsingUri {
    private val contentUri: Uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredmusic/$path")
    private val allConditionsUri: Uri = Uri.withAppendedPath(contentUri, "all_conditions")
    private val timeUri: Uri = Uri.withAppendedPath(contentUri, "time_range")
    private val tpoUri: Uri = Uri.withAppendedPath(contentUri, "tpo_context")

    override val uris: List<Uri> = listOf(contentUri, allConditionsUri, timeUri, tpoUri)

    private fun read(uri: Uri): ApiResult<List<T>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null).readModels(type, CommonCode)

    protected fun all() = read(contentUri)

    protected fun byId(id: Long) = read(Uri.withAppendedPath(contentUri, id.toString()))

    protected fun forTimeRange(timestamp: Long) = read(Uri.withAppendedPath(timeUri, timestamp.toString()))

    protected fun forAllConditions() = read(allConditionsUri)

    protected fun forTpoContext(tpoContext: TpoContext) = read(Uri.withAppendedPath(tpoUri, tpoContext.toString()))

    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED)
        filter.addDataScheme("content")
        filter.addDataAuthority("com.samsung.android.rubin.persona.preferredmusic", null)
        filter.addDataPath("/$path.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        GeneralQuery.ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}
