// Stand-in for the context-service SDK's common result codes; the companion is their family, so
// callers pass `CommonCode` where a RunestoneApiResultCode<CommonCode> is taken.
package com.samsung.android.rubin.sdk.common.result

class CommonCode private constructor(val value: Int, private val label: String) {
    override fun toString(): String = label

    companion object : RunestoneApiResultCode<CommonCode> {
        @JvmField val resultSuccess = CommonCode(0, "SUCCESS")
        @JvmField val resultNotDefinedError = CommonCode(-1, "NOT_DEFINED_ERROR")
        /** The context service is not on this device (or too old for the call). */
        @JvmField val resultNotSupportedVelmelinVersion = CommonCode(-2, "NOT_SUPPORTED_VERSION")

        override fun getResultSuccess(): CommonCode = resultSuccess
        override fun getResultNotDefinedError(): CommonCode = resultNotDefinedError
    }
}
