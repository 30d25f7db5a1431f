// Stand-in for the context-service SDK's interface of the preferred-content log count.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

interface GeneralPreferredContentCount : UsingUri {
    fun count(): ApiResult<Int, GeneralPreferenceResultCode>
}
