/*
 * Holds a result code, an rcode and a message read from a Bundle.
 */
package app.util4;

import android.os.Bundle;

public class ScpmResult {
    public int result;
    public int rcode;
    public String rmsg;

    public ScpmResult(int result, int rcode, String rmsg) {
        this.result = result;
        this.rcode = rcode;
        this.rmsg = rmsg;
    }

    public static ScpmResult fromBundle(Bundle bundle) {
        // Missing keys default to result 2 and rcode 90000000, and a null bundle gives the same
        // codes with a fixed explanatory message.
        return bundle != null ? new ScpmResult(bundle.getInt("result", 2), bundle.getInt("rcode", 90000000), bundle.getString("rmsg", null)) : new ScpmResult(2, 90000000, "The returned value from SCPM is not correct(null or empty).");
    }

    public ScpmResult() {
    }
}
