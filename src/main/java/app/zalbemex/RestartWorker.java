package app.zalbemex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import app.request.queue.AlreToConfig;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Sends the intents its input carries: INTENT_SIZE of them, as URI strings under INTENT0,
 * INTENT1, ...
 */
public class RestartWorker extends Worker {
    public RestartWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Data data = getInputData();
        int size;
        try {
            size = Integer.parseInt(String.valueOf(data.getString("INTENT_SIZE")));
        } catch (NumberFormatException e) {
            size = 0;
        }
        Context context = getApplicationContext();
        for (int i = 0; i < size; i++) {
            String uri = data.getString("INTENT" + i);
            if (uri == null) {
                continue;
            }
            try {
                Intent intent = Intent.parseUri(uri, 0);
                context.sendBroadcast(intent);
            } catch (Exception e) {
                Log.w("RestartWorker", "bad intent " + i, e);
            }
        }
        return Result.success();
    }

    /** The platform reboot request the auto care restart sends. */
    public static Intent rebootIntent() {
        Intent intent = new Intent("android.intent.action.REBOOT");
        intent.putExtra("reason", 6000083);
        intent.setPackage(AlreToConfig.resolveConfigPackageName());
        return intent;
    }

    /** Enqueues one run of this worker under name, sending the reboot intent after delaySeconds. */
    public static void enqueueReboot(Context context, String name, long delaySeconds, ExistingWorkPolicy policy) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(RestartWorker.class);
        builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS);
        builder.setInputData(new Data.Builder()
                .putString("INTENT_NUMBER", "restart")
                .putString("INTENT_SIZE", "1")
                .putString("INTENT0", rebootIntent().toUri(0))
                .build());
        WorkManager.getInstance(context).enqueueUniqueWork(name, policy, builder.build());
    }
}
