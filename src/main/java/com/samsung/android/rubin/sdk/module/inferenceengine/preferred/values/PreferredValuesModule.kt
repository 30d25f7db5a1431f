package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredValue
import java.io.IOException

/**
 * 사용자의 선호 가치를 다루는 Module입니다.
 */
interface PreferredValuesModule : UsingUri {
    /**
     * 동일한 preferredValues Id를 가진 preferredValue 조회
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValues(valuesId: Long): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * 모든 preferredValue 조회
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValues(): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * 필터링 된 [tpoContext] 와 동일한 preferredValue 조회
     * @param tpoContext 시간, 장소, 사람/대상 정보 포함
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValuesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * 필터링 된 시간 [timestamp] 에 포함된 preferredValue 조회
     * @param timestamp preferredValue 조회 기준 시간
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValuesForTimeRange(timestamp: Long): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * 모든 조건의 preferredValue 조회
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValuesForAllConditions(): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * preferredValue Receiver 등록
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Holds implementation classes rather than instances, so reading this list constructs nothing. The
 * Class<out PreferredValuesModule> bound means only classes implementing the interface compile as
 * entries. The list is read-only, keeps declaration order and has exactly one entry.
 */
val preferredValuesModules = listOf<Class<out PreferredValuesModule>>(
    V15PreferredValuesModule::class.java
)
