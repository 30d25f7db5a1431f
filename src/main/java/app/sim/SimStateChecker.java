/*
 * Reads the gsm.sim.state system property and judges the SIM ready when it holds any of four state
 * words.
 */
package app.sim;

import android.os.SemSystemProperties;

public abstract class SimStateChecker {
    public static boolean isSimReady() {
        String str = SemSystemProperties.get("gsm.sim.state");
        // The words are matched as substrings, so a value listing several states passes if any
        // part contains one of them. UNKNOWN and PIN_REQUIRED count as ready here.
        return str.contains("READY") || str.contains("UNKNOWN") || str.contains("PIN_REQUIRED") || str.contains("LOADED");
    }
}
