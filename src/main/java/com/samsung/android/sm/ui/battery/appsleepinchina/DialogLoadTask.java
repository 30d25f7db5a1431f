package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.os.AsyncTask;

/** Applies the local app sleep policy off the main thread, then closes the screen. */
final class DialogLoadTask extends AsyncTask<Void, Void, Void> {
    private final AppSleepInChinaActivity activity;

    DialogLoadTask(AppSleepInChinaActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        new AppSleepInChinaManager().adjustLocalSpecificPolicy(activity);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.finish();
    }
}
