// The context-service SDK's preferred-content log insertion of service 3.0: logs go
// into the provider under the model's path; submitting asks the provider to take them in.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContentLog
import contract.PreferredContentUris

@RequireRunestone(version = "3.0")
class V30GeneralPreferredContentInsertion(private val model: String) : GeneralPreferredContentInsertion {
    private val ctx by RunestoneSdkSL.inject<Context>()

    override val uris: List<Uri> = listOf(PreferredContentUris.contentUri)

    private val modelUri: Uri get() = Uri.withAppendedPath(PreferredContentUris.contentUri, model)

    override fun submitLogBulk(logs: List<GeneralPreferredContentLog>): ApiResult<Unit, GeneralPreferenceResultCode> {
        ctx.getContentResolver().bulkInsert(modelUri, logs.map { it.values }.toTypedArray())
        return ApiResult.SUCCESS(Unit, GeneralPreferenceResultCode)
    }

    override fun submitLog(): ApiResult<Unit, GeneralPreferenceResultCode> {
        val extras = Bundle().apply { putString("extra_model", model) }
        val result = ctx.getContentResolver().call(PreferredContentUris.contentUri, "submit", null, extras)
        return GeneralPreferenceResultCode.toApiResult(result?.getInt("extra_result") ?: 9)
    }

    override fun addLog(log: GeneralPreferredContentLog): ApiResult<Unit, GeneralPreferenceResultCode> {
        ctx.getContentResolver().insert(modelUri, log.values)
        return ApiResult.SUCCESS(Unit, GeneralPreferenceResultCode)
    }
}
