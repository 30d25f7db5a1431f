/*
 * Declares operations for sending preferred-content logs, one taking a list, one a single log and
 * one nothing; each returns an ApiResult carrying a GeneralPreferenceResultCode.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContentLog

interface GeneralPreferredContentInsertion : UsingUri {
    fun submitLogBulk(logs: List<GeneralPreferredContentLog>): ApiResult<Unit, GeneralPreferenceResultCode>

    fun submitLog(): ApiResult<Unit, GeneralPreferenceResultCode>

    fun addLog(log: GeneralPreferredContentLog): ApiResult<Unit, GeneralPreferenceResultCode>
}
