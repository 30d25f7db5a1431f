/*
 * Declares deletion of preferred content: implementers expose their URIs through UsingUri and
 * report each delete outcome as an ApiResult carrying a GeneralPreferenceResultCode.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.deletion

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

interface GeneralPreferredContentDeletion : UsingUri {
    fun delete(): ApiResult<Unit, GeneralPreferenceResultCode>
}
