// Stand-in for the context-service SDK's preferred-content preference: the interface, the module
// classes to choose from, and the module of service 3.0 that reads the model's preferred contents.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.preference

import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContent
import com.samsung.android.rubin.sdk.util.readModels
import contract.PreferredContentUris

interface GeneralPreferredContentPreference : UsingUri {
    fun preference(): ApiResult<List<GeneralPreferredContent>, GeneralPreferenceResultCode>
}

val preferenceModules: List<Class<out GeneralPreferredContentPreference>> = listOf(
    V30GeneralPreferredContentPreference::class.java
)

@RequireRunestone(version = "3.0")
class V30GeneralPreferredContentPreference(private val model: String) : GeneralPreferredContentPreference {
    private val ctx by RunestoneSdkSL.inject<Context>()

    override val uris: List<Uri> = listOf(PreferredContentUris.contentUri)

    /** The rows of this model (its name is the last path segment). */
    override fun preference(): ApiResult<List<GeneralPreferredContent>, GeneralPreferenceResultCode> =
        ctx.getContentResolver().query(Uri.withAppendedPath(PreferredContentUris.contentUri, model), null, null, null, null)
            .readModels(GeneralPreferredContent::class.java, GeneralPreferenceResultCode)
}
