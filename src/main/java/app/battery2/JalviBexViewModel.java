/*
 * Owns the executor that runs reload tasks for the protection settings, and holds the observer
 * that JalviBexLiveData registers. scheduleReload queues DispatchRunnable(25) unless the model is
 * cleared. onCleared sets disposed, unregisters the observer and shuts the executor down, in that
 * order.
 */
package app.battery2;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import app.dispatch.DispatchRunnable;
import viewmodel.AppViewModel;

public class JalviBexViewModel extends AppViewModel {
    public final Context context;
    public final JalviBexLiveData liveData;
    /**
     * volatile, so a clear on one thread is seen by callbacks on another.
     */
    public volatile boolean disposed;
    public final ExecutorService executor;
    public JalviBexContentObserver protectionObserver;

    public JalviBexViewModel(Application application) {
        super(application);
        this.executor = Executors.newSingleThreadExecutor();
        this.context = application.getApplicationContext();
        this.liveData = new JalviBexLiveData(this);
    }

    public static void scheduleReload(JalviBexViewModel viewModel) {
        // Checking first avoids most rejected tasks; the catch covers a shutdown that happens
        // between the check and execute.
        if (viewModel.disposed || viewModel.executor.isShutdown()) {
            return;
        }
        try {
            viewModel.executor.execute(new DispatchRunnable(25, viewModel));
        } catch (RejectedExecutionException e) {
            Log.e("DC.JalviBexViewModel", "Executor exception occur", e);
        }
    }

    @Override
    public final void onCleared() {
        this.disposed = true;
        unregisterObserver();
        // shutdown lets reloads that are already queued finish but refuses new ones.
        this.executor.shutdown();
    }

    public final void unregisterObserver() {
        if (this.protectionObserver != null) {
            try {
                ContentResolver resolver = this.context.getContentResolver();
                JalviBexContentObserver observer = this.protectionObserver;
                resolver.unregisterContentObserver(observer);
            } catch (RuntimeException e) {
                Log.e("DC.JalviBexViewModel", "observer unregister err : " + e);
            }
            // Cleared even when unregistering fails, so the next activation registers a fresh
            // observer.
            this.protectionObserver = null;
        }
    }
}
