package com.samsung.android.sm.opt.storage;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast with the message; posted to the main thread by the update service. */
final class ToastRunnable implements Runnable {
    private final Context context;
    private final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
