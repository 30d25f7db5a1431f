/*
 * Declares the preferred-places API: four lookups that each return a list of PreferredPlace
 * wrapped in an ApiResult with a CommonCode status, and a listener registration that hands back
 * its BroadcastReceiver. Because it extends UsingUri, implementations also expose the URIs they
 * read.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredPlace

interface PreferredPlacesModule : UsingUri {
    fun getPreferredPlaces(): ApiResult<List<PreferredPlace>, CommonCode>
    fun getPreferredPlacesForAllConditions(): ApiResult<List<PreferredPlace>, CommonCode>
    fun getPreferredPlacesForTimeRange(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode>
    fun getPreferredPlacesForTimeRangeWithWeekType(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode>
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}
