// Stand-in for the analytics SDK's configuration under the short name a_2 (dk): the same configuration as
// app.bridge.SaConfiguration, read under the short names its callers use: a (tracking id), c (UI version) and d
// (the user agreement, asked with b()).
package dk

open class a_2 : app.bridge.SaConfiguration() {
    val a: String get() = trackingId

    val c: String? get() = uiVersion

    val d: Agreement get() = Agreement { userAgreement.isAgreed }

    fun interface Agreement {
        fun b(): Boolean
    }
}
