/*
 * Deletes stored preferred content for one model through a provider call: delete puts the model
 * into a Bundle, calls the "delete" method on the preferred-content URI and turns the returned
 * integer into an ApiResult.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.deletion

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

@RequireRunestone(version = "3.0")
class V30GeneralPreferredContentDeletion(
    private val model: String
) : GeneralPreferredContentDeletion {
    /**
     * Both are obtained from the RunestoneSdkSL service locator by property delegation rather than
     * passed to the constructor.
     */
    private val ctx by RunestoneSdkSL.inject<Context>()
    private val logger by RunestoneSdkSL.inject<RunestoneLogger>()

    /**
     * Holds the same URI that delete targets, exposed through UsingUri.
     */
    override val uris: List<Uri> = listOf(
        contract.PreferredContentUris.contentUri
    )

    override fun delete(): ApiResult<Unit, GeneralPreferenceResultCode> {
        val bundle = Bundle().apply {
            putString("extra_model", model)
        }

        // The arg string is passed as null, so the model reaches the provider only under the
        // extras key extra_model.
        val result: Bundle? = ctx.getContentResolver().call(
            contract.PreferredContentUris.contentUri,
            "delete",
            null,
            bundle
        )

        // A missing result bundle is reported with code 9
        val code = result?.getInt("extra_result") ?: 9

        return GeneralPreferenceResultCode.toApiResult(code)
    }
}
