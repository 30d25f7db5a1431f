package com.samsung.android.sm.database.scpmdata;

import android.net.Uri;

/** Names of the SCPM policy provider whose policy tables the app reads. */
public final class ScpmContracts {
    private ScpmContracts() {
    }

    public static final class ContentUris {
        /** The policy tables, one path under this a policy. */
        public static final Uri baseUri = Uri.parse("content://com.samsung.android.sm.policy/policy_item");

        private ContentUris() {
        }
    }
}
