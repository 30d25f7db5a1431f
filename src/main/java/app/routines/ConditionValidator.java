package app.routines;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.routines.v3.data.ConditionValidity;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback;
import com.samsung.android.compat.SemBuild;

public interface ConditionValidator {
    /**
     * Sends {@link ConditionValidity.Valid} when the platform version is at least 140500,
     * otherwise {@link ConditionValidity.NotSupport}.
     *
     * @param conditionId condition ID
     * @param values      condition parameters
     * @param callback    callback to return results
     */
    static void validateCondition(Context context, String conditionId,
                           ParameterValues values, ResponseCallback callback) {
        // Exactly one response is sent on either branch. context, conditionId and values are not
        // read.
        if (SemBuild.VERSION.SEM_PLATFORM_INT >= 140500) {
            callback.setResponse(new ConditionValidity.Valid());
        } else {
            callback.setResponse(new ConditionValidity.NotSupport());
        }
    }
}
