/*
 * Asks the provider at VelvaLiaController.CONTENT_URI, through its "count" method, how many
 * preferred contents exist for one model, logging "Count" first. The reply bundle carries a status
 * under "extra_result" and, when that status is 1, the number under "result_contents". Any other
 * status becomes an error through GeneralPreferenceResultCode.fromContractCode.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.inject
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import provider.VelvaLiaController

@RequireRunestone("3.0")
class V30GeneralPreferredContentCount(private val model: String) : GeneralPreferredContentCount {

    private val ctx: () -> Context by RunestoneSdkSL.inject()
    private val logger: () -> RunestoneLogger by RunestoneSdkSL.inject()

    override val uris: List<Uri> = listOf(VelvaLiaController.CONTENT_URI)

    override fun count(): ApiResult<Int, GeneralPreferenceResultCode> {
        // Logs through the injected logger before each provider round trip.
        d(logger, "Count")
        val bundle = Bundle().also{
            it.putString("extra_model", model)
        }
        // The call is synchronous, so count() blocks its caller until the provider answers.
        val resultBundle = ctx.contentResolver.call(
            VelvaLiaController.CONTENT_URI,
            "count",
            null,
            bundle
        )

        // 9 is used when the provider returns no bundle
        val resultCode = resultBundle?.getInt("extra_result") ?: 9

        // Only status 1 is success. For example, status 1 with 12 under "result_contents" returns
        // SUCCESS(12), while a null reply reads as 9 and falls through to ERROR.
        if(resultCode == 1){
            return ApiResult.SUCCESS(
                resultBundle?.getInt("result_contents") ?: -1,
                GeneralPreferenceResultCode
            )
        }

        // The error carries only the mapped status code and no count.
        return ApiResult.ERROR(
            GeneralPreferenceResultCode.fromContractCode(resultCode)
        )
    }
}
