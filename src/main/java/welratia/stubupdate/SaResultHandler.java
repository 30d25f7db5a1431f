/*
 * Handles a reply from the account service to a token request made through the owning helper. A
 * successful reply carries its value under "cc". The value is logged, then passed to the helper's
 * listener only when it answers the helper's latest request; otherwise the listener gets "FAIL". A
 * failed reply always yields "FAIL", and its error code and message are logged. Each path ends by
 * unbinding the helper, so one reply closes the whole request.
 */
package welratia.stubupdate;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import aidl.SaServiceBase;

import app.compat.DcFeatureConfig;

public abstract class SaResultHandler extends SaServiceBase {
    public final void handleResponse(int requestId, boolean success, Bundle bundle) {
        if (success) {
            String cc = bundle.getString("cc");
            // The cast holds only because SaCallback is the concrete handler, and owner is read
            // from it.
            SamsungAccountHelper owner = ((SaCallback) (this)).owner;
            boolean isDeveloper = DcFeatureConfig.isPropertyEnabled("user.developer");
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(requestId);
            logBuilder.append(" ");
            if (isDeveloper) {
                logBuilder.append(cc);
            } else {
                // Outside developer builds the value is logged as character codes
                StringBuilder keyBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(cc)) {
                    // For example, cc "KR" is logged as " 75 82".
                    for (char ch : cc.toCharArray()) {
                        keyBuilder.append(" ");
                        keyBuilder.append((int) ch);
                    }
                }
                logBuilder.append(keyBuilder.toString());
            }
            SemLog.d("DC.about.cc", logBuilder.toString());
            if (requestId == owner.requestId && !TextUtils.isEmpty(cc)) {
                owner.resultListener.dispatchText(cc);
            } else {
                owner.resultListener.dispatchText("FAIL");
            }
            owner.unbind();
            return;
        }
        String errorCode = bundle.getString("error_code");
        String errorMsg = bundle.getString("error_message");
        SamsungAccountHelper owner = ((SaCallback) (this)).owner;
        owner.resultListener.dispatchText("FAIL");
        owner.unbind();
        Log.w("DC.about.cc", "errCode:" + errorCode + ", errMsg:" + errorMsg);
    }
}
