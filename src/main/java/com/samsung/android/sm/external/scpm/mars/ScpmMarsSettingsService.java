/*
 * Serves the mars settings clear and update intents against a StatusPresenter bound to
 * "dc-mars-settings-eaa7", which is the same suffix the receiver's update action carries. Clear
 * calls registerPolicy. Update calls getScpmData and then broadcasts
 * ACTION_SCPM_MARS_SETTINGS_UPDATED. Both the service reference and the store are created lazily
 * on the first non-null intent.
 */
package com.samsung.android.sm.external.scpm.mars;

import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import base.NamedIntentService;

import dashboard.status.StatusPresenter;

public class ScpmMarsSettingsService extends NamedIntentService {
    public ScpmMarsSettingsService service;

    public StatusPresenter settingsStore;

    public ScpmMarsSettingsService() {
        super("ScpmMarsSettingsService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        SemLog.d("ScpmMarsSettingsService", "onHandleIntent");
        if (intent != null) {
            if (this.service == null) {
                this.service = this;
            }
            if (this.settingsStore == null) {
                this.settingsStore = new StatusPresenter(this.service, "dc-mars-settings-eaa7");
            }
            Log.d("ScpmMarsSettingsService", "action:" + intent.getAction());
            if ("com.samsung.android.sm.ACTION_SCPM_MARS_SETTINGS_CLEAR_SERVICE".equals(intent.getAction())) {
                this.settingsStore.registerPolicy();
            } else if ("com.samsung.android.sm.ACTION_SCPM_MARS_SETTINGS_UPDATE_SERVICE".equals(intent.getAction())) {
                // The returned data is discarded here, and the broadcast follows regardless of its
                // content.
                this.settingsStore.getScpmData();
                sendBroadcast(new Intent("com.samsung.android.sm.ACTION_SCPM_MARS_SETTINGS_UPDATED"));
            }
        }
    }
}
