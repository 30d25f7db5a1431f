package app.command;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.util.SemLog;

import app.powermode3.PowerModeHandler;

import java.util.List;
import java.util.Locale;

public interface CommandHandler {
    /**
     * Uses the implementing class's simple name as the log tag.
     */
    default void fail(Context context, Bundle bundle, int i, String str) {
        fail(context, getLogTag(), bundle, i, str);
    }

    /**
     * Mutates the caller's bundle with result=false plus the error id and message, then logs and
     * stores a dump record stamped with the current time.
     */
    default void fail(Context context, String str, Bundle bundle, int i, String str2) {
        bundle.putInt("error_id", i);
        bundle.putString("error_msg", str2);
        bundle.putBoolean("result", false);
        String str3 = "Error " + i + ": " + str2;
        SemLog.w(str, str3);
        new PowerModeHandler(context).insertDumpRecord(str, str3, System.currentTimeMillis());
    }

    default String getLogTag() {
        return getClass().getSimpleName();
    }

    List getMethods();

    /**
     * Tri-state parse: null for null input or anything but "true"/"false". Case and surrounding
     * spaces are ignored, so " TRUE " gives TRUE and "yes" gives null.
     */
    default Boolean parseBoolean(String str) {
        if (str == null) {
            return null;
        }
        // Locale.ROOT keeps lowercasing independent of the device locale.
        String lowerCase = str.trim().toLowerCase(Locale.ROOT);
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
