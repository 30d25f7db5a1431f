/*
 * Runs the About page update check and the hand-off to the app store. checkForUpdates first checks
 * the network, then either starts a background update check or reports the stored update state,
 * passing a ResultEvent to mResult.b in each case. A background run gathers StubData into the
 * shared static map and sets bit flags in result, which saveUpdateState turns into a stored state
 * string. launchStore uses the list built by refreshUpdatablePkgList to open one store page, a
 * multi-product page, or a dialog inside the app. The application context is held through a
 * WeakReference and dereferenced on each use.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.samsung.android.sm.common.PreferenceStore;
import com.samsung.android.sm.common.UpdateChecker;
import com.samsung.android.sm.config.FeatureConfig;
import com.samsung.android.sm.data.AppConstants;
import com.samsung.android.sm.model.ResultEvent;
import com.samsung.android.sm.opt.update.StubData;
import com.samsung.android.sm.opt.update.StubUpdater;
import com.samsung.android.util.SemLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class AboutPageViewModel extends AndroidViewModel {
    /**
     * This static map is shared by every instance and keyed by package name. It is cleared at the
     * start of each background check. A package with no entry gives a null StubData, and
     * buildAppInfo turns that into a null list item.
     */
    static HashMap<String, StubData> sStubDatas = new HashMap();
    /**
     * refreshUpdatablePkgList rebuilds this list, and launchStore and linkToGalaxyAppStore read
     * it.
     */
    private ArrayList<String> mUpdatablePkgs = new ArrayList();
    /**
     * Bit flags, read through hasFlag, from which saveUpdateState derives the stored state.
     */
    private int result = 0;
    WeakReference<Context> mContextRef;
    final MutableLiveData<ResultEvent> mResult;
    String[] pkgNames;
    StubUpdater.Listener updateListener = new StubUpdateListener(this);

    public AboutPageViewModel(Application application) {
        super(application);
        this.mContextRef = new WeakReference(application.getApplicationContext());
        this.mResult = new MutableLiveData();
        // When the "security.remove" feature is enabled, only this app's package is handled;
        // otherwise the devicesecurity package is handled as well.
        if (FeatureConfig.isEnabled("security.remove")) {
            this.pkgNames = new String[]{AppConstants.SM_PACKAGE_NAME};
        } else {
            this.pkgNames = new String[]{AppConstants.SM_PACKAGE_NAME, "com.samsung.android.sm.devicesecurity"};
        }
    }

    public LiveData<ResultEvent> getResultLiveData() {
        return this.mResult;
    }

    /**
     * Returns true only when the network feature is not disabled and a network is connected.
     * Otherwise it passes a "network_disabled" or "network_unconnected" event to mResult.b and
     * returns false.
     */
    private boolean isNetworkAvailable() {
        boolean available = false;
        if (FeatureConfig.isEnabled("is.disabled.network")) {
            this.mResult.b(new ResultEvent("network_disabled", null));
        } else if (isNetworkConnected()) {
            available = true;
        } else {
            this.mResult.b(new ResultEvent("network_unconnected", null));
        }
        return available;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) this.mContextRef.get()).getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network, or one that is present but not connected, counts as offline.
            if (networkInfo != null && networkInfo.isConnected()) {
                SemLog.d("AboutPageViewModel", "network connected : " + networkInfo.getTypeName());
                return true;
            }
        }
        SemLog.d("AboutPageViewModel", "network isn't connected");
        return false;
    }

    /**
     * Returns false only when the network check fails, and that check has already produced its own
     * event.
     */
    public boolean checkForUpdates() {
        if (isNetworkAvailable()) {
            Context context = (Context) this.mContextRef.get();
            boolean toUpdate = new UpdateChecker().isUpdateCheckRequired(context);
            PreferenceStore store = PreferenceStore.getInstance(context);
            if (toUpdate) {
                // The map and the flags are reset before the background run, so results from an
                // earlier check cannot carry over into this one.
                sStubDatas.clear();
                this.result = 0;
                this.mResult.b(new ResultEvent("update_check_started", null));
                Log.i("AboutPageViewModel", "updateCheck started.");
                AsyncTask.execute(new UpdateCheckRunnable(this));
            } else {
                // No new check is needed, so the list is recomputed from installed versions and
                // the stored state is reported, with "1" passed to getUpdateState.
                refreshUpdatablePkgList();
                String updateState = store.getUpdateState("1");
                this.mResult.b(new ResultEvent("update_check_completed", updateState));
            }
            return true;
        }
        return false;
    }

    /**
     * Requires mUpdatablePkgs to be non-empty, because the single-package branch reads index 0.
     */
    private void linkToGalaxyAppStore() {
        SemLog.d("AboutPageViewModel", "linkToGalaxyAppStore");
        Context context = (Context) this.mContextRef.get();
        Intent intent = new Intent();
        // With two updatable packages, appList gets one buildAppInfo string per package, in list
        // order.
        if (this.mUpdatablePkgs.size() > 1) {
            SemLog.d("AboutPageViewModel", "multi Apk, sStubDatas.size : " + sStubDatas.size());
            intent.setData(Uri.parse("samsungapps://MultiProductDetail/" + AppConstants.SM_PACKAGE_NAME));
            ArrayList<String> list = new ArrayList();
            for (int i = 0; i < this.mUpdatablePkgs.size(); i++) {
                list.add(buildAppInfo((StubData) sStubDatas.get((String) this.mUpdatablePkgs.get(i))));
            }
            intent.putStringArrayListExtra("appList", list);
        } else {
            String pkgName = (String) this.mUpdatablePkgs.get(0);
            SemLog.d("AboutPageViewModel", "oneApk : " + pkgName);
            intent.setData(Uri.parse("samsungapps://ProductDetail/" + pkgName + "/?STUB=true"));
            intent.putExtra("type", "cover");
        }
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_INCLUDE_STOPPED_PACKAGES
        intent.addFlags(335544352);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.e("AboutPageViewModel", "linkToGalaxyAppStore : " + e);
        }
    }

    private String buildAppInfo(StubData stubData) {
        String returnName = null;
        // Example output: "pkg;12;1.2;3456;id;name", with fields joined by semicolons in this
        // fixed order.
        if (stubData != null) {
            returnName = stubData.getPackageName() + ";" + stubData.getVersionCode() + ";" + stubData.getVersionName() + ";" + stubData.getContentSize() + ";" + stubData.getProductId() + ";" + stubData.getProductName();
        }
        SemLog.i("AboutPageViewModel", "returnName : " + returnName);
        return returnName;
    }

    private void showGalaxyAppsUpdateDialog() {
        Intent intent = new Intent();
        Context context = (Context) this.mContextRef.get();
        intent.setClassName(context, "com.samsung.android.sm.aboutpage.NeedsGalaxyAppsUpdateDialog");
        intent.setPackage(context.getPackageName());
        // NEW_TASK is required because the context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The highest flag set by the update check decides the stored state.
    final String saveUpdateState() {
        String state;
        // Example: result 6 has bits 4 and 2 set; bit 8 is clear and bit 4 is set, so the state is
        // "1". A result of 0 gives "-1". The state is stored in PreferenceStore and also returned.
        if (hasFlag(8)) {
            state = "2";
        } else if (hasFlag(4)) {
            state = "1";
        } else if (hasFlag(2)) {
            state = "0";
        } else {
            state = "-1";
        }
        SemLog.d("AboutPageViewModel", "writeToPreference, result : " + state);
        PreferenceStore.getInstance((Context) this.mContextRef.get()).setUpdateState(state);
        return state;
    }

    /**
     * Only ORs bits in; checkForUpdates clears result before each new background check.
     */
    private void addFlag(int flag) {
        this.result |= flag;
    }

    private boolean hasFlag(int flag) {
        // True when any bit of flag is set in result.
        return (this.result & flag) != 0;
    }

    public void launchStore() {
        String enableMultiProdInstall;
        Context context = (Context) this.mContextRef.get();
        try {
            // Any failure, such as the store package not being installed, having no metadata, or
            // lacking the key so that toString is called on null, falls into the catch and counts
            // as "false".
            enableMultiProdInstall = context.getPackageManager().getApplicationInfo("com.sec.android.app.samsungapps", 128).metaData.get("com.sec.android.app.samsungapps.detail.MPI").toString();
        } catch (Exception e) {
            enableMultiProdInstall = "false";
            SemLog.w("AboutPageViewModel", e);
        }
        SemLog.d("AboutPageViewModel", "enableMultiProdInstall : " + enableMultiProdInstall + ", mUpdatablePkgs.size : " + this.mUpdatablePkgs.size());
        // The comparison ignores case, so "TRUE" also qualifies. Example: two updatable packages
        // without that metadata value open the dialog instead of the store.
        if ("true".equalsIgnoreCase(enableMultiProdInstall) || this.mUpdatablePkgs.size() == 1) {
            linkToGalaxyAppStore();
        } else {
            showGalaxyAppsUpdateDialog();
        }
    }

    /**
     * The list is rebuilt from scratch on each call. The devicesecurity package, when included,
     * always comes before this app's own package.
     */
    final void refreshUpdatablePkgList() {
        this.mUpdatablePkgs.clear();
        Context context = (Context) this.mContextRef.get();
        if (!FeatureConfig.isEnabled("security.remove") && !new UpdateChecker().isUpToDate(context, "com.samsung.android.sm.devicesecurity")) {
            this.mUpdatablePkgs.add("com.samsung.android.sm.devicesecurity");
        }
        if (!new UpdateChecker().isUpToDate(context, context.getPackageName())) {
            this.mUpdatablePkgs.add(context.getPackageName());
        }
        SemLog.i("AboutPageViewModel", "refreshUpdatablePkgList, mUpdatablePkg list size : " + this.mUpdatablePkgs.size());
    }
}
