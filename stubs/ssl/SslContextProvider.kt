// Stand-in for the diagnostics-reporting SDK's TLS context holder: the platform's default SSL context.
package ssl

import javax.net.ssl.SSLContext

class SslContextProvider private constructor() {
    val sslContext: SSLContext by lazy { SSLContext.getDefault() }

    companion object {
        @JvmField
        val INSTANCE = SslContextProvider()
    }
}
