package com.samsung.android.sm.data;

import android.content.Context;
import android.content.Intent;

import hqm.HqmPackageProvider;

/**
 * Hands a BCS (AT command) request to the app's AT command service: the service reads the
 * request intent from the extra and answers with a BCS response broadcast.
 */
public final class BcsRequestHandler {
    public static final String ACTION_AT_COMMAND = "com.samsung.android.sm.service.action.AT_COMMAND_SERVICE";
    public static final String EXTRA_INTENT = "com.samsung.android.sm.service.EXTRA_INTENT";
    private static final String SERVICE_CLASS = "com.samsung.android.sm.service.AtCommandService";

    /** The start of the AT command service, without a request. */
    public Intent createIntent(Context context) {
        return new Intent(ACTION_AT_COMMAND).setClassName(context.getPackageName(), SERVICE_CLASS);
    }

    /** The start of the AT command service for the request. */
    public Intent createIntent(Context context, Intent request) {
        return createIntent(context).putExtra(EXTRA_INTENT, request);
    }

    /** The package the app's own service intents are addressed to. */
    public static String getTargetPackage() {
        return HqmPackageProvider.PACKAGE_NAME;
    }
}
