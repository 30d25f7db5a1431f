// Stand-in for the context-service SDK's interface of a module that reads provider URIs.
package com.samsung.android.rubin.sdk.common

import android.net.Uri

interface UsingUri {
    val uris: List<Uri>
}
