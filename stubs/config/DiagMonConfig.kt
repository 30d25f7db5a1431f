// Stand-in for the diagnostics-reporting SDK's DiagMonConfig: the reporting app's service id and version, its
// context and the user's agreement to the terms.
package config

import android.content.Context
import diagmonutil.Agreement

class DiagMonConfig(@JvmField val context: Context?) {
    @JvmField
    var serviceId: String? = null

    @JvmField
    var serviceVersion: String? = null

    @JvmField
    var agreeType: String? = null

    @JvmField
    var agreement: Agreement? = null

    private var agreed = false

    fun setAgree(agreeType: String?) {
        this.agreeType = agreeType
        agreed = !agreeType.isNullOrEmpty()
    }

    fun isAgreed(): Boolean = agreed
}
