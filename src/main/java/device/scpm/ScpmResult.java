/*
 * Holds a result, result code and message unpacked from a Bundle. fromBundle turns a null bundle
 * into result 2, code 90000000 and an error message. Missing keys fall back to the same 2 and
 * 90000000, with a null message.
 */
package device.scpm;

import android.os.Bundle;

public class ScpmResult {
    public int result;
    public int resultCode;
    public String message;

    public ScpmResult(int result, int resultCode, String message) {
        this.result = result;
        this.resultCode = resultCode;
        this.message = message;
    }

    public static ScpmResult fromBundle(Bundle bundle) {
        ScpmResult scpmResult;
        String error;
        if (bundle == null) {
            error = "The returned value from SCPM is not correct(null or empty).";
            scpmResult = new ScpmResult(2, 90000000, error);
        } else {
            int result = bundle.getInt("result", 2);
            int resultCode = bundle.getInt("rcode", 90000000);
            String error2 = bundle.getString("rmsg", null);

            return new ScpmResult(result, resultCode, error2);
        }
        return scpmResult;
    }

    /**
     * Leaves result and resultCode at 0 and message at null.
     */
    public ScpmResult() {
    }
}
