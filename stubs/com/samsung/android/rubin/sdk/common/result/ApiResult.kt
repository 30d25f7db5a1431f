// Stand-in for the context-service SDK's call results: SUCCESS with data, or ERROR with a code.
package com.samsung.android.rubin.sdk.common.result

/** A family of result codes (e.g. CommonCode's companion). */
interface RunestoneApiResultCode<C> {
    val resultSuccess: C
    val resultNotDefinedError: C
}

sealed class ApiResult<T, C> {
    abstract val code: C

    class SUCCESS<T, C>(val data: T, private val family: RunestoneApiResultCode<C>) : ApiResult<T, C>() {
        override val code: C get() = family.resultSuccess
        override fun toString(): String = "SUCCESS($data)"
    }

    class ERROR<T, C>(override val code: C) : ApiResult<T, C>() {
        override fun toString(): String = "ERROR($code)"
    }

    fun toSuccess(): SUCCESS<T, C> =
        this as? SUCCESS<T, C> ?: throw ApiResultNotAvailableException("result is $this")
}

class ApiResultNotAvailableException(message: String) : IllegalStateException(message)

fun interface ApiResultListener<T, C> {
    fun onResult(result: ApiResult<T, C>)
}

/** Result codes shared by the SDK's APIs. */
class CommonCode private constructor(val value: Int, private val label: String) {
    override fun toString(): String = label

    companion object : RunestoneApiResultCode<CommonCode> {
        override val resultSuccess = CommonCode(0, "SUCCESS")
        override val resultNotDefinedError = CommonCode(-1, "NOT_DEFINED_ERROR")
        /** The context service is not on this device (or too old for the call). */
        val resultNotSupportedVelmelinVersion = CommonCode(-2, "NOT_SUPPORTED_VERSION")
    }
}
