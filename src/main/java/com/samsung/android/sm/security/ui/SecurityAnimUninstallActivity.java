/*
 * Shows animated uninstall progress for a list of PkgUid packages, taken from the intent or from
 * the saved state. An empty or missing list finishes at once. onCreate registers package receivers
 * through SharedStateHolder with a CallbackDispatcher on this activity, fills the list adapter and
 * sends message 3 after 500 ms. Each message 3 clears the red dot of the first package, removes it
 * and updates the progress header. Once the list is empty, message 5 is sent after 500 ms and
 * finishes the activity. onDestroy unregisters the receivers registered in onCreate.
 */
package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import adapter.PackageListAdapter;
import app.excepted.ui.CallbackDispatcher;
import app.floatingbottom.FloatingBottomAttacher;
import app.menu.util.SharedStateHolder;
import messaging.WeakMessageTarget;
import receiver.CacheReceiver;
import receiver.DataReceiver;

public class SecurityAnimUninstallActivity extends SecurityBaseActivity implements WeakMessageTarget {
    /**
     * Holds PkgUid items and shrinks from the front as packages are handled. It is saved across
     * recreation.
     */
    public ArrayList packageList;
    /**
     * The original count, used as the denominator for progress. It is saved so that progress stays
     * relative to the starting list after recreation.
     */
    public int malwareSize;
    public SharedStateHolder receiverRegistry;
    public final androidx.picker.widget.q_2 handler = new androidx.picker.widget.q_2(this);

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SemLog.d("SB_SecurityAnimUninstallActivity", "onSaveInstanceState");
        outState.putParcelableArrayList("KEY_PKG_LIST", this.packageList);
        outState.putInt("KEY_MALWARE_SIZE", this.malwareSize);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        SemLog.d("SB_SecurityAnimUninstallActivity", "The scan/uninstall cancelled. Go back to SecurityActivity");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // PkgUid must be resolvable by the extras class loader before the parcelable list is
            // unmarshalled.
            intent.setExtrasClassLoader(PkgUid.class.getClassLoader());
            this.packageList = intent.getParcelableArrayListExtra("unInstallPackageList");
        } else {
            this.packageList = savedInstanceState.getParcelableArrayList("KEY_PKG_LIST");
        }
        // Finishes before any receiver is registered, so onDestroy finds a null registry and skips
        // unregistering.
        if (this.packageList == null || this.packageList.isEmpty()) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            this.malwareSize = this.packageList.size();
        } else {
            // Falls back to the current list size if the saved count is missing.
            this.malwareSize = savedInstanceState.getInt("KEY_MALWARE_SIZE", this.packageList.size());
        }
        this.receiverRegistry = new SharedStateHolder(this.selfActivity);
        SharedStateHolder holder = this.receiverRegistry;
        holder.data = new CallbackDispatcher(14, this);
        holder.registerPackageReceivers();
        setContentView(R.layout.security_anim_activity);
        setTitle(R.string.title_security);
        SemLog.d("SB_SecurityAnimUninstallActivity", "initView :: isUninstall");
        this.adapter = new PackageListAdapter(this.selfActivity, this.adapterListener);
        setupRecyclerView(this.adapter, true);
        this.adapter.setItems(this.packageList);
        this.handler.sendEmptyMessageDelayed(3, 500);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                SemLog.d("SB_SecurityAnimUninstallActivity", "uninstall app :: size:" + this.packageList.size());
                if (!this.packageList.isEmpty()) {
                    this.receiverRegistry.clearRedDotForPackage((PkgUid) this.packageList.get(0));
                    this.packageList.remove(0);
                    this.adapter.notifyListChanged();
                    // Percent done, truncated by the cast. For example, a malwareSize of 4 with 3
                    // left gives 100 - 75 = 25, and 0 left gives 100.
                    this.currentMode = (int) (100.0d - ((((double) this.packageList.size()) / ((double) this.malwareSize)) * 100.0d));
                    updateHeaderItem(this.currentMode);
                    FloatingBottomAttacher.updateAdapterBottomInset(this.recyclerView, 0);
                    return;
                }
                // The empty list is left on screen for 500 ms before message 5 finishes the
                // activity.
                this.handler.sendEmptyMessageDelayed(5, 500);
                return;
            case 5:
                finish();
                return;
            default:
                SemLog.e("SB_SecurityAnimUninstallActivity", "handleMessage Wrong case!!");
                return;
        }
    }

    @Override
    public final void onDestroy() {
        SemLog.d("SB_SecurityAnimUninstallActivity", "onDestroy");
        SharedStateHolder holder = this.receiverRegistry;
        if (holder != null) {
            Context context = (Context) holder.context;
            CacheReceiver cacheReceiver = (CacheReceiver) holder.cacheReceiver;
            // Each receiver is unregistered at most once and then nulled, so a second pass would
            // not unregister it again.
            if (cacheReceiver != null) {
                context.unregisterReceiver(cacheReceiver);
                holder.cacheReceiver = null;
            }
            DataReceiver dataReceiver = (DataReceiver) holder.dataReceiver;
            if (dataReceiver != null) {
                context.unregisterReceiver(dataReceiver);
                holder.dataReceiver = null;
            }
        }
        super.onDestroy();
    }
}
