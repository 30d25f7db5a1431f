// Stand-in for the context-service SDK's result codes of the preferred-content API.
package com.samsung.android.rubin.sdk.module.generalpreference

import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.RunestoneApiResultCode

class GeneralPreferenceResultCode private constructor(val value: Int, private val label: String) {
    override fun toString(): String = label

    companion object : RunestoneApiResultCode<GeneralPreferenceResultCode> {
        val logger = RunestoneLogger("GeneralPreference")
        @JvmField val resultSuccess = GeneralPreferenceResultCode(0, "SUCCESS")
        @JvmField val resultNotDefinedError = GeneralPreferenceResultCode(-1, "NOT_DEFINED_ERROR")
        val resultNotSupportedVelmelinVersion = GeneralPreferenceResultCode(-2, "NOT_SUPPORTED_VERSION")
        val resultNotAllowedPackage = GeneralPreferenceResultCode(-3, "NOT_ALLOWED_PACKAGE")

        override fun getResultSuccess(): GeneralPreferenceResultCode = resultSuccess
        override fun getResultNotDefinedError(): GeneralPreferenceResultCode = resultNotDefinedError

        fun fromContractCode(code: Int): GeneralPreferenceResultCode = when (code) {
            0 -> resultSuccess
            -2 -> resultNotSupportedVelmelinVersion
            -3 -> resultNotAllowedPackage
            else -> resultNotDefinedError
        }

        fun toApiResult(code: Int): ApiResult<Unit, GeneralPreferenceResultCode> {
            val result = fromContractCode(code)
            return if (result === resultSuccess) ApiResult.SUCCESS(Unit, this) else ApiResult.ERROR(result)
        }
    }
}
