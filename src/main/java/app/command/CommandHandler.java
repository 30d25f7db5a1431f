/*
 * Defines a command handler that takes a context, two strings and a Bundle and returns a Bundle,
 * plus shared helpers. fail writes error_id, error_msg and result=false into the caller's bundle,
 * logs a warning and stores a dump record with the current time. The record goes under the
 * handler's tag, which defaults to the implementing class's simple name.
 */
package app.command;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.util.SemLog;

import app.powermode3.PowerModeHandler;

import java.util.List;
import java.util.Locale;

public interface CommandHandler {
    default void fail(Context context, Bundle bundle, int errorId, String errorMsg) {
        fail(context, getLogTag(), bundle, errorId, errorMsg);
    }

    default void fail(Context context, String tag, Bundle bundle, int errorId, String errorMsg) {
        bundle.putInt("error_id", errorId);
        bundle.putString("error_msg", errorMsg);
        bundle.putBoolean("result", false);
        String message = "Error " + errorId + ": " + errorMsg;
        SemLog.w(tag, message);
        new PowerModeHandler(context).insertDumpRecord(tag, message, System.currentTimeMillis());
    }

    default String getLogTag() {
        return getClass().getSimpleName();
    }

    List getMethods();

    /**
     * Accepts only true or false after trimming and lowercasing in the root locale, so " TRUE "
     * gives TRUE; null, empty or any other text gives null rather than a default.
     */
    default Boolean parseBoolean(String value) {
        if (value == null) {
            return null;
        }
        String lowerCase = value.trim().toLowerCase(Locale.ROOT);
        if ("true".equals(lowerCase)) {
            return Boolean.TRUE;
        }
        if ("false".equals(lowerCase)) {
            return Boolean.FALSE;
        }
        return null;
    }

    Bundle handle(Context context, String str, String str2, Bundle bundle);
}
