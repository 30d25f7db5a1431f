// Stand-in for the diagnostics-reporting SDK's bundle check: a report bundle must exist and hold values.
package diagmonutil

import android.os.Bundle

object BundleValidator {
    @JvmStatic
    fun isValid(bundle: Bundle?): Boolean = bundle != null && !bundle.isEmpty
}
