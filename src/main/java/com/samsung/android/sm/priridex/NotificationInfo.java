package com.samsung.android.sm.priridex;

import android.content.Context;

import app.priridex.AppUtils;
import priridex.PririDexEvent;

/**
 * The title and message of the power share error notification for a status code. load returns
 * null when the code has no error message.
 */
public final class NotificationInfo {
    private String title;
    private String message;

    public NotificationInfo load(Context context, int txEvent) {
        PririDexEvent event = PririDexEvent.fromId(txEvent);
        if (event == PririDexEvent.NONE) {
            return null;
        }
        AppUtils errorInfo = AppUtils.createErrorInfo(context, event);
        if (errorInfo == null) {
            return null;
        }
        this.title = (String) errorInfo.target;
        this.message = (String) errorInfo.source;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
