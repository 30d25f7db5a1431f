/*
 * Serves a pair of status rows for a junk scanner through a content provider, and starts scan and
 * clean jobs on new threads when a client updates the Junk URI with a request value. One lock
 * guards scanStatus and scanResult. startScan and startClean claim the busy state under that lock,
 * run the scanner outside it, then store the scanner's result, reset the state and notify
 * observers with a URI that carries the finished status. query reads the same fields under the
 * lock. call exposes SDK setup, an SDK update and the setup flag, and onCreate builds the scanner
 * before running the same setup.
 */
package com.samsung.android.sm.database.junk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.samsung.android.sm.base.SmConfig;
import com.samsung.android.sm.opt.DeviceIdProvider;
import com.samsung.android.sm.opt.OptData;
import com.samsung.android.sm.opt.score.ScoreListener;
import com.samsung.android.sm.opt.storage.JunkScanner;
import com.samsung.android.sm.opt.storage.cleaner.JunkSdkInitializer;
import com.samsung.android.util.SemLog;

/**
 * Exposes the junk scan/clean status and runs scan and clean requests on worker threads.
 */
public class JunkProvider extends ContentProvider {

    static final String TAG = "JunkProvider";

    /**
     * Static, so the flag is shared by every instance in the process. It turns true only when
     * initSdk runs to its end, and it is what getIs360SdkSet reports.
     */
    private static boolean sdkInitialized = false;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int JUNK = 0;
    private static final int UPDATE = 1;


    static {
        // Only the Junk path is served by query, getType and update. The Update path is
        // registered, but each method either rejects it or, in update, ignores it.
        uriMatcher.addURI("com.samsung.android.sm.junk", "Junk", JUNK);
        uriMatcher.addURI("com.samsung.android.sm.junk", "Update", UPDATE);
    }

    // 1 while scanning, 2 while cleaning, 4000 when no task is running
    private int scanStatus = 4000;
    /**
     * Copy of the scanner's result, taken after each finished scan or clean. It stays null until
     * the first one ends and is handed to clients in the cursor extras.
     */
    private OptData scanResult;

    /**
     * Guards scanStatus and scanResult, which worker threads write and query threads read.
     */
    private final Object lock = new Object();

    Context context;
    private JunkScanner junkScanner;
    private ScoreListener scoreListener = new JunkScoreCallback(this);

    @Override
    public boolean onCreate() {
        context = getContext();
        // Built here rather than as a field because the scanner needs the context, which is
        // attached to a provider only after construction.
        junkScanner = new JunkScanner(context, true, scoreListener, null);
        // A failed setup is only logged inside initSdk, so the provider still reports a successful
        // start.
        initSdk(context);
        return true;
    }

    @Override
    public Bundle call(String method, String request, Bundle args) {
        Bundle bundle = new Bundle();
        SemLog.d(TAG, "method : " + method);
        if ("getIs360SdkSet".equals(method)) {
            bundle.putBoolean("initResult", sdkInitialized);
        } else if ("init360SdkSet".equals(method)) {
            initSdk(context);
        } else if ("update360Sdk".equals(method)) {
            // A null or empty request falls back to the periodic update request before it reaches
            // the scanner. The scanner's code is returned under updateResult.
            if (TextUtils.isEmpty(request)) {
                request = "update_periodically";
            }
            int code = junkScanner.update(request);
            bundle.putInt("updateResult", code);
        }
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        SemLog.secD(TAG, "query uri = " + uri.toString() + ", caller = " + getCallingPackage());
        Cursor cursor;
        // Only the Junk URI yields a cursor; Update and unmatched URIs throw.
        switch (uriMatcher.match(uri)) {
            case JUNK:
                cursor = createStatusCursor();
                if (cursor != null) {
                    // Registers the cursor so it is told about changes on this URI.
                    cursor.setNotificationUri(context.getContentResolver(), uri);
                }
                return cursor;
            case UPDATE:
            default:
                throw new IllegalArgumentException("Unknwon URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        SemLog.secD(TAG, "getType uri = " + uri.toString() + ", caller = " + getCallingPackage());
        switch (uriMatcher.match(uri)) {
            case JUNK:
                return "vnd.android.cursor.dir/Junk";
            case UPDATE:
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SemLog.secD(TAG, "insert uri = " + uri.toString() + ", caller = " + getCallingPackage());
        // Every URI is rejected, including both registered ones.
        switch (uriMatcher.match(uri)) {
            case JUNK:
            case UPDATE:
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        SemLog.secD(TAG, "delete uri = " + uri.toString() + ", caller = " + getCallingPackage());
        // As with insert, deletion is refused for every URI.
        switch (uriMatcher.match(uri)) {
            case JUNK:
            case UPDATE:
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection,
            String[] selectionArgs) {
        SemLog.secD(TAG, "update uri = " + uri.toString() + ", caller = " + getCallingPackage());
        // Returns 0 at once in every accepted case. The scan or clean runs on its own thread, and
        // its end is signalled through notifyChange, not through the return value.
        String req = null;
        Thread thread;
        switch (uriMatcher.match(uri)) {
            case JUNK:
                // The request key picks the job. An empty value throws IllegalArgumentException,
                // and an unknown value throws UnsupportedOperationException.
                req = contentValues.getAsString("request");
                if (TextUtils.isEmpty(req)) {
                    throw new IllegalArgumentException("wrong request: " + req);
                }
                Integer type;
                switch (req) {
                    case "scan":
                        // The type goes to the task exactly as read from the values.
                        type = contentValues.getAsInteger("scan_type");
                        thread = new Thread(new ScanTask(this, type));
                        thread.start();
                        break;
                    case "clean":
                        type = contentValues.getAsInteger("clean_type");
                        thread = new Thread(new CleanTask(this, type));
                        thread.start();
                        break;
                    default:
                        throw new UnsupportedOperationException("Undefined req : " + req);
                }
                break;
            // The Update URI and unmatched URIs fall through here without doing any work and still
            // return 0.
            case UPDATE:
            default:
        }
        return 0;
    }

    private boolean startScan(int scanType) {
        // Checking and claiming the busy state in one synchronized block means two concurrent
        // requests cannot both start. A second request returns false while the code is 1 or 2.
        synchronized (lock) {
            if (scanStatus == 1 || scanStatus == 2) {
                SemLog.secW(TAG, "already working : " + scanStatus);
                return false;
            }
            SemLog.secI(TAG, "do scan");
            scanStatus = 1;
        }
        // The scanner runs outside the lock, so queries keep reading the busy code while it works.
        try {
            // Scan types map to scanner modes: 2001 to 4096 and 2002 to 4097. Any other type
            // throws after the busy state was claimed, which the catch below undoes.
            switch (scanType) {
                case 2001:
                    junkScanner.scan(4096);
                    break;
                case 2002:
                    junkScanner.scan(4097);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown scan type: " + scanType);
            }
        } catch (RuntimeException e) {
            // Resets to idle before rethrowing, so a failed scan does not block every later scan
            // and clean. scanResult keeps its previous value.
            synchronized (lock) {
                scanStatus = 4000;
            }
            throw e;
        }

        // The result and the idle code are set together under the lock, so a query never sees idle
        // paired with the result from before this scan.
        synchronized (lock) {
            scanResult = junkScanner.scanResult;
            scanStatus = 4000;
        }

        // notify observers that the scan has finished
        Uri baseUri = JunkContract.Junk.CONTENT_URI;
        // For scan type 2001, observers are told about the content URI with status=3 and
        // scan_type=2001. The notification is sent outside the lock.
        Uri targetUri = baseUri.buildUpon()
                .appendQueryParameter("status", String.valueOf(3))
                .appendQueryParameter("scan_type", String.valueOf(scanType))
                .build();

        context.getContentResolver().notifyChange(targetUri, null);

        return true;
    }

    /**
     * Uses the same busy check as startScan but claims code 2. The clean type goes to the scanner
     * unchanged.
     */
    final boolean startClean(int cleanType) {
        synchronized (lock) {
            if (scanStatus == 2 || scanStatus == 1) {
                SemLog.secW(TAG, "already working : " + scanStatus);
                return false;
            }
            SemLog.secI(TAG, "do clean");
            scanStatus = 2;
        }
        // Runs outside the lock, so queries made during cleaning return status 2.
        junkScanner.clean(cleanType);
        synchronized (lock) {
            scanResult = junkScanner.scanResult;
            scanStatus = 4000;
        }

        // notify observers that the clean has finished
        Uri baseUri = JunkContract.Junk.CONTENT_URI;
        // The clean notification carries status 4 and, unlike the scan one, no type parameter.
        Uri targetUri = baseUri.buildUpon()
                .appendQueryParameter("status", String.valueOf(4))
                .build();

        context.getContentResolver().notifyChange(targetUri, null);

        return true;
    }

    private Cursor createStatusCursor() {
        // Built under the lock so the status, count and result all come from the same moment.
        synchronized (lock) {
            // first row holds the status, second row the scanner count; the scan result goes in the extras
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{"_id", "status"});
            // Both rows use _id 0 and store numbers as strings, so clients tell status from count
            // only by row position.
            Object[] singleData = new Object[]{0, String.valueOf(scanStatus)};
            Object[] supplementData = new Object[]{0, String.valueOf(junkScanner.getCount())};
            matrixCursor.addRow(singleData);
            matrixCursor.addRow(supplementData);

            Bundle extra = new Bundle();
            // Parcelable extra; it is null before any scan or clean has finished.
            extra.putParcelable("scanned_items", scanResult);
            matrixCursor.setExtras(extra);

            return matrixCursor;
        }
    }

    public void initSdk(Context context) {
        SemLog.secD(TAG, "init360Sdk");
        Boolean isTestMode = SmConfig.getInstance(context).isTestMode();

        SemLog.secD(TAG, "isTestMode : " + isTestMode);

        String sdkAuthCode;

        // The auth code is chosen from four by two flags. Eng or userdebug builds take the eng
        // pair and other builds the release pair, and test mode then picks the test entry of that
        // pair.
        if (isDebugBuild()) {
            SemLog.secD(TAG, "set eng auth code for 360");
            sdkAuthCode = isTestMode
                    ? "YOUR_360_SDK_ENG_AUTH_CODE_TEST"
                    : "YOUR_360_SDK_ENG_AUTH_CODE_COMMERCIAL";
        } else {
            sdkAuthCode = isTestMode
                    ? "YOUR_360_SDK_REL_AUTH_CODE_TEST"
                    : "YOUR_360_SDK_REL_AUTH_CODE_COMMERCIAL";
        }
        try {
            // The auth code is set in the environment first and the module is then registered with
            // setClearModule. The options below are set through getClearModulel after that
            // registration.
            ClearSDKUtils.setClearSDKEnv(sdkAuthCode, null);
            ClearSDKUtils.setClearModule(context, com.qihoo360.a.a.a.a(
                    context, ClearSDKUtils.sFunctionManager, ClearSDKUtils.sSDKAuthorizationCode));

            SemLog.secD(TAG, "Junk SDK version " +
                    ClearSDKUtils.getClearModulel(this.context).getSDKVersionName());

            // The external storage root is passed to the module as sdcard_path.
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            SemLog.secD(TAG, "SD path : " + rootPath);

            ClearSDKUtils.getClearModulel(context).setOption(
                    "system_type", "1");
            ClearSDKUtils.getClearModulel(context).setOption(
                    "app_system_cache_switch", "1");
            ClearSDKUtils.getClearModulel(context).setOption(
                    "sdcard_path", rootPath);
            ClearSDKUtils.getClearModulel(context).setOption(
                    "network_switch", "0");
            ClearSDKUtils.getClearModulel(context).setOption(
                    "unique_id",
                    new DeviceIdProvider(context).getDeviceId());
            ClearSDKUtils.getClearModulel(context).setOption(
                    "empty_folder_switch", "0");
            ClearSDKUtils.getClearModulel(context).setOption(
                    "thumbnail_switch", "0");
            ClearSDKUtils.getClearModulel(context).setOption(
                    "performance_analysis", "1");
            ClearSDKUtils.getClearModulel(context).setOption(
                    "scan_opti_1", "1");
            ClearSDKUtils.getClearModulel(context).setOption(
                    "use_sdk_delete", "0");
            // Automatic SDK updates are turned off.
            ClearSDKUtils.getUpdateImpl(context).setAutoUpdate(false);

            JunkSdkInitializer.init(context);

            SemLog.secD(TAG, "init360Sdk done");

            // Set only after every step above has succeeded. Any exception skips it and leaves the
            // flag as it was.
            sdkInitialized = true;
        } catch (Exception e) {
            SemLog.secW(TAG, "error", e);
        }
    }

    /**
     * True for eng and userdebug build types, false for user builds and anything else.
     */
    private Boolean isDebugBuild() {
        return Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug");
    }
}
