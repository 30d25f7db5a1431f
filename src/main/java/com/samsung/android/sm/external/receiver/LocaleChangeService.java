/*
 * Handles locale-change intents on a worker thread. It refreshes desktop-mode state,
 * locale-dependent data and all widgets in that order, then requests an EBS update only when EBS
 * is enabled.
 */
package com.samsung.android.sm.external.receiver;

import android.content.Intent;
import android.util.Log;

import velvalia.EbsUtils;

import app.analytics.util.DesktopModeHelper;

import base.NamedIntentService;

import locale.LocaleUpdateHelper;

import app.widget.SMWidgetUtils;

public class LocaleChangeService extends NamedIntentService {
    public LocaleChangeService() {
        // The name is passed to the NamedIntentService base class.
        super("LocaleChangeService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            Log.w("LocaleChangeService", "empty intent");
            return;
        }
        String action = intent.getAction();
        Log.i("LocaleChangeService", "Delivered : " + action);
        // Any other action is logged as delivered but otherwise ignored. Every step here uses the
        // application context rather than the service itself.
        if ("com.samsung.android.action.locale_change".equals(action)) {
            new DesktopModeHelper().refresh(getApplicationContext());
            LocaleUpdateHelper.update(getApplicationContext());
            SMWidgetUtils.updateWidgets(getApplicationContext());
            if (EbsUtils.isEnabled(getApplicationContext())) {
                EbsUtils.requestUpdate(getApplicationContext(), "from_locale_change");
            }
        }
    }
}
