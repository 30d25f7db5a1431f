/*
 * Runs the preferred-content analysis for one model by calling the provider at
 * VelvaLiaController.CONTENT_URI with method "analysis" and the model name under "extra_model".
 * The status read from "extra_result" in the reply is turned into the API result by
 * GeneralPreferenceResultCode.toApiResult.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.inject
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import provider.VelvaLiaController

@RequireRunestone("3.0")
class V30GeneralPreferredContentAnalysis(private val model: String): GeneralPreferredContentAnalysis {

    private val ctx: () -> Context by RunestoneSdkSL.inject()
    private val logger: () -> RunestoneLogger by RunestoneSdkSL.inject()

    /**
     * The single provider URI that analyzeBlocking targets.
     */
    override val uris: List<Uri> = listOf(VelvaLiaController.CONTENT_URI)

    /**
     * Delegates without switching dispatcher, so the provider call blocks whichever thread runs
     * this coroutine.
     */
    override suspend fun analyzeAsynchronous(): ApiResult<Unit, GeneralPreferenceResultCode> {
        return analyzeBlocking()
    }

    override fun analyzeBlocking(): ApiResult<Unit, GeneralPreferenceResultCode> {
        val bundle = Bundle().also{
            it.putString("extra_model", model)
        }
        // The provider call runs synchronously on the calling thread and may return a null bundle.
        val resultBundle = ctx.contentResolver.call(
            VelvaLiaController.CONTENT_URI,
            "analysis",
            null,
            bundle
        )

        // 9 is used when the provider returns no bundle
        val resultCode = resultBundle?.getInt("extra_result") ?: 9

        // Unit payload; only the mapped status code matters.
        return GeneralPreferenceResultCode.toApiResult(resultCode)
    }
}
