/*
 * Runs a memory clean on request from the home-screen widgets and reports the result back to them.
 * onCreate binds a ScoreDatabase with a listener, and onStartCommand starts a CleanTask unless a
 * clean is already running. The task calls startClean, then blocks a background thread for up to
 * 60 seconds on cleanLatch. On finish it broadcasts OPT_FINISH_FOR_WIDGET with totals to
 * SMWidgetComplex and SMWidgetOneButton, shows a toast and stops the service. The ramCleared,
 * appsClosed, cleaning and cleanLatch fields are package-visible and shared with the task.
 */
package com.samsung.android.sm.widgetapp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.SparseArray;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.database.score.ScoreDatabase;
import com.samsung.android.sm.opt.OptData;
import com.samsung.android.sm.opt.score.ScoreListener;
import com.samsung.android.util.SemLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CleanNowWidgetService extends Service {

    private static final String TAG = "CleanNowWidgetService";
    private ScoreDatabase scoreManager;

    /**
     * Kept in units of 1024 bytes: onCleanFinished multiplies by 1024 before formatting, so 2048
     * becomes 2,097,152 bytes. This class only resets it.
     */
    long ramCleared = 0;

    int appsClosed = 0;

    SparseArray<OptData> optDataMap;

    /**
     * Guards onStartCommand against starting a second CleanTask while one is in flight.
     */
    boolean cleaning = false;
    private Context context;

    private ScoreListener scoreListener = new CleanNowListener(this);

    CountDownLatch cleanLatch;

    private class CleanTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The latch is created before startClean so that the wait below covers a completion
            // reported as soon as the clean starts.
            cleanLatch = new CountDownLatch(1);
            cleaning = true;
            scoreManager.startClean(context);
            // On timeout or interrupt the task still returns normally, so onPostExecute reports
            // whatever totals have accumulated by then.
            boolean await = false;
            try {
                // wait for the listener to report the end of the clean
                await = cleanLatch.await(60, TimeUnit.SECONDS);
                if (!await) {
                    SemLog.w(TAG, "timeout during clean");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            onCleanFinished();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            SemLog.w(TAG, "onCancelled");
            stopWithFinishBroadcast();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky means the system may restart the service with a null intent, which the first
        // branch treats as an abandoned clean.
        int res = START_STICKY;
        context = getApplicationContext();
        if (intent == null) {
            SemLog.d(TAG, "Widget service was killed by system. Stop widget progress if running");
            scoreManager.release(context);
            stopWithFinishBroadcast();
            res = START_NOT_STICKY;
        } else if (cleaning) {
            // There is already clean now service.
            SemLog.d(TAG, "another widget use clean now service");
        } else {
            SemLog.i(TAG, "Clean now start");
            // resetState clears cleaning, so cleaning must be set again right after it, before the
            // task starts.
            resetState();
            cleaning = true;

            // The task's onPostExecute and onCancelled run on the main thread, where the toast and
            // broadcasts are issued.
            new CleanTask().execute();
        }

        return res;
    }

    private void resetState() {
        cleaning = false;
        ramCleared = 0;
        appsClosed = 0;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        optDataMap = new SparseArray<OptData>();
        scoreManager = new ScoreDatabase();
        // The listener is passed as the second of three callback slots; the other two are null.
        scoreManager.setCallbacks(null, scoreListener, null);
        scoreManager.bind(context, new Handler());
    }


    @Override
    public void onDestroy() {
        SemLog.i(TAG, "destroy cleanNowService");
        // Cleared here too, so the flag does not stay set when the service is destroyed mid-clean.
        cleaning = false;
        scoreManager.release(context);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void onCleanFinished() {
        SemLog.i(TAG, "Clean now completed");
        // Both strings come from the same byte count and fill the two placeholders of the toast
        // format string.
        String cleaned_current = CommonUtils.formatSize(context, ramCleared * 1024L);
        String cleaned_cached = CommonUtils.formatSizeUnit(context, ramCleared * 1024L);

        Intent intent = createWidgetIntent(context, SMWidgetComplex.class);
        context.sendBroadcast(intent);

        intent = createWidgetIntent(context, SMWidgetOneButton.class);
        context.sendBroadcast(intent);

        // make toast
        Toast.makeText(context, String.format(context.getString(R.string.widget_clean_now_result), cleaned_current, cleaned_cached),
                Toast.LENGTH_SHORT).show();

        context.setTheme(R.style.SMTheme);
        // Cleared before stopSelf so that a start arriving before destruction launches a new clean
        // instead of being ignored.
        cleaning = false;
        stopSelf();
    }

    private Intent createWidgetIntent(Context context, Class<?> widgetCls) {
        Intent intent = new Intent(context, widgetCls);
        intent.setAction("com.sec.android.intent.action.OPT_FINISH_FOR_WIDGET");
        // Uses the service's context field rather than the parameter; both hold the application
        // context here.
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("ram_cleared_widget", ramCleared);
        intent.putExtra("app_closed_widget", appsClosed);
        return intent;
    }

    private void stopWithFinishBroadcast() {
        // Unlike createWidgetIntent, this carries no totals, so receivers get no extras.
        Intent broadcast = new Intent(context, SMWidgetComplex.class);
        broadcast.setAction("com.sec.android.intent.action.OPT_FINISH_FOR_WIDGET");
        context.sendBroadcast(broadcast);

        broadcast = new Intent(context, SMWidgetOneButton.class);
        broadcast.setAction("com.sec.android.intent.action.OPT_FINISH_FOR_WIDGET");
        context.sendBroadcast(broadcast);

        // Unlike onCleanFinished, this path does not clear cleaning or show a toast.
        stopSelf();
    }

}
