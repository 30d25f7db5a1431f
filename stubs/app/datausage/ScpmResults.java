// Stand-in for the policy-manager client SDK's result factory: a result from the provider's bundle ("result",
// "rcode", "rmsg", "token", "filterId") with the policy file, or from an exception (result 2, code 90000000).
package app.datausage;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.material.textfield.l_2;

import la.ScpmPolicy;

public final class ScpmResults {
    private ScpmResults() {
    }

    public static l_2 fromBundle(Bundle bundle, ParcelFileDescriptor descriptor) {
        if (bundle == null) {
            return new ScpmPolicy("The returned value from SCPM is not correct(null or empty).", 2, null, 90000000,
                    null, descriptor);
        }
        return new ScpmPolicy(bundle.getString("rmsg", null), bundle.getInt("result", 2), bundle.getString("token", null),
                bundle.getInt("rcode", 90000000), bundle.getString("filterId", null), descriptor);
    }

    public static l_2 fromException(Exception e) {
        return new ScpmPolicy("There is an exception, please check  { " + e.getMessage() + "}", 2, null, 90000000,
                null, null);
    }
}
