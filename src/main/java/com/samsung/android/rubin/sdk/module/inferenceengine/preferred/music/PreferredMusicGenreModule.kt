package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicGenre
import java.io.IOException

/**
 * Same shape as the artist module, for genre types: each query returns ApiResult paired with
 * CommonCode. All methods except registerListener declare IOException and NoSuchMethodException as
 * checked exceptions for Java callers.
 */
interface PreferredMusicGenreModule: UsingUri {
    /**
     * Gets list of [PreferredMusicGenre].
     *
     * @return list of [PreferredMusicGenre]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenres(): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Gets list of [PreferredMusicGenre] with given parameter.
     *
     * @param musicGenreId to find
     * @return list of [PreferredMusicGenre]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenres(musicGenreId: Long): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Gets list of [PreferredMusicGenre] for the time range of given time stamp
     *
     * @param timestamp
     * @return list of [PreferredMusicGenre]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenresForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Gets list of [PreferredMusicGenre] for all conditions
     *
     * @return list of [PreferredMusicGenre]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenresForAllConditions(): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Gets list of [PreferredMusicGenre] for given TpoContext
     *
     * @param tpoContext
     * @return list of [PreferredMusicGenre]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenresForTpoContext(tpoContext : TpoContext): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Register the listener to get callback about [PreferredMusicGenre]
     *
     * @param onReceived callback function
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Only class objects are stored, so no implementation is instantiated here;
 * V15PreferredMusicGenreModule is the sole entry.
 */
private val preferredMusicGenreModules = listOf<Class<out PreferredMusicGenreModule>>(
    V15PreferredMusicGenreModule::class.java
)

/**
 * Exposes the private list without copying; since listOf yields a read-only List, adding an
 * implementation means editing the entry above.
 */
fun getPreferredMusicGenreModules() = preferredMusicGenreModules
