// Stand-in for the context-service SDK's category of refreshing events; its text is the path
// segment a query appends.
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model

class RefreshingCategory(private val name: String) {
    override fun toString(): String = name
}
