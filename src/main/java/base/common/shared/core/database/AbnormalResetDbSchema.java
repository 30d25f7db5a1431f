package base.common.shared.core.database;

import android.net.Uri;

/** The abnormal reset records of the app's main provider (memory_leakable_history, time_stamp). */
public final class AbnormalResetDbSchema {
    private AbnormalResetDbSchema() {
    }

    public static final class AbnormalReset {
        public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AbnormalReset");

        private AbnormalReset() {
        }
    }
}
