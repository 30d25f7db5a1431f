/*
 * Runs junk scanning and cleaning as a content provider. An update on the Junk URI starts a scan
 * or clean on a low-priority background thread, query returns the current status and the latest
 * result, and call handles SDK init and update. The lock guards junkStatus, scanResult and the
 * request queue, so at most one job runs at a time. A request of another type waits in the queue,
 * and a repeat is dropped. Each job posts a change notice when it starts and ends, and its end
 * dequeues the next waiting request. onCreate must run before any request, since it builds the
 * scanner, the queue and the SDK state.
 */
package com.samsung.android.sm.opt.storage;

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
import android.util.Log;

import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.samsung.android.sm.provider.JunkUris;
import com.samsung.android.sm.common.UniqueIdProvider;
import app.request.queue.RunnableRequest;
import com.samsung.android.sm.data.OptData;
import app.request.queue.RequestQueue;
import com.samsung.android.sm.opt.score.ScoreListener;
import com.samsung.android.sm.opt.storage.sdk.JunkSdkInit;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

/**
 * Initialize 360 SDK.
 * Scan junks with 360 SDK by request.
 */

public class JunkProvider extends ContentProvider {
    private static final String TAG = "JunkProvider";
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Only JUNK is served by query, getType and update; UPDATE is matched, but query and getType
     * reject it and update returns 0 for it.
     */
    private static final int JUNK = 0;
    private static final int UPDATE = 1;

    /**
     * Static, so it is shared by every instance of the class; it is set true only when initSdk
     * gets through every step and is never reset to false.
     */
    private static boolean initialized = false;

    /**
     * Guards junkStatus, scanResult and the request queue between binder threads calling update or
     * query and the job threads.
     */
    private final Object lock = new Object();

    Context context;
    private JunkScanner scanner;
    /**
     * Result copied from the scanner when a scan or clean ends; null until the first job finishes,
     * and handed to query callers through the cursor extras.
     */
    private OptData scanResult;
    private RequestQueue requestQueue;
    private ScoreListener listener;

    // 4000 means no job is running
    private int junkStatus = 4000;

    static {
        uriMatcher.addURI("com.samsung.android.sm.junk", "Junk", JUNK);
        uriMatcher.addURI("com.samsung.android.sm.junk", "Update", UPDATE);
    }

    public JunkProvider () {
        // Created in the constructor so it already exists when onCreate passes it to the scanner.
        listener = new JunkCallbackImpl(this);
    }

    @Override
    public boolean onCreate() {
        context = getContext();
        scanner = new JunkScanner(context, true, listener, null);

        requestQueue = new RequestQueue();
        // The list must be assigned before enqueueRequest can add a waiting request to it.
        requestQueue.queue = new ArrayList();

        // onCreate returns true even if SDK init fails; failure shows only as initialized staying
        // false.
        initSdk(context);

        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();

        SemLog.d(TAG, "method : " + method);
        // Unknown methods and init360SdkSet return an empty bundle; whether init worked is read
        // through getIs360SdkSet.
        if ("getIs360SdkSet".equals(method)) {
            bundle.putBoolean("initResult", initialized);
        } else if ("init360SdkSet".equals(method)) {
            initSdk(context);
        } else if ("update360Sdk".equals(method)) {
            String sdkType;

            // A null or empty arg falls back to update_periodically.
            if (TextUtils.isEmpty(arg)) {
                sdkType = "update_periodically";
            } else {
                sdkType = arg;
            }

            int result = scanner.update(sdkType);
            bundle.putInt("updateResult", result);
        }

        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        SemLog.d(TAG, "query uri = " + uri.toString() + ", caller = " + getCallingPackage());

        // Any URI other than Junk, including Update, throws here.
        switch (uriMatcher.match(uri)) {
            case JUNK:
                Cursor c = buildStatusCursor();
                if (c != null)
                    c.setNotificationUri(context.getContentResolver(), uri);
                return c;
            default:
                throw new IllegalArgumentException("Unknwon URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        SemLog.d(TAG, "getType uri = " + uri.toString() + ", caller = " + getCallingPackage());

        switch (uriMatcher.match(uri)) {
            case JUNK:
                return "vnd.android.cursor.dir/Junk";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SemLog.d(TAG, "insert uri = " + uri.toString() + ", caller = " + getCallingPackage());

        // No URI supports insert, so every call throws.
        switch (uriMatcher.match(uri)) {
           default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SemLog.d(TAG, "delete uri = " + uri.toString() + ", caller = " + getCallingPackage());

        // No URI supports delete, so every call throws.
        switch (uriMatcher.match(uri)) {
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SemLog.d(TAG, "update uri = " + uri.toString() + ", caller = " + getCallingPackage());

        switch (uriMatcher.match(uri)) {
           case JUNK:
               // The request value picks the job: null or empty throws IllegalArgumentException,
               // and anything other than scan or clean throws UnsupportedOperationException.
               String req = values.getAsString("request");
               if (TextUtils.isEmpty(req)) {
                   throw new IllegalArgumentException("wrong request: " + req);
               }

               RunnableRequest request;

               switch (req) {
                   case "scan":
                       // scan_type must be present, since it is unboxed into the task's int field.
                       Integer scanType = values.getAsInteger("scan_type");
                       Runnable scanTask = new ScanTask(this, scanType);
                       // Type 1 marks scans and 2 marks cleans; runRequest copies it into
                       // junkStatus, which enqueueRequest compares against.
                       request = new RunnableRequest(1, scanTask);

                       SemLog.i(TAG, "Request Command - scan with type : " + scanType);

                       // The check and the start happen under one lock, so two callers cannot both
                       // find the provider idle and start jobs side by side.
                       synchronized (lock) {
                           if (enqueueRequest(request)){
                               runRequest(request);
                           }
                       }

                       // Returns 0 whether the job started, was queued or was dropped; progress
                       // reaches callers only through change notices.
                       return 0;

                   case "clean":
                       Integer cleanType = values.getAsInteger("clean_type");
                       Runnable cleanTask = new CleanTask(this, cleanType);
                       request = new RunnableRequest(2, cleanTask);

                       SemLog.i(TAG, "Request Command - clean with type : " + cleanType);

                       synchronized (lock) {
                           if (enqueueRequest(request)){
                               runRequest(request);
                           }
                       }

                       return 0;

                   default:
                       throw new UnsupportedOperationException("Undefined req : " + req);
               }

            // Other matched URIs, such as Update, are ignored and report 0 rows.
            default:
                return 0;
        }
    }

    /**
     * Caller must hold lock. Returns true for start now, false when the request was queued or
     * dropped. A request whose type equals the running job's, or which isExistSameRequest finds in
     * the queue, is dropped. A different type while busy is queued. Example: with a scan running
     * (junkStatus 1), a clean (type 2) is queued, while a second scan is dropped. When idle, 4000
     * never equals 1 or 2, so the request runs unless a match is already queued.
     */
    private boolean enqueueRequest(RunnableRequest request) {
        SemLog.d(TAG,"- check request queue, request type : " + request.requestType + ", mJunkStatus : " + junkStatus);

        if (request.requestType != junkStatus && !requestQueue.isExistSameRequest(request)) {
            if (junkStatus != 4000) {
                // Junk is working now. request waiting
                SemLog.d(TAG, junkStatus + " is working. " + request +" put in waiting queue");
                requestQueue.queue.add(request);
                return false;
            } else {
                // request can execute
                return true;
            }
        } else {
            SemLog.d(TAG,"already same req exists : " + request + " / now working of " + junkStatus);
        }

        return false;
    }

    /**
     * Marks the provider busy before the thread starts, so requests arriving meanwhile are queued.
     * Called with lock held, both from update and from onJobFinished.
     */
    private void runRequest(RunnableRequest request) {
        SemLog.d(TAG, "Run request!");
        junkStatus = request.requestType;

        Thread thread = new Thread(request.runnable);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Runs with lock held, right after junkStatus is reset to 4000. A dequeued request therefore
     * starts at once and sets junkStatus again; if dequeue yields null the provider stays idle.
     */
    private void onJobFinished() {
        SemLog.d(TAG, "- jobFinished");

        RunnableRequest pendingRequest = (RunnableRequest) requestQueue.dequeue();

        if (pendingRequest != null) {
            runRequest(pendingRequest);
            SemLog.d(TAG, "dequeued request : " + pendingRequest.requestType);
        }
    }

    /**
     * Runs on the job thread; the scan itself runs outside the lock, so queries and new requests
     * are not held up while it works.
     */
    private boolean doJunkScan(int scanType) {

        synchronized (lock) {
            SemLog.i(TAG, "doJunkScan , mJunkStatus : " + junkStatus);
            // Here junkStatus still holds the running type, 1 for a scan, so observers get a start
            // notice carrying that value.
            notifyStatusChange(junkStatus);
        }

        // do scan junk
        scanner.scan(scanType);

        // The result is copied before the status is reset, so a query that sees the provider idle
        // also sees this result. onJobFinished may start the next job before the completion notice
        // below is posted.
        synchronized (lock) {
            scanResult = scanner.result;
            junkStatus = 4000;

            onJobFinished();
        }

        // Completion notice carries status 3 plus the scan type, so observers can tell which scan
        // ended.
        Uri uri = JunkUris.junk.baseUri.buildUpon()
                .appendQueryParameter("status", String.valueOf(3))
                .appendQueryParameter("scan_type", String.valueOf(scanType))
                .build();
        context.getContentResolver().notifyChange(uri, null);

        return true;
    }

    /**
     * Same steps as doJunkScan for a clean: start notice, clean outside the lock, result copy,
     * reset and dequeue. Its completion notice carries status 4 and no type.
     */
    private boolean doJunkClean(int cleanType) {
        synchronized (lock) {
            SemLog.i(TAG, "do doJunkClean, mJunkStatus : " + junkStatus);
            notifyStatusChange(junkStatus);
        }

        // do clean
        scanner.clean(cleanType);

        synchronized (lock) {
            scanResult = scanner.result;
            junkStatus = 4000;

            onJobFinished();
        }

        Uri uri = JunkUris.junk.baseUri.buildUpon()
                .appendQueryParameter("status", String.valueOf(4))
                .build();
        context.getContentResolver().notifyChange(uri, null);

        return true;
    }

    /**
     * The status travels only as a query parameter on the base junk URI, so observers must read it
     * from the notified URI.
     */
    private void notifyStatusChange(int status) {
        SemLog.d(TAG, "statusNotifyChange: " + status);

        Uri uri = JunkUris.junk.baseUri.buildUpon()
                .appendQueryParameter("status", String.valueOf(status))
                .build();
        context.getContentResolver().notifyChange(uri, null);
    }

    /**
     * Builds two rows, both with _id 0: the first holds the provider's junkStatus, the second the
     * scanner's own status. The last result, possibly null, rides in the cursor extras. Built
     * under the lock so junkStatus and scanResult are read together.
     */
    private Cursor buildStatusCursor () {
        synchronized (lock) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "status"});
            Object[] row = {0, String.valueOf(junkStatus)};
            Object[] bRow = {0, String.valueOf(scanner.getStatus())};

            c.addRow(row);
            c.addRow(bRow);

            Bundle extras = new Bundle();
            extras.putParcelable("scanned_items", scanResult);
            c.setExtras(extras);

            return c;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////// Tasks
    /////////////////////////////////////////////////////////////////////////////////////////////

    private static class CleanTask implements Runnable {
        /**
         * Keeps the provider so the worker thread can call its private job method.
         */
        private JunkProvider junkProvider;
        private int cleanType;

        CleanTask(JunkProvider junkProvider, int cleanType) {
            this.junkProvider = junkProvider;
            this.cleanType = cleanType;
        }

        @Override
        public void run() {
            junkProvider.doJunkClean(cleanType);
        }
    }

    /**
     * Runnable that runs one scan of the given type on the thread runRequest starts.
     */
    private static class ScanTask implements Runnable {
        private JunkProvider junkProvider;
        private int scanType;

        ScanTask(JunkProvider junkProvider, int scanType) {
            this.junkProvider = junkProvider;
            this.scanType = scanType;
        }

        @Override
        public void run() {
            junkProvider.doJunkScan(scanType);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////// initialize 360 SDK
    /////////////////////////////////////////////////////////////////////////////////////////////

    public void initSdk(Context context) {
        SemLog.d(TAG, "init360Sdk");

        String machineCode, authCode;

        // The machine code is chosen by build: eng or userdebug builds come first, then lite
        // devices, otherwise the default code.
        if (isEngBuild()) {
            SemLog.d(TAG, "set eng auth code for 360");
            machineCode = "YOUR_360_SDK_ENG_AUTH_CODE";
        } else if (isSepLiteDevice()) {
            SemLog.d(TAG, "set SEP-Lite model auth code");
            machineCode = "YOUR_360_SDK_SEP_LITE_AUTH_CODE";
        } else {
            machineCode = "YOUR_360_SDK_AUTH_CODE";
        }

        try {
            // Order matters: the environment is set first. The next call takes ClearSDKUtils'
            // function manager and authorization code, and its result, authCode, is passed to
            // setClearModule. The options below are set on the module that getClearModulel then
            // returns.
            ClearSDKUtils.setClearSDKEnv(machineCode, null);
            authCode = com.qihoo360.a.a.a.a(context, ClearSDKUtils.sFunctionManager, ClearSDKUtils.sSDKAuthorizationCode);
            ClearSDKUtils.setClearModule(context, authCode);

            SemLog.d(TAG, "Junk SDK version " + ClearSDKUtils.getClearModulel(this.context).getSDKVersionName());
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            SemLog.d(TAG, "SD path : " + sdcard);

            // Every option value is passed as a string; sdcard_path is the primary external
            // storage path read above and unique_id comes from UniqueIdProvider.
            ClearSDKUtils.getClearModulel(context).setOption("system_type", "1");
            ClearSDKUtils.getClearModulel(context).setOption("app_system_cache_switch", "1");
            ClearSDKUtils.getClearModulel(context).setOption("sdcard_path", sdcard);
            ClearSDKUtils.getClearModulel(context).setOption("network_switch", "0");
            ClearSDKUtils.getClearModulel(context).setOption("unique_id", new UniqueIdProvider(context).getId());
            ClearSDKUtils.getClearModulel(context).setOption("empty_folder_switch", "0");
            ClearSDKUtils.getClearModulel(context).setOption("thumbnail_switch", "0");
            ClearSDKUtils.getClearModulel(context).setOption("log_switch", "2");
            ClearSDKUtils.getClearModulel(context).setOption("scan_opti_1", "1");
            ClearSDKUtils.getClearModulel(context).setOption("use_sdk_delete", "0");
            // Turns off automatic updating in the SDK's update component.
            ClearSDKUtils.getUpdateImpl(context).setAutoUpdate(false);

            JunkSdkInit.init(context);

            SemLog.d(TAG, "init360Sdk done");
            // Set only after every step above succeeds; any exception is logged and leaves the
            // flag as it was.
            initialized = true;
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
    }

    private boolean isSepLiteDevice() {

        // True when the package manager reports the lite-experience system feature.
        if (context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
            return true;
        }
        return false;
    }

    private Boolean isEngBuild() {
        // Counts both eng and userdebug builds as engineering builds when choosing the machine
        // code.
        return Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug");
    }
}
