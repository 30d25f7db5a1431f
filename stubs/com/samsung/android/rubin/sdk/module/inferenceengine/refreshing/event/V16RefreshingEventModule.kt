// Stand-in for the context-service SDK's refreshing-event module of service 1.6: it knows the
// refreshing events URI; specific events came with 2.4, so here they answer
// resultNotSupportedVelmelinVersion.
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.SpecificRefreshingEvent
import rubin.context.provider.RefreshingEventColumns

@RequireRunestone(version = "1.6")
open class V16RefreshingEventModule : UsingUri {
    override val uris: List<Uri> = listOf(RefreshingEventColumns.CONTENT_URI)

    open fun getSpecificRefreshingEvents(): ApiResult<List<SpecificRefreshingEvent>, CommonCode> =
        ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)

    open fun getSpecificRefreshingEvents(eventId: Long): ApiResult<List<SpecificRefreshingEvent>, CommonCode> =
        ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)

    open fun getSpecificRefreshingEventsByCategory(category: RefreshingCategory): ApiResult<List<SpecificRefreshingEvent>, CommonCode> =
        ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)

    open fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED)
        filter.addDataScheme("content")
        filter.addDataAuthority("com.samsung.android.rubin.context.refreshingevent", null)
        filter.addDataPath("/refreshing_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        GeneralQuery.ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}
