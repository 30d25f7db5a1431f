/*
 * Declares the contract for reading preferred settings, where each query returns an ApiResult
 * carrying either a list of PreferredSetting or a CommonCode, plus a way to register for change
 * notifications. The file also lists the implementation classes that can back this contract.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredSetting
import java.io.IOException

interface PreferredSettingModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSetting(): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSetting(timestamp: Long): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSettingForTimeRange(timestamp: Long): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSettingForAllConditions(): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSettingForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredSetting>, CommonCode>

    /**
     * Unlike the fetches, this declares no checked exceptions. The onReceived callback takes no
     * arguments, so a caller learns only that something arrived.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * This holds exactly one class, V15PreferredSettingModule. It stores Class objects rather than
 * instances, so whoever reads the list must create the module.
 */
val preferredSettingModules: List<Class<out PreferredSettingModule>> = listOf(
    V15PreferredSettingModule::class.java,
)
