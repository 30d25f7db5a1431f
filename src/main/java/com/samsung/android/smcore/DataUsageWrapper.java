/*
 * Reads mobile data usage and data policy for one subscriber from the platform network statistics
 * and policy services, and sets per-app background data policy. getInstance creates a single
 * instance for the process. updateDataUsage must then be called with a subscriber id: it builds
 * the mobile template and resolves the NetworkPolicy that the usage queries and policy getters
 * read. Each usage query opens its own stats session, reads a NetworkStatsHistory, and closes the
 * session in a finally block through closeSession. Until updateDataUsage runs the policy is null,
 * so the policy getters return -1 or 0.
 */
package com.samsung.android.smcore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkPolicy;
import android.net.NetworkPolicyManager;
import android.net.NetworkStatsHistory;
import android.net.NetworkTemplate;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.secutil.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class DataUsageWrapper {
    /**
     * sContext and listener are set only by the first getInstance call that creates the instance,
     * and are kept from then on.
     */
    private static Context sContext;
    private static DataUsageWrapper sDataUsageWrapper;
    private static String TAG = "com.samsung.android.smcore.DataUsageWrapper";
    private TelephonyManager mTelManager = null;
    private NetworkTemplate mNetWorkTemplate = null;
    private NetworkStatsHistory mNetWorkHistory = null;
    private INetworkStatsSession mStatsSession = null;
    private INetworkStatsService mStatsService = null;
    private NetworkPolicyManager mPolicyManager = null;
    /**
     * Cache of platform policies, emptied and filled again by readPolicy on each updateDataUsage
     * call.
     */
    private ArrayList<NetworkPolicy> mPolicies = new ArrayList();
    private int mSimState = 1;
    private NetworkPolicy mNetworkPolicy = null;
    private boolean mIsLimitSet = false;
    private String mActiveSubscriberId = null;
    private static final int SOLT_1 = 0;
    private static final int SOLT_2 = 1;
    private static OnFormatterListener listener;

    /**
     * Private, so only getInstance builds it, and getInstance assigns sContext first, which this
     * constructor needs.
     */
    private DataUsageWrapper() {
        this.mTelManager = (TelephonyManager)sContext.getSystemService("phone");
        this.mStatsService = INetworkStatsService.Stub.asInterface(ServiceManager.getService("netstats"));
        this.mPolicyManager = NetworkPolicyManager.from(sContext);
    }

    /**
     * Used when no cached policy matches the template. The cycle starts on today's day of month in
     * the current timezone, and the -1 and true arguments fill the remaining fields.
     */
    private NetworkPolicy buildDefaultPolicy(NetworkTemplate template) {
        Log.secD(TAG, "policy is null, go to build a default policy");
        Time start = new Time();
        start.setToNow();
        NetworkPolicy policy = new NetworkPolicy(template, start.monthDay, start.timezone, -1, -1, -1, -1, true, true);
        return policy;
    }

    public static DataUsageWrapper getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * Returns the first cached policy whose template equals the argument, or null when none
     * matches or the cache is empty.
     */
    private NetworkPolicy getPolicy(NetworkTemplate template) {
        Iterator iterator = this.mPolicies.iterator();

        NetworkPolicy policy;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            policy = (NetworkPolicy)iterator.next();
        } while(!policy.template.equals(template));

        return policy;
    }

    private void readPolicy() {
        NetworkPolicy[] policies = this.mPolicyManager.getNetworkPolicies();
        // Emptied before filling so that policies removed from the platform do not remain; a null
        // array leaves the cache empty.
        this.mPolicies.clear();
        if(policies != null) {
            NetworkPolicy[] policyArray = policies;
            int count = policies.length;

            for(int index = 0; index < count; ++index) {
                NetworkPolicy policy = policyArray[index];
                // Values below -1 are clamped, so -7 becomes -1; -1 stays the only value that
                // getLimitBytes and isLimitSet treat as no limit.
                if(policy.limitBytes < -1L) {
                    policy.limitBytes = -1L;
                }

                if(policy.warningBytes < -1L) {
                    policy.warningBytes = -1L;
                }

                this.mPolicies.add(policy);
            }

        }
    }

    private void closeSession() {
        if(this.mStatsSession != null) {
            try {
                this.mStatsSession.close();
            } catch (RemoteException e) {
                Log.secD(TAG, "fail to close stats session");
            }
            // Cleared even when close throws, so every query starts with no session.
            this.mStatsSession = null;
        }
    }

    public String getActiveSubscriberId() {
        return this.mActiveSubscriberId;
    }

    /**
     * Adds rx and tx bytes for one uid from two histories. SOLT_1 and SOLT_2 are passed as the set
     * argument of getHistoryForUid. Returns -1 when either history is null.
     */
    public long getAppUsageData(int uid, Context mcontext) {
        long trTime = 0L;

        try {
            this.mStatsSession = this.mStatsService.openSession();
            NetworkStatsHistory historyForUid = this.mStatsSession.getHistoryForUid(this.mNetWorkTemplate, uid, SOLT_1, 0, 10);
            NetworkStatsHistory historyForUid1 = this.mStatsSession.getHistoryForUid(this.mNetWorkTemplate, uid, SOLT_2, 0, 10);
            long totalAppRxTxBytes = 0L;
            if(historyForUid != null && historyForUid1 != null) {
                if(historyForUid != null) {
                    // The time window comes from the first history only and is applied to both.
                    long start = historyForUid.getStart();
                    long end = historyForUid.getEnd();
                    trTime = System.currentTimeMillis();

                    NetworkStatsHistory.Entry entry;
                    NetworkStatsHistory.Entry recycle;
                    long totalAppRxTxBytes1;
                    entry = historyForUid.getValues(start, end, trTime, null);
                    // The first entry must be summed here, because the next getValues call is
                    // given that entry as its recycle object and overwrites its fields. For
                    // example, 100 + 50 from the first history and 30 + 20 from the second give
                    // 200.
                    totalAppRxTxBytes1 = entry.rxBytes + entry.txBytes;
                    recycle = historyForUid1.getValues(start, end, trTime, entry);
                    long appRx = recycle.rxBytes;
                    long appTx = recycle.txBytes;
                    totalAppRxTxBytes1 += appRx + appTx;
                    totalAppRxTxBytes = totalAppRxTxBytes1;

                }

                return totalAppRxTxBytes;
            } else {
                Log.secD(TAG, "fail to get data used bytes");
                return -1L;
            }
        } catch (RemoteException e) {
            Log.secD(TAG, "fail to get data used bytes");
            e.printStackTrace();
            return trTime;
        } finally {
            // Runs on every return path, including the exception path.
            closeSession();
        }
    }

    public int getCycleDay() {
        // Day of month on which the policy cycle starts, or -1 before updateDataUsage.
        return this.mNetworkPolicy != null?this.mNetworkPolicy.cycleRule.start.getDayOfMonth():-1;
    }

    public long getLimitBytes() {
        return this.mNetworkPolicy != null?this.mNetworkPolicy.limitBytes:-1L;
    }

    /**
     * Start of the mobile network history. Returns -1 when the history is null; after an exception
     * startTime is still 0, and 0 is returned.
     */
    public long getStartTime() {
        long startTime = 0L;
        try {
            mStatsSession = mStatsService.openSession();
            mNetWorkHistory = mStatsSession.
                    getHistoryForNetwork(mNetWorkTemplate, 10);
            if (mNetWorkHistory != null) {
                startTime = mNetWorkHistory.getStart();
            } else {
                Log.secD(TAG, "fail to get data used bytes");
                return -1L;
            }
        } catch (Exception e) {
            Log.secD(TAG, "fail to get Start Time");
            e.printStackTrace();
        } finally {
            closeSession();
        }
        Log.secD(TAG, "getStartTime: " + startTime);
        return startTime;
    }

    /**
     * Total rx plus tx bytes for the mobile template over the current window. Returns -1 for a
     * null history and 0 on a RemoteException.
     */
    public long getTotalUsedBytes() {
        try {
            // getting Current used bytes from NetworkStats
            this.mStatsSession = this.mStatsService.openSession();
            this.mNetWorkHistory = this.mStatsSession.getHistoryForNetwork(this.mNetWorkTemplate, 10);
            if (this.mNetWorkHistory != null) {
                long end;
                long start = this.mNetWorkHistory.getStart();
                end = this.mNetWorkHistory.getEnd();
                long entry1 = System.currentTimeMillis();

                NetworkStatsHistory.Entry entry;
                long usedBytes;
                long start2 = this.mNetWorkHistory.getStart();
                long end2 = this.mNetWorkHistory.getEnd();
                // When the history start is Long.MAX_VALUE, the current time is used in its place,
                // so the cycle comparison below still has a real time.
                long startTime = (start2 == Long.MAX_VALUE ? entry1 : start2);
                end2 = end2 == Long.MIN_VALUE ? (end2 = 1L + entry1) : end2;
                long nextCycle;
                if (this.mNetworkPolicy != null) {
                    // Takes the first range from the policy's cycle iterator. If that range's
                    // upper bound is after startTime, the window becomes [lower, upper]; otherwise
                    // it stays the full history span read above.
                    android.util.Range<java.time.ZonedDateTime> cycle = this.mNetworkPolicy.cycleIterator().next();
                    nextCycle = cycle.getUpper().toInstant().toEpochMilli();
                    if (nextCycle > startTime) {
                        start = cycle.getLower().toInstant().toEpochMilli();
                        end = nextCycle;
                    }
                }
                if (listener != null) {
                    // The listener is given the window before the bytes are read.
                    listener.onFormat(start, end);
                }
                entry = this.mNetWorkHistory.getValues(start, end, entry1, null);
                nextCycle = entry.rxBytes;
                usedBytes = entry.txBytes;
                return nextCycle + usedBytes;
            }
            Log.secD(TAG, "fail to get data used bytes");
            return -1L;
        } catch (RemoteException e) {
            Log.secD(TAG, "fail to get data used bytes");
            e.printStackTrace();
            return 0L;
        } finally {
            closeSession();
        }
    }

    public long getWarningBytes() {
        // Returns 0 when there is no policy, whereas getLimitBytes returns -1.
        return this.mNetworkPolicy == null?0L:this.mNetworkPolicy.warningBytes;
    }

    /**
     * Computed again on every call: true unless the limit is -1, and readPolicy has already
     * clamped any lower value to -1.
     */
    public boolean isLimitSet() {
        this.mIsLimitSet = true;
        if(this.getLimitBytes() == -1L) {
            this.mIsLimitSet = false;
        }

        return this.mIsLimitSet;
    }

    /**
     * On a single-SIM device the default state is read. On a multi-SIM device slot 0 is read
     * first, and slot 1 only when slot 0 reports 1. The method returns true only when the final
     * state is 1, and in that case it also clears mIsLimitSet.
     */
    public boolean isSimAbsent() {
        if(!this.isSupportMultiSIM()) {
            this.mSimState = this.mTelManager.getSimState();
        } else {
            this.mSimState = this.mTelManager.getSimState(SOLT_1);
            if(this.mSimState == 1) {
                this.mSimState = this.mTelManager.getSimState(SOLT_2);
            }
        }

        if(this.mSimState == 1) {
            this.mIsLimitSet = false;
            return true;
        } else {
            return false;
        }
    }

    public boolean isSupportMultiSIM() {
        // Gets a TelephonyManager again if the field is null; the device counts as multi-SIM when
        // its phone count is above 1.
        if(this.mTelManager == null) {
            this.mTelManager = TelephonyManager.from(sContext);
        }

        return this.mTelManager.getPhoneCount() > 1;
    }

    public void setActiveSubscriberId(String subscriberId) {
        this.mActiveSubscriberId = subscriberId;
    }

    /**
     * Finds the package's uid and sets its policy to 1 when enable is true, otherwise 0. Any
     * failure, an unknown package included, is logged and not rethrown.
     */
    public void setDataBackgroundPolicy(Context context, boolean enable, String pkgName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            if(this.mPolicyManager == null) {
                this.mPolicyManager = NetworkPolicyManager.from(context);
            }

            this.mPolicyManager.setUidPolicy(applicationInfo.uid, enable?1:0);
        } catch (Exception e) {
            Log.secD(TAG, "fail to set Data Background Policy");
            e.printStackTrace();
        }

    }

    public void setDataBackgroundPolicyAll(Context context, boolean enable) {
        try {
            if(this.mPolicyManager == null) {
                this.mPolicyManager = NetworkPolicyManager.from(context);
            }

            // Only uids that currently hold policy 1 are visited, and each is set by enable, so
            // passing false sets all of them to 0.
            int[] uids = this.mPolicyManager.getUidsWithPolicy(1);
            int[] uidArray = uids;
            int count = uids.length;

            for(int index = 0; index < count; ++index) {
                int uid = uidArray[index];
                this.mPolicyManager.setUidPolicy(uid, enable?1:0);
            }
        } catch (Exception e) {
            Log.secD(TAG, "fail to set Data Background Policy");
            e.printStackTrace();
        }

    }

    public void updateDataUsage(String subscriberId) {
        // The template is built first because readPolicy's results are matched against it. After
        // this call mNetworkPolicy is never null, because a default policy is built when no match
        // exists.
        this.mNetWorkTemplate = NetworkTemplate.buildTemplateMobileAll(subscriberId);
        this.readPolicy();
        Log.secD(TAG, "updateDataUsage called");
        this.mNetworkPolicy = this.getPolicy(this.mNetWorkTemplate);
        if(this.mNetworkPolicy == null) {
            this.mNetworkPolicy = this.buildDefaultPolicy(this.mNetWorkTemplate);
        }

    }

    /**
     * A null context returns null and creates nothing. The first call with a non-null context
     * fixes sContext and listener. Later calls get the same instance, and any other context or
     * listener they pass is ignored.
     */
    public static DataUsageWrapper getInstance(Context context, OnFormatterListener onListener) {
        if(context == null) {
            return null;
        } else {
            if(sDataUsageWrapper == null) {
                sContext = context;
                listener = onListener;
                sDataUsageWrapper = new DataUsageWrapper();
            }

            return sDataUsageWrapper;
        }
    }

    public interface OnFormatterListener {
        /**
         * Receives the start and end, in epoch milliseconds, of the window that getTotalUsedBytes
         * is about to read.
         */
        void onFormat(long start, long end);
    }
}
