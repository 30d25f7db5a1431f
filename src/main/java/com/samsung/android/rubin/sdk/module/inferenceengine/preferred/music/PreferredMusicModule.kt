package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusic
import java.io.IOException

/**
 * The query methods declare IOException and NoSuchMethodException, so Java callers must handle
 * them. registerListener declares neither and returns the BroadcastReceiver inside ApiResult.
 */
interface PreferredMusicModule: UsingUri {
    /**
     * Gets list of [PreferredMusic].
     *
     * @return list of [PreferredMusic]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusic(): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Gets list of [PreferredMusic] with given parameter.
     *
     * @param musicId to find
     * @return list of [PreferredMusic]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusic(musicId: Long): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Gets list of [PreferredMusic] for the time range of given time stamp
     *
     * @param timestamp
     * @return list of [PreferredMusic]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicForTimeRange(timestamp: Long): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Gets list of [PreferredMusic] for all conditions
     *
     * @return list of [PreferredMusic]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicForAllConditions(): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Gets list of [PreferredMusic] for given TpoContext
     *
     * @param tpoContext
     * @return list of [PreferredMusic]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicForTpoContext(tpoContext : TpoContext): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Register the listener to get callback about [PreferredMusic]
     *
     * @param onReceived callback function
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Lists implementation classes, not instances; V15PreferredMusicModule is currently the only one.
 */
private val preferredMusicModules = listOf<Class<out PreferredMusicModule>>(
    V15PreferredMusicModule::class.java,
)

/**
 * Returns the shared read-only list itself, so every caller sees the same entries in the same
 * order.
 */
fun getPreferredMusicModules() = preferredMusicModules
