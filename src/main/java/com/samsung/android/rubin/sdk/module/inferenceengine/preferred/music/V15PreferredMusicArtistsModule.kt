// The context-service SDK's preferred music artists module of service 1.5: the provider's musicartists rows.
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicArtist

@RequireRunestone(version = "1.5")
class V15PreferredMusicArtistsModule :
    PreferredMusicProviderModule<PreferredMusicArtist>("musicartists", PreferredMusicArtist::class.java), PreferredMusicArtistsModule {
    override fun getPreferredMusicArtists() = all()

    override fun getPreferredMusicArtists(musicArtistId: Long) = byId(musicArtistId)

    override fun getPreferredMusicArtistsForTimeRange(timestamp: Long) = forTimeRange(timestamp)

    override fun getPreferredMusicArtistsForAllConditions() = forAllConditions()

    override fun getPreferredMusicArtistsForTpoContext(tpoContext: TpoContext) = forTpoContext(tpoContext)
}
