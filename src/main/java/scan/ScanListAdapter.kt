package scan

import adapter.PackageListAdapter
import android.content.Context
import android.content.pm.PackageManager
import app.excepted.ui.CallbackDispatcher
import com.samsung.android.sm.security.ui.TypeParams

/**
 * The packages a security scan has gone through, newest where the list is scrolled to. Rows read
 * labels and icons from [packageManager]; the scan screen's dispatcher and header update are kept
 * with the list.
 */
class ScanListAdapter(
    context: Context,
    @JvmField val packageManager: PackageManager,
    @JvmField val dispatcher: CallbackDispatcher,
    @JvmField val updateCallback: TypeParams
) : PackageListAdapter(context, null)
