package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work that runs off the main thread, then reports back on it: doInBackground on a worker
 * thread, onPostExecute on the main looper once it returns.
 */
public abstract class BackgroundTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public final void execute() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            doInBackground();
            mainHandler.post(this::onPostExecute);
        });
    }
}
