package com.samsung.android.sm.base;

import android.net.Uri;

/**
 * The content URIs of the app's tables that the notification, crash and app-sleep code reads and
 * writes, under the app's provider authority.
 */
public final class DbContract {
    public static final String AUTHORITY = "com.samsung.android.sm";
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.sm");

    private DbContract() {
    }

    /** Apps that start by themselves, with their sleep and optimization state. */
    public static final class AutoRunTable {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "AutoRun");
        public static final Uri PKG_UID_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "pkg_uid");
        public static final Uri STOPPED_APPS_URI = Uri.withAppendedPath(CONTENT_URI, "stopped_apps");

        private AutoRunTable() {
        }
    }

    /** Apps the notifications were shown for. */
    public static final class NotificationTable {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "Notification");
        public static final Uri PACKAGE_URI = Uri.withAppendedPath(CONTENT_URI, "package");

        private NotificationTable() {
        }
    }

    /** Crashes of apps, with their time. */
    public static final class CrashTable {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "Crash");

        private CrashTable() {
        }
    }

    /** How often the user touched a crashed app's notification. */
    public static final class TouchTable {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "Touch");

        private TouchTable() {
        }
    }

    /** Crashed apps logged by the crash logging service. */
    public static final class CrashApp {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "CrashApp");

        private CrashApp() {
        }
    }

    /** Crashed apps the user touched. */
    public static final class CrashAppTouched {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "CrashAppTouched");

        private CrashAppTouched() {
        }
    }

    /** Apps that are targets of app optimization. */
    public static final class AppOpt {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "AppOpt");

        private AppOpt() {
        }
    }
}
