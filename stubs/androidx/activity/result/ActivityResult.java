// Stand-in for AndroidX ActivityResult: a result code and the returned Intent.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResult {
    private final int resultCode;
    private final Intent data;
    /** The result code (the field name one version of the code uses). */
    public final int a;
    /** The returned Intent (the field name one version of the code uses). */
    public final Intent b;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
        this.a = resultCode;
        this.b = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ActivityResult{resultCode=" + (resultCode == Activity.RESULT_OK ? "RESULT_OK"
                : resultCode == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : String.valueOf(resultCode))
                + ", data=" + data + '}';
    }
}
