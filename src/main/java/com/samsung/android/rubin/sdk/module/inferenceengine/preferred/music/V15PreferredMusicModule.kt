// The context-service SDK's preferred music module of service 1.5: reads the
// preferred music provider (where the service is absent the query finds no provider and the
// list is empty) and listens for its change broadcasts.
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusic
import com.samsung.android.rubin.sdk.util.readModels

@RequireRunestone(version = "1.5")
class V15PreferredMusicModule : PreferredMusicModule {
    private val contentUri: Uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredmusic/music")
    private val allConditionsUri: Uri = Uri.withAppendedPath(contentUri, "all_conditions")
    private val timeUri: Uri = Uri.withAppendedPath(contentUri, "time_range")
    private val tpoUri: Uri = Uri.withAppendedPath(contentUri, "tpo_context")

    override val uris: List<Uri> = listOf(contentUri, allConditionsUri, timeUri, tpoUri)

    private fun read(uri: Uri): ApiResult<List<PreferredMusic>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null).readModels(PreferredMusic::class.java, CommonCode)

    override fun getPreferredMusic(): ApiResult<List<PreferredMusic>, CommonCode> = read(contentUri)

    override fun getPreferredMusic(musicId: Long): ApiResult<List<PreferredMusic>, CommonCode> =
        read(Uri.withAppendedPath(contentUri, musicId.toString()))

    override fun getPreferredMusicForTimeRange(timestamp: Long): ApiResult<List<PreferredMusic>, CommonCode> =
        read(Uri.withAppendedPath(timeUri, timestamp.toString()))

    override fun getPreferredMusicForAllConditions(): ApiResult<List<PreferredMusic>, CommonCode> = read(allConditionsUri)

    override fun getPreferredMusicForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusic>, CommonCode> =
        read(Uri.withAppendedPath(tpoUri, tpoContext.toString()))

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED)
        filter.addDataScheme("content")
        filter.addDataAuthority("com.samsung.android.rubin.persona.preferredmusic", null)
        filter.addDataPath("/music.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        GeneralQuery.ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}
