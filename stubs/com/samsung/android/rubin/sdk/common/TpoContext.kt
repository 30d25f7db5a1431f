// Stand-in for the context-service SDK's time/place/occasion context; its text is the path segment
// a query appends.
package com.samsung.android.rubin.sdk.common

class TpoContext(private val name: String) {
    override fun toString(): String = name
}
