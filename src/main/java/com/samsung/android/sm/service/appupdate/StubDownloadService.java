/*
 * Runs a started service that downloads and installs package updates one package at a time.
 * onStartCommand loads the package queue from the start intent, and startUpdates takes the next
 * package, shows an ongoing foreground notification and either hands a test UpdateInfo to
 * installerCallback or starts an ApkDownloader thread. DownloadTask streams the APK into a fixed
 * temp file under the app's data Downloads folder, updates notification progress, then checks the
 * signature and passes the file path to installerCallback. startInstall opens a PackageInstaller
 * session, and writeApkToSession and commitSession copy the file into it and commit it. The state
 * field keeps work to one package at a time, and failure paths reset it to IDLE.
 */
package com.samsung.android.sm.service.appupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppLabelHelper;
import com.samsung.android.sm.base.DeviceSettings;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.base.UpdateUtils;
import com.samsung.android.sm.common.SizeFormatter;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class StubDownloadService extends Service {
    /**
     * Static and set only in onCreate, so deleteTempApk and DownloadTask build paths from null
     * until onCreate has run.
     */
    private static String downloadDir;

    private static final String TAG = "DMT-StubDownloadService";
    PackageInstaller packageInstaller;
    Context context;
    Boolean testMode = false;
    /**
     * Queue consumed from the front by startUpdates; an empty queue is what ends the service.
     */
    List<String> pendingPackages = new ArrayList<>();
    /**
     * startUpdates begins a package only from IDLE, so any path that skips resetting it blocks
     * later packages.
     */
    UpdateState state = UpdateState.IDLE;
    /**
     * Receives the UpdateInfo and the APK path; the failure branch of onPostExecute passes an
     * empty string as the path.
     */
    UpdateFlow.Listener installerCallback = new UpdateFlowListener(this);
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    private AppLabelHelper labelHelper;

    public enum UpdateState {
        IDLE,
        CHECKING_DL_URL,
        DOWNLOADING,
        INSTALLING;
    }

    /**
     * Set to null after a verified download; no other line here assigns it.
     */
    DownloadTask downloadTask;

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        super.onCreate();
        context = getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(getApplicationContext());
        labelHelper = new AppLabelHelper(context);
        // Resolves to "<dataDir>/Download/", with the trailing separator that later string
        // concatenation relies on.
        downloadDir = context.getApplicationInfo().dataDir
                + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;
        if (intent != null){
            action = intent.getAction();
        }
        SemLog.d(TAG, "action : "+action);
        if ("com.samsung.android.sm.update.REQ_START_DOWNLOAD".equals(action)) {
            // A request that arrives mid-update keeps the current queue, and startUpdates then
            // only logs "already Started".
            if (UpdateState.IDLE.equals(state)) {
                pendingPackages = intent.getStringArrayListExtra("extra_updatable_pkgs");
            }
            // Clears any previous result notification, which updateNotification posts under id 2
            // for installed or id 3 for failed.
            notificationManager.cancel(2);
            notificationManager.cancel(3);

            startUpdates();
        } else if(intent == null) {
            Log.d(TAG, "restart service - close service");
            stopDownloadService();
        }
        // START_NOT_STICKY keeps the system from recreating the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY;
    }

    private synchronized void stopDownloadService() {
        // Passing true also removes the foreground progress notification with id 1.
        stopForeground(true);
        deleteTempApk();
        stopSelf();
        return;
    }

    final void startUpdates() {
        Log.i(TAG, "updateApps started.");

        if (!UpdateState.IDLE.equals(state)) {
            Log.i(TAG, "already Started");
        } else {
            // After the last package has been taken, the next call lands here and stops the
            // service.
            if (pendingPackages.size() <= 0) {
                Log.i(TAG, "no package to update");
                stopDownloadService();
                return;
            }

            // Removes any leftover temp APK so a fresh download does not mix with an old file.
            deleteTempApk();
            state = UpdateState.CHECKING_DL_URL;
            // Static flag shared with UpdateUtils; updateNotification also reads it to choose
            // between foreground and plain notify.
            UpdateUtils.updating = true;

            DeviceSettings sett = DeviceSettings.getInstance(context);
            testMode = sett.isTestMode();

            // Pops the head of the queue, for example [a, b] becomes [b] while a is processed.
            String pkg = pendingPackages.remove(0);
            SemLog.secI(TAG, "startUpdateApps : " + pkg);

            notificationBuilder.setContentTitle(labelHelper.getLabel(new PkgUid(pkg)))
                    .setContentText("").setSmallIcon(android.R.drawable.stat_sys_download)
                    .setProgress(100, 0, false).setOngoing(true);
            // Id 1 is the ongoing progress notification, starting at 0 of 100.
            startForeground(1, notificationBuilder.build());

            // Test mode skips the network and builds UpdateInfo from the package name alone.
            if (testMode)    {
                UpdateInfo ui = new UpdateInfo(pkg);
                installerCallback.onUpdateInfo(ui);
            }  else {
                new Thread(new ApkDownloader(this, pkg)).start();
            }
        }
    }

    /**
     * Id 1 means installing, 2 installed, 3 failed; any other id keeps the builder unchanged and
     * only posts it.
     */
    void updateNotification(int id) {
        switch(id) {
            case 1:
                notificationBuilder.setProgress(0, 0, true)
                        .setContentText(context.getString(R.string.installing))
                        .setOngoing(true);
                UpdateUtils.updating = true;
                break;
            case 2:
                notificationManager.cancel(1);
                notificationBuilder.setProgress(0, 0, false)
                        .setSmallIcon(R.drawable.stat_notify_smart_manager)
                        .setContentText(context.getString(R.string.installed))
                        .setOngoing(false);
                UpdateUtils.updating = false;
                break;
            case 3:
                notificationManager.cancel(1);
                notificationBuilder.setProgress(0, 0, false)
                        .setSmallIcon(android.R.drawable.stat_sys_warning)
                        .setContentText(context.getString(R.string.install_failed))
                        .setOngoing(false);
                UpdateUtils.updating = false;
                break;
        }

        // While updating, the notification stays tied to the foreground service; otherwise it is
        // posted normally so it remains after the service stops.
        if(UpdateUtils.updating){
            startForeground(id, notificationBuilder.build());
        } else {
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

    void startInstall(String file) {
        packageInstaller = context.getPackageManager().getPackageInstaller();
        int sessionId = createInstallSession();
        // Session creation failed: report failure, return to IDLE and move on to the next queued
        // package.
        if (sessionId == -1) {
            updateNotification(3);
            state = UpdateState.IDLE;
            startUpdates();
            return;
        }
        // Copying is moved off the calling thread.
        new Thread(new SessionWriter(this, file, sessionId)).start();
    }

    private IntentSender createCommitIntent(Context context, int sessionId) {
        Intent sIntent = new Intent();
        // Using sessionId as the request code keeps each session's PendingIntent distinct.
        PendingIntent pIntent = PendingIntent.getActivity(context, sessionId, sIntent, 0);
        return pIntent.getIntentSender();
    }

    /**
     * Builds a full-install session limited to internal storage; an IOException leaves the id at
     * -1.
     */
    private int createInstallSession() {
        final PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        sessionParams.setInstallLocation(PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);

        int sessionId = -1;
        try {
            sessionId = packageInstaller.createSession(sessionParams);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }

        // A new callback is registered on every call, including when session creation failed.
        SessionCallback sessionCallback = new SessionCallback(this);
        packageInstaller.registerSessionCallback(sessionCallback);

        return sessionId;
    }

    void writeApkToSession(String file, int sessionId) {
        // -1 is passed to openWrite as an unknown length when the file is missing.
        long sizeBytes = -1;

        File apk = new File(file);
        if (apk.isFile()) {
            sizeBytes = apk.length();
        }

        try (PackageInstaller.Session session = packageInstaller.openSession(sessionId);) {
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = session.openWrite(context.getPackageName(), 0, sizeBytes);) {
                // Copies in 64 KiB chunks until read returns -1.
                byte[] buffer = new byte[65536];
                int c;
                while ((c = in.read(buffer)) != -1) {
                    out.write(buffer, 0, c);
                }

                // Flushes written bytes to storage before the streams close, so the commit sees
                // complete data.
                session.fsync(out);
            }
        } catch (IOException e) {
            // Errors are only logged, so the caller is not told that the session may be
            // incomplete.
            Log.e(TAG, "writeSession, " + e.toString());
        }
    }

    final void commitSession(int sessionId) {
        try (PackageInstaller.Session session = packageInstaller.openSession(sessionId)) {
            session.commit(createCommitIntent(context, sessionId));

            // The temp APK is deleted right after the commit request, once its contents are in the
            // session.
            deleteTempApk();
        } catch (IOException e) {
            Log.e(TAG, "commitSession, " + e.toString());
        }
    }

    final void deleteTempApk() {
        // One fixed file name, so only one download can be in progress at a time.
        File tempApk = new File(downloadDir + "DeviceMaintenance_TEMP.apk");
        if (tempApk.isFile())  {
            tempApk.delete();
        }
    }

    class DownloadTask extends AsyncTask<UpdateInfo, Integer, Void> {
        UpdateInfo updateInfo;
        File tempFile;

        @Override
        protected Void doInBackground(UpdateInfo... params) {
            // In test mode nothing is downloaded; onPostExecute supplies the APK path instead.
            if (!testMode) {
                updateInfo = params[0];

                // Skips the download when there is no info or the result code is "0", which leaves
                // tempFile null and sends onPostExecute to its failure branch.
                if (updateInfo != null && !"0".equals(updateInfo.getResultCode())) {
                    Log.d(TAG, "DownloadTask : " + updateInfo.getPackageName());
                    File destFolder = new File(downloadDir);
                    String fileUrl = updateInfo.getDownloadUrl();
                    tempFile = new File(downloadDir, "DeviceMaintenance_TEMP.apk");

                    if (!destFolder.isDirectory()) {
                        destFolder.mkdirs();
                    }
                    if (!tempFile.isFile()) {
                        tempFile.delete();
                    }
                    SemLog.d(TAG, "DownloadTask filePath: " + tempFile.getAbsolutePath());

                    try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                        HttpURLConnection urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
                        try (InputStream inputStream = urlConnection.getInputStream();) {
                            final int BUFFER_SIZE = 1024;
                            byte[] buffer = new byte[BUFFER_SIZE];
                            int readBytes = 0;

                            // Returns -1 when the server sends no length, and the totalSize > 0
                            // check below then suppresses progress reports.
                            int totalSize = urlConnection.getContentLength();
                            int completedSize = 0;
                            // Starting at 100 lets a first 0% reading count as a change and get
                            // reported.
                            int completedPercentage = 100;

                            while (true) {
                                readBytes = inputStream.read(buffer);
                                if (readBytes == -1) {
                                    break;
                                }
                                completedSize += readBytes;
                                // The 100L widens the product to long, since for a 30,000,000-byte
                                // file completedSize * 100 overflows int.
                                int newCompletedPercentage =
                                        (int) ((completedSize * 100L) / totalSize);
                                // Report progress only on each new 5% step
                                if ((totalSize > 0) && (newCompletedPercentage % 5 == 0)
                                        && newCompletedPercentage != completedPercentage) {
                                    completedPercentage = newCompletedPercentage;
                                    // With totalSize 1,000,000, a report is sent at 0%, then when
                                    // completedSize first reaches 50,000 (5%), then at 100,000,
                                    // and so on.
                                    publishProgress(completedSize, totalSize);
                                }
                                fos.write(buffer, 0, readBytes);
                            }
                        } finally {
                            urlConnection.disconnect();
                        }
                    } catch (IOException e) {
                        // A partial file stays on disk and still goes to the signature check in
                        // onPostExecute.
                        Log.w(TAG, "exception : " + e);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (testMode)    {
                updateNotification(1);
                state = UpdateState.INSTALLING;
                // Test mode installs an APK already placed in the UpdateUtils directory rather
                // than a downloaded one.
                String filePath = UpdateUtils.getApkDirectory(context) + UpdateUtils.getApkFileName();
                SemLog.secD(TAG, "Test update mode. apkPath : " + filePath);
                installerCallback.onApkReady(filePath);
            } else {
                // Install proceeds only when a file was downloaded and it matches the signature
                // from UpdateInfo.
                if (tempFile != null
                        && new UpdateUtils().verifySignature(context, tempFile.getAbsolutePath(), updateInfo.getSignature())) {
                    updateNotification(1);
                    downloadTask = null;
                    Log.i(TAG, "signature match");

                    state = UpdateState.INSTALLING;
                    installerCallback.onApkReady(tempFile.getAbsolutePath());
                } else {
                    updateNotification(3);
                    Log.i(TAG, "signature not match");

                    state = UpdateState.IDLE;
                    // An empty path tells the listener that there is nothing to install.
                    installerCallback.onApkReady("");
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (!testMode) {
                int totalSize = progress[1];
                int completedSize = progress[0];
                SemLog.d(TAG, "DownloadTask onProgressUpdate: "
                        + completedSize + " / " + totalSize);
                // Uses raw byte counts as the progress maximum and current value, not percentages.
                notificationBuilder.setProgress(totalSize, completedSize, false);
                String size = SizeFormatter.formatFileSize(context, completedSize);
                String sizeTotal = SizeFormatter.formatFileSize(context, totalSize);
                android.app.Notification.Builder builder = notificationBuilder;
                StringBuilder append = new StringBuilder()
                        .append(size)
                        .append(" / ")
                        .append(sizeTotal);
                builder.setContentText(append.toString());
                UpdateUtils.updating = true;
                // Re-posting under foreground id 1 replaces the progress notification in place.
                startForeground(1, notificationBuilder.build());
            }
            super.onProgressUpdate(progress);
        }
    }
}
