/*
 * Content URIs of the issuetracker_provider authority: the user list queried for useMode and the
 * UT store flag.
 */
package app.issuetracker;

import android.net.Uri;

public abstract class IssueTrackerUris {
    public static final Uri USER_LIST_URI;
    public static final Uri UT_STORE_URI;

    static {
        Uri parse = Uri.parse("content://issuetracker_provider/user_list");
        USER_LIST_URI = parse;
        UT_STORE_URI = Uri.parse("content://issuetracker_provider/ut_store");
    }
}
