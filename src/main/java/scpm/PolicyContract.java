/*
 * Holds the content URI of the policy provider, parsed once as a constant.
 */
package scpm;

import android.net.Uri;

public interface PolicyContract {
    public static final Uri POLICY_URI = Uri.parse("content://com.samsung.android.scpm.policy/");
}
