package initializer

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.sm.core.data.PkgUid
import security.scan.ScanRepository

/**
 * The security scan screen's model: the packages the scan has gone through (kept while the screen
 * is recreated), the scan repository whose state the screen follows, and the handler that starts
 * the scan when it gets message 1.
 */
class DataListener(application: Application) : AndroidViewModel(application) {
    @JvmField
    var scannedPkgs = ArrayList<PkgUid>()

    @JvmField
    val repository: ScanRepository = ScanRepository.getInstance(application)

    @JvmField
    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == START_SCAN) {
            repository.startScan()
        }
        true
    }

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val START_SCAN = 1
    }
}
