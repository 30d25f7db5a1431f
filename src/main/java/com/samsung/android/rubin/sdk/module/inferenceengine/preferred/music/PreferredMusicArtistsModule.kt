package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicArtist
import java.io.IOException

/**
 * Results come wrapped in ApiResult with a CommonCode rather than as bare lists. The query methods
 * declare IOException and NoSuchMethodException, which Java callers must catch, while
 * registerListener declares neither.
 */
interface PreferredMusicArtistsModule: UsingUri {
    /**
     * Gets list of [PreferredMusicArtist].
     *
     * @return list of [PreferredMusicArtist]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtists(): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Gets list of [PreferredMusicArtist] with given parameter.
     *
     * @param musicArtistId to find
     * @return list of [PreferredMusicArtist]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtists(musicArtistId: Long): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Gets list of [PreferredMusicArtist] for the time range of given time stamp
     *
     * @param timestamp
     * @return list of [PreferredMusicArtist]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtistsForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Gets list of [PreferredMusicArtist] for all conditions
     *
     * @return list of [PreferredMusicArtist]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtistsForAllConditions(): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Gets list of [PreferredMusicArtist] for given TpoContext
     *
     * @param tpoContext
     * @return list of [PreferredMusicArtist]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtistsForTpoContext(tpoContext : TpoContext): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Register the listener to get callback about [PreferredMusicArtist]
     *
     * @param onReceived callback function
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Holds implementation classes rather than instances, so nothing is constructed when this file
 * loads; it currently has exactly one entry.
 */
private val preferredMusicArtistsModules = listOf<Class<out PreferredMusicArtistsModule>>(
    V15PreferredMusicArtistsModule::class.java,
)

/**
 * Returns the same read-only list on every call; callers cannot add to it, so a new implementation
 * class must be listed above.
 */
fun getPreferredMusicArtistsModules() = preferredMusicArtistsModules
