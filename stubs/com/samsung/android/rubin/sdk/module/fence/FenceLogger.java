// Stand-in for the context-service SDK's error logging helper, and its checked shortcuts of the
// inference modules (a null argument is NullPointerException naming it).
package com.samsung.android.rubin.sdk.module.fence;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FenceLogger {
    private FenceLogger() {}

    /** Logs the message with the exception appended, at error level. */
    public static void logError(Throwable e, StringBuilder message, String tag) {
        message.append(e);
        Log.e(tag, message.toString());
    }

    /** The resolver of the Context the lookup (GeneralQuery) finds, for a query of [uri]. */
    public static ContentResolver contentResolverFor(Uri uri, String name, Function0<? extends Context> lookup) {
        Objects.requireNonNull(uri, name);
        return lookup.invoke().getContentResolver();
    }

    /** [uri] with [value] appended as one path segment. */
    public static Uri appendToUri(long value, Uri uri, String what) {
        return Objects.requireNonNull(Uri.withAppendedPath(uri, String.valueOf(value)), what);
    }

    public static BroadcastReceiver createReceiver(Function0<Unit> checked, String name, Function0<Unit> onReceived) {
        Objects.requireNonNull(checked, name);
        return new RunestoneBroadcastReceiver(onReceived);
    }

    /** A filter of [action] for data of [scheme] under [authority] (any port when [port] is null). */
    public static IntentFilter createIntentFilter(String action, String scheme, String authority, String port) {
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme(scheme);
        filter.addDataAuthority(authority, port);
        return filter;
    }
}
