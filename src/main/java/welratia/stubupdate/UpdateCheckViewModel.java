/*
 * Runs the app's update check and turns its outcome into events and a store intent. checkUpdate
 * stops early when the store app is missing, the network is disabled or absent, or a recent cached
 * result exists; otherwise it starts an account request for "cc" through the helper.
 * notifyCcCheckCompleted queues work on the single-thread executor. There runUpdateCheck queries
 * each package in turn, rebuilds the list of outdated packages, stores the check time and posts
 * completion with the saved result code. stubDataMap, updatablePkgs and resultFlags hold the state
 * of the current check, which createResultIntent and saveResultCode use.
 */
package welratia.stubupdate;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import app.common.ui.CallbackDispatcher;
import constants.AppConstants;
import app.dispatch.DispatchRunnable2;
import app.compat.DcFeatureConfig;
import app.performance.PrefsHelper;
import app.util.StubUpdateUtils;

import events.DialogEventHandler;

import status.UpdateCheckStatus;
import model.StubProductInfo;

import viewmodel.ConfigLiveData;
import viewmodel.ConfigState;
import viewmodel.WidgetViewModelBase;

public class UpdateCheckViewModel extends WidgetViewModelBase {
    /**
     * Product info keyed by package name, read by createResultIntent and cleared when a new check
     * starts.
     */
    public final HashMap stubDataMap;
    /**
     * Installed packages that are not the latest version, rebuilt by refreshUpdatablePkgList.
     */
    public final ArrayList updatablePkgs;
    public final WeakReference contextRef;
    public final StubUpdateUtils packageHelper;
    /**
     * Bit flags that saveResultCode folds into a result code; reset to 0 when a new check starts.
     */
    public int resultFlags;
    public final SamsungAccountHelper accountHelper;
    public final ConfigLiveData<UpdateCheckStatus> eventBus;
    public final DialogEventHandler handler;
    public final String[] pkgNames;
    public final ExecutorService executor;

    public UpdateCheckViewModel(Application application) {
        super(application);
        this.stubDataMap = new HashMap();
        this.updatablePkgs = new ArrayList();
        this.packageHelper = new StubUpdateUtils();
        this.resultFlags = 0;
        this.handler = new DialogEventHandler( 19, this);
        Context context = application.getApplicationContext();
        this.contextRef = new WeakReference(context);
        this.eventBus = new ConfigLiveData<>();
        // Packages queried in runUpdateCheck. The same property also decides whether
        // refreshUpdatablePkgList considers the device security package.
        this.pkgNames = DcFeatureConfig.isPropertyEnabled("security.remove")
                ? new String[]{AppConstants.MAIN_PACKAGE_NAME}
                : new String[]{AppConstants.MAIN_PACKAGE_NAME, "com.samsung.android.sm.devicesecurity"};
        this.executor = Executors.newSingleThreadExecutor();
        this.accountHelper = new SamsungAccountHelper((Context) this.contextRef.get(), new CallbackDispatcher( 9, this));
    }

    @Override
    public final void onCleared() {
        // The account binding is released first. shutdownNow then interrupts any running check and
        // makes later execute calls throw RejectedExecutionException.
        this.accountHelper.unbind();
        this.executor.shutdownNow();
    }

    /**
     * Returns true when the number of updatable packages is not exactly one and the store's MPI
     * metadata is not "true". For example, two packages with metadata "false" give true, while one
     * package gives false whatever the metadata says. A missing metadata entry or store app makes
     * the lookup throw, and that is treated as "false".
     */
    public final boolean isMultiProductInstall() {
        Context context = (Context) this.contextRef.get();
        String s;
        try {
            s = context.getPackageManager().getApplicationInfo("com.sec.android.app.samsungapps", 128).metaData.get(
                    "com.sec.android.app.samsungapps.detail.MPI").toString();
        } catch (Exception e) {
            SemLog.w("DC.AboutPageViewModel", e);
            s = "false";
        }
        SemLog.d("DC.AboutPageViewModel", "enableMultiProdInstall : " + s + ", mUpdatablePkgs.size : " + this.updatablePkgs.size());
        return this.updatablePkgs.size() != 1 && !"true".equalsIgnoreCase(s);
    }

    /**
     * With no updatable package the intent has no data, and with one it opens that product's page.
     * With several it opens the multi-product page and lists each package as
     * name;package;id;versionCode;versionName;size from stubDataMap, adding null for a package
     * that has no stub data.
     */
    public final Intent createResultIntent() {
        Intent intent = new Intent();
        ArrayList updatablePkgs = this.updatablePkgs;
        if (updatablePkgs.size() <= 1) {
            if (updatablePkgs.size() == 1) {
                String pkgName = (String) updatablePkgs.get(0);
                SemLog.d("DC.AboutPageViewModel", "oneApk : " + pkgName);
                intent.setData(Uri.parse("samsungapps://ProductDetail/" + pkgName + "/?source=WelraTia&fsOrigin=stubUpdateCheck&fsUpdateType=self&STUB=true"));
                intent.putExtra("type", "cover");
            }
        } else {
            SemLog.d("DC.AboutPageViewModel", "multi Apk, sStubDatas.size : " + this.stubDataMap.size());
            intent.setData(Uri.parse("samsungapps://MultiProductDetail/" + AppConstants.MAIN_PACKAGE_NAME + "/?source=WelraTia&fsOrigin=stubUpdateCheck&fsUpdateType=ond"));
            ArrayList<String> appList = new ArrayList<>();
            for (int i = 0; i < updatablePkgs.size(); i++) {
                StubProductInfo product = (StubProductInfo) this.stubDataMap.get(updatablePkgs.get(i));
                String name = null;
                if (product != null) {
                    name = product.productName + ";" + product.packageName + ";" + product.productId + ";" + product.versionCode + ";" + product.versionName + ";" + product.contentSize;
                }
                SemLog.i("DC.AboutPageViewModel", "returnName : " + name);
                appList.add(name);
            }
            intent.putStringArrayListExtra("appList", appList);
        }
        return intent;
    }

    public final void refreshUpdatablePkgList() {
        // The device security package is checked before this app, so when both are outdated it
        // comes first in the list.
        this.updatablePkgs.clear();
        Context context = (Context) this.contextRef.get();
        if (!DcFeatureConfig.isPropertyEnabled("security.remove")) {
            if (!this.packageHelper.isLatestVersion(context, "com.samsung.android.sm.devicesecurity")) {
                this.updatablePkgs.add("com.samsung.android.sm.devicesecurity");
            }
        }
        if (!this.packageHelper.isLatestVersion(context, context.getPackageName())) {
            this.updatablePkgs.add(context.getPackageName());
        }
        SemLog.i("DC.AboutPageViewModel", "refreshUpdatablePkgList, mUpdatablePkg list size : " + this.updatablePkgs.size());
    }

        /**
         * Returns false when the check cannot run, and true when it was started or answered from
         * the cache. Each case sends an event with its own status.
         */
        public final boolean checkUpdate() {
        ConfigState cfgLd = this.eventBus;
        Context context = (Context) contextRef.get();
        try {
            context.getApplicationContext().getPackageManager().getApplicationInfo("com.sec.android.app.samsungapps", 128);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("DMT-StubUpdateUtils", "galaxy apps is not installed.", e);
            cfgLd.sendEvent(new UpdateCheckStatus("no_galaxy_apps", null));
            return false;
        }
        if (DcFeatureConfig.isPropertyEnabled("is.disabled.network")) {
            cfgLd.sendEvent(new UpdateCheckStatus("network_disabled", null));
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) ((Context) contextRef.get()).getSystemService("connectivity");
        NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            SemLog.d("DC.AboutPageViewModel", "Network connection [capabilities]" + capabilities);
            Context currentContext = (Context) contextRef.get();
            PrefsHelper prefs = PrefsHelper.getInstance(currentContext);
            long lastCheckTime = prefs.prefs.getLong("lastAppVersionUpdateCheckTime", 0L);
            long now = System.currentTimeMillis();
            String savedResult = prefs.prefs.getString("appUpdateCheckResultCode", "1");
            long elapsedMs = now - lastCheckTime;
            Log.d("DMT-StubUpdateUtils", "checkUpdate " + ((elapsedMs / 1000) / 60) / 60 + " hours ago. last: " + DateFormat.getInstance().format(new Date(lastCheckTime)) + ", current: " + DateFormat.getInstance().format(new Date(now)));
            // The cached result is reused only when the last check is under 86400000 ms (24 hours)
            // old, the saved code is not "-1" and the store's check_everytime flag is off. For
            // example, a check 5 hours ago that saved "1" is reused, while one that saved "-1" is
            // redone. With no saved time, lastCheckTime is 0, so elapsedMs is large and a check
            // runs.
            if (elapsedMs < 86400000L && (!savedResult.equals("-1"))) {
                if (!(currentContext.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE)).getBoolean("check_everytime", false)) {
                    Log.i("DMT-StubUpdateUtils", "don't check update");
                    PrefsHelper prefs2 = PrefsHelper.getInstance((Context) contextRef.get());
                    refreshUpdatablePkgList();
                    String summaryCode = prefs2.prefs.getString("appUpdateCheckResultCode", "1");
                    cfgLd.postEvent(new UpdateCheckStatus("update_check_completed", summaryCode));
                    return true;
                }
            }
            Log.i("DMT-StubUpdateUtils", "need checkUpdate");
            // Cleared before the new check so old stub data and flags cannot mix with new results.
            this.stubDataMap.clear();
            this.resultFlags = 0;
            cfgLd.sendEvent(new UpdateCheckStatus("update_check_started", null));
            Log.i("DC.AboutPageViewModel", "updateCheck started.");
            SamsungAccountHelper accountHelper = this.accountHelper;
            CallbackDispatcher resultListener = accountHelper.resultListener;
            Context ctx = accountHelper.context;
            // A device account of this type decides whether a token can be requested; without one
            // the listener gets "NONE" at once.
            boolean isSA = AccountManager.get(ctx).getAccountsByType("com.osp.app.signin").length > 0;
            Log.i("DC.about.sam", "isSA : " + isSA);
            if (isSA) {
                // When already bound, the request is sent on the existing connection. Otherwise
                // binding with flag 1 (BIND_AUTO_CREATE) leads to onServiceConnected, which sends
                // it.
                if (accountHelper.isBound) {
                    accountHelper.requestAuthToken();
                } else {
                    try {
                        Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE");
                        intent.setPackage("com.osp.app.signin");
                        ctx.bindService(intent, accountHelper.connection, 1);
                    } catch (SecurityException e2) {
                        Log.w("DC.about.sam", "err", e2);
                        resultListener.dispatchText("FAIL");
                    }
                }
            } else {
                resultListener.dispatchText("NONE");
            }
            return true;
        } else {
            SemLog.d("DC.AboutPageViewModel", "Network isn't connected");
            cfgLd.sendEvent(new UpdateCheckStatus("network_unconnected", null));
            return false;
        }
    }

    public final void notifyCcCheckCompleted(String nodeCode) {
        SemLog.d("DC.AboutPageViewModel", "CC check completed");
        try {
            // The catch covers rejection after onCleared has shut the executor down.
            this.executor.execute(new DispatchRunnable2( 26, this, nodeCode));
        } catch (NullPointerException | RejectedExecutionException e) {
            SemLog.e("DC.AboutPageViewModel", "Executor exception occur", e);
        }
    }

    /**
     * Requests run one after another on the calling thread, and each reports to handler before the
     * next starts. Network and parse failures are caught inside run2 and do not stop the loop. Any
     * other exception skips the remaining packages, the saved check time and the completion event.
     */
    public static void runUpdateCheck(UpdateCheckViewModel vm, String nodeId) {
        try {
            SemLog.d("DC.AboutPageViewModel", "ExecutorService run");
            Context context = (Context) vm.contextRef.get();
            for(int i=0; i< vm.pkgNames.length; ++i) {
                String pkgName = vm.pkgNames[i];
                String url = vm.packageHelper.buildStubUpdateUrl(context, pkgName, nodeId);
                DialogEventHandler callback = vm.handler;
                new StubRequestTask(pkgName, url, callback, i).run2();
            }
            vm.refreshUpdatablePkgList();
            PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
            long currentTime = System.currentTimeMillis();
            // The time is stored only after all packages are queried, so checkUpdate's 24-hour
            // window starts from a completed check.
            prefsHelper.editor.putLong("lastAppVersionUpdateCheckTime", currentTime);
            prefsHelper.editor.apply();
            vm.eventBus.postEvent(new UpdateCheckStatus("update_check_completed", vm.saveResultCode()));
        } catch (Exception e) {
            SemLog.e("DC.AboutPageViewModel", "Runnable exception occur", e);
        }
    }

    // Save update check result code to SharedPreferences
    public final String saveResultCode() {
        // Higher bits win: flag 8 gives "2", else 4 gives "1", else 2 gives "0", else "-1". For
        // example, resultFlags 6 (4|2) gives "1". A value of 0 gives "-1", which makes the next
        // checkUpdate run a fresh check.
        String result;
        if ((this.resultFlags & 8) != 0) {
            result = "2";
        } else {
            result = (this.resultFlags & 4) != 0 ? "1" :
                   ((this.resultFlags & 2) != 0 ? "0" : "-1");
        }
        SemLog.d("DC.AboutPageViewModel", "writeToPreference, result : " + result);
        PrefsHelper prefsHelper = PrefsHelper.getInstance((Context) this.contextRef.get());
        prefsHelper.editor.putString("appUpdateCheckResultCode", result);
        prefsHelper.editor.apply();
        return result;
    }
}
