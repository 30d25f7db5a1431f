/*
 * Shows security scan progress. On first creation, message 1 is sent to the DataListener view
 * model's handler. Messages to handleMessage then update the header percentage, and each new
 * package is inserted into the list. The scanned list is taken from the view model, and the
 * percent is restored from the saved bundle. A not-exported receiver for the scan-progress-close
 * action is registered in onCreate. onDestroy clears queued handler messages, removes the forever
 * observer and unregisters that receiver.
 */
package com.samsung.android.sm.security.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.picker.widget.q_2
import app.automation.settings.DebugLog
import messaging.WeakMessageTarget
import com.samsung.android.lool.R
import com.samsung.android.sm.common.dialog.MultiActionReceiver
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.util.SemLog
import app.observer.DispatchObserver
import app.excepted.ui.CallbackDispatcher
import app.floatingbottom.FloatingBottomAttacher
import initializer.DataListener
import scan.ScanListAdapter

open class SecurityAnimScanActivity : SecurityBaseActivity(), WeakMessageTarget {
    var closeReceiver: MultiActionReceiver? = null
    /**
     * onCreate replaces this with the view model's list, so entries outlive configuration changes.
     */
    var scannedPkgs = arrayListOf<PkgUid>()
    @JvmField val handler = q_2(this)
    val updateCallback = TypeParams(0, this)
    lateinit var liveData: LiveData<*>
    lateinit var observer: DispatchObserver
    lateinit var viewModel: DataListener

    /**
     * For what 4, arg1 is the percent and obj may hold the PkgUid just scanned. 2 is ignored, 5
     * closes the screen, and any other value is logged.
     */
    final override fun handleMessage(message: Message) {
        when (message.what) {
            // Progress update, optionally carrying the package just scanned
            4 -> {
                updateHeaderItem(message.arg1)
                val value = message.obj
                if (value is PkgUid) {
                    val pkgName = value.packageName
                    // A PkgUid already in the list, compared with equals, is logged and dropped,
                    // but the header has already been updated by then.
                    if (scannedPkgs.contains(value)) {
                        DebugLog.log("pkg contains:", pkgName, "SB_ScanActivity")
                        return
                    } else {
                        SemLog.i("SB_ScanActivity", "pkg contains:$pkgName")
                    }
                    scannedPkgs.add(value)
                    adapter.insertItem(layoutManager.R0(), value)
                    // The list's bottom inset is recomputed after each insert.
                    FloatingBottomAttacher.updateAdapterBottomInset(recyclerView, 0)
                } else {
                    // Any obj that is not a PkgUid, including null, is logged and skipped after
                    // the header update.
                    Log.w("SB_ScanActivity", "wrong type")
                    return
                }
            }

            2 -> {}
            5 -> finish()
            else -> Log.w("SB_ScanActivity", "Wrong message : " + message.what)
        }
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        SemLog.d("SB_ScanActivity", "onCreate()")
        SemLog.d("SB_ScanActivity", "initView")
        setContentView(R.layout.security_anim_activity)
        setTitle(R.string.title_security)
        adapter = ScanListAdapter(selfActivity, dataManager, CallbackDispatcher(13, this), updateCallback)
        setupRecyclerView(adapter, false)
        adapter.setItems(scannedPkgs)
        viewModel = ViewModelProvider(this).get(DataListener::class.java)
        scannedPkgs = viewModel.scannedPkgs
        val listData = viewModel.repository.stateHolder
        this.liveData = listData
        val observer = DispatchObserver(3, this)
        this.observer = observer
        // Observers tied to this activity are removed first. The new one is added with
        // observeForever, which is not bound to the lifecycle, so onDestroy removes it by hand.
        listData.removeObservers(this)
        this.liveData.observeForever(observer)
        // A fresh start sends message 1 to the view model's handler. On recreation, the saved
        // percent goes into currentMode and the list and header are redrawn from view model state
        // instead.
        if (bundle == null) {
            viewModel.handler.sendEmptyMessage(1)
        } else {
            // The percent defaults to 0 when the key is missing.
            val percent = bundle.getInt("KEY_PERCENT", 0)
            currentMode = percent
            adapter.setItems(scannedPkgs)
            updateHeaderItem(percent)
        }
        closeReceiver = MultiActionReceiver(1, this)
        val filter = IntentFilter("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        registerReceiver(
            closeReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    final override fun onDestroy() {
        SemLog.d("SB_ScanActivity", "onDestroy")
        // Queued messages are dropped first, so a late what 4 or 5 cannot reach a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        liveData.removeObserver(observer)
        val closeReceiver = this.closeReceiver
        // The null check and reset keep unregisterReceiver from running twice for the same
        // receiver.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver)
            this.closeReceiver = null
        }
        super.onDestroy()
    }

    final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val str = "SB_ScanActivity"
        // Every menu selection is logged as a cancel before normal handling.
        SemLog.d(str, "The scan/uninstall cancelled. Go back to SecurityActivity")
        return super.onOptionsItemSelected(menuItem)
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        SemLog.d("SB_ScanActivity", "onSaveInstanceState")
        // currentMode is saved under KEY_PERCENT, the key onCreate reads back for the header.
        bundle.putInt("KEY_PERCENT", currentMode)
    }
}
