// Stand-in for the assistant SDK's description of one window's view tree, sent to the assistant as JSON.
package com.samsung.android.sdk.bixby2.labs.data

class RootViewNode(
    val title: String?,
    val viewNode: Any?,
    val windowType: Int,
    val errorInfo: ErrorInfo? = null,
)

class ErrorInfo(val type: String?, val message: String?)
