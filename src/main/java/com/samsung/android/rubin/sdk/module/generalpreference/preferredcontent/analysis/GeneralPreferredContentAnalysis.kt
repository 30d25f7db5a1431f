package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

/**
 * Both calls return the same result type; the uris from UsingUri name the provider an
 * implementation calls.
 */
interface GeneralPreferredContentAnalysis : UsingUri {

    /**
     * Suspending variant of [analyzeBlocking].
     */
    suspend fun analyzeAsynchronous(): ApiResult<Unit, GeneralPreferenceResultCode>

    /**
     * Blocking API that asks the provider to run the analysis for the model
     * and returns the provider's result code.
     */
    fun analyzeBlocking(): ApiResult<Unit, GeneralPreferenceResultCode>
}
