// Stand-in for the policy-manager client SDK's API client (short package ka): calls the policy provider
// (content://com.samsung.android.scpm.policy/) for one API, opens a policy file and registers the package. On a
// device without the policy service the provider is absent: calls fail and the callers get their failure results.
package ka;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.material.textfield.l_2;

import app.datausage.ScpmResults;

public class ScpmClient {
    public static final Uri POLICY_URI = Uri.parse("content://com.samsung.android.scpm.policy/");

    public final Context context;
    public final String tag;

    public ScpmClient(Context context, String apiName) {
        this.context = context;
        this.tag = "[" + apiName + "]";
    }

    /** The provider's answer; throws when there is no policy provider. */
    public Bundle callProvider(String method, String arg, Bundle extras) {
        Bundle result = context.getContentResolver().call(POLICY_URI, method, arg, extras);
        if (result == null) {
            throw new IllegalStateException("no policy provider");
        }
        return result;
    }

    /** The policy file of the token and policy; null when it cannot be opened. */
    public ParcelFileDescriptor openPolicyFile(String token, String policyName) {
        try {
            return context.getContentResolver().openFileDescriptor(
                    Uri.withAppendedPath(POLICY_URI, token + "/" + policyName), "r");
        } catch (Exception e) {
            ScpmLogs.error(tag, "cannot open policy file : " + e.getMessage());
            return null;
        }
    }

    /** Registers this package; the token comes back in d. Failures give result 2. */
    public l_2 register() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", context.getPackageName());
            return ScpmResults.fromBundle(callProvider("register", context.getPackageName(), bundle), null);
        } catch (Exception e) {
            ScpmLogs.error(tag, "cannot register package : " + e.getMessage());
            return ScpmResults.fromException(e);
        }
    }

    static final class ScpmLogs {
        static void error(String tag, String message) {
            android.util.Log.e("[SCPMLIB_1.0.0][E]" + tag, message);
        }
    }
}
