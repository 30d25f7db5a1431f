// The context-service SDK's preferred music module of service 1.5: the provider's music rows.
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusic

@RequireRunestone(version = "1.5")
class V15PreferredMusicModule : PreferredMusicProviderModule<PreferredMusic>("music", PreferredMusic::class.java), PreferredMusicModule {
    override fun getPreferredMusic() = all()

    override fun getPreferredMusic(musicId: Long) = byId(musicId)

    override fun getPreferredMusicForTimeRange(timestamp: Long) = forTimeRange(timestamp)

    override fun getPreferredMusicForAllConditions() = forAllConditions()

    override fun getPreferredMusicForTpoContext(tpoContext: TpoContext) = forTpoContext(tpoContext)
}
