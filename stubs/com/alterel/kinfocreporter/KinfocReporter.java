// Stand-in for the cleaning SDK's statistics reporter: writes each record to the log (there is no
// report server here).
package com.alterel.kinfocreporter;

import android.util.Log;

public class KinfocReporter {
    public void report(String table, String data) {
        Log.d("KinfocReporter", table + ": " + data);
    }
}
