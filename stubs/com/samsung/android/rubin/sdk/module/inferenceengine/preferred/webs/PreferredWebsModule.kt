// Stand-in for the context-service SDK's interface of the preferred webs and domains module.
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.webs

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredWeb

interface PreferredWebsModule : UsingUri {
    fun getPreferredWebs(): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredWebs(webId: Long): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredWebsForAllConditions(): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredWebsForTimeRange(timestamp: Long): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredWebsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredWebsForMostVisit(): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredDomains(): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredDomainsForAllConditions(): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredDomainsForTimeRange(timestamp: Long): ApiResult<List<PreferredWeb>, CommonCode>
    fun getPreferredDomainsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredWeb>, CommonCode>
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}
