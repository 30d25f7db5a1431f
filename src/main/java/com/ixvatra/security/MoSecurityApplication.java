/*
 * Holds the app Context as a process-wide singleton and runs startup setup. The Context
 * constructor stores the context and publishes itself as the instance. It then runs init, which
 * sets the report sink, captures the phone locale, initializes and refreshes DataVersionManager,
 * and runs CoreInitializer. Last, it registers the shared CleanCloudGlue config with CleanCloud.
 * getInstance returns null until that constructor has run; GetPhoneLocale and getHandler later
 * read from the stored context.
 */
package com.ixvatra.security;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.alterel.cleancloud.CleanCloud;
import com.alterel.cleancloud.CleanCloudConfig;
import com.alterel.filter.FilterManager;
import com.alterel.kinfoc.base.KinfocConfig;
import com.alterel.kinfocreporter.KinfocReporter;
import com.alterel.scanengin.NetworkAccessHelper;
import com.ixvatra.security.core.startup.CoreInitializer;
import com.ixvatra.security.core.DataVersionManager;

import java.util.Locale;

import org.apache.http.impl.client.DefaultHttpClient;

public class MoSecurityApplication{
    /**
     * Assigned in the Context constructor before init runs, so code reached from init can already
     * call getInstance.
     */
    private static MoSecurityApplication theApp = null;
    /**
     * Created once when the class loads and registered with CleanCloud by every instance built
     * through the Context constructor.
     */
    private static CleanCloudGlue sKCMCleanCloudGlue = new CleanCloudGlue();
    private Locale mPhoneLocale = null;

    private static final String DATEBASE_PROVIDER_BASE_NAME = "com.alterel.provider.database";
    private Context mContext;
    private Handler mHandler = null;

    public Context getApplicationContext() {
        return mContext;
    }

    public ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    public static MoSecurityApplication getInstance() {
        return theApp;
    }

    /**
     * Leaves mContext null and theApp unset; only the Context constructor publishes an instance.
     */
    private MoSecurityApplication() {
    }

    public MoSecurityApplication(Context context) {
        mContext = context;
        theApp = this;
        init();
        CleanCloud.register(sKCMCleanCloudGlue);
    }

    private void init() {
        // Create HttpClient
        new DefaultHttpClient();

        KinfocConfig.setReporter(new KinfocReporter());
        Resources res = mContext.getResources();
        // When resources or configuration are missing, mPhoneLocale stays null and GetPhoneLocale
        // falls back to reading the configuration on each call.
        if (null != res && null != res.getConfiguration()) {
            mPhoneLocale = res.getConfiguration().locale;
        }

        // init hands over the context before refresh runs on the same DataVersionManager instance.
        DataVersionManager.getInstance().init(mContext);
        DataVersionManager.getInstance().refresh();

        CoreInitializer.initialize();
    }

    /**
     * Answers CleanCloud's configuration queries. Debug mode is off, network is allowed, there is
     * no account id and events are dropped. Product id, filter matching and scan checks are passed
     * on to ProductInfo, FilterManager and NetworkAccessHelper.
     */
    public static class CleanCloudGlue extends CleanCloudConfig {
        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public void onEvent(String event, String message) {
        }

        @Override
        public boolean isNetworkAllowed() {
            return true;
        }

        @Override
        public String getProductId() {
            return ProductInfo.getName();
        }

        @Override
        public String getAccountId() {
            return null;
        }

        @Override
        public boolean matchFilter(String packageName, String logoSerial) {
            return FilterManager.getInstance().match(packageName, logoSerial);
        }

        @Override
        public boolean isScanEnabled(Context context) {
            return NetworkAccessHelper.check(context);
        }

        @Override
        public String getScanEngineVersion() {
            return NetworkAccessHelper.getVersion();
        }
    }

    /**
     * Returns the locale captured during init, so later configuration changes are not seen once a
     * locale has been captured.
     */
    public Locale GetPhoneLocale() {
        if (null == mPhoneLocale) {
            return mContext.getResources().getConfiguration().locale;
        }

        return mPhoneLocale;
    }

    /**
     * Synchronized so that concurrent first calls create a single Handler; it is bound to the main
     * looper, so posted work runs on the main thread.
     */
    public synchronized Handler getHandler() {
        if (null == mHandler) {
            Looper looper = mContext.getMainLooper();
            mHandler = new Handler(looper);
        }
        return mHandler;
    }

}
