// Stand-in for the context-service SDK's exception for a lookup of nothing registered.
package com.samsung.android.rubin.sdk.common.servicelocator

class NotRegisteredException(message: String) : RuntimeException(message)
