// Stand-in for the cleaning SDK's statistics configuration: the reporter records go to.
package com.alterel.kinfoc.base;

import com.alterel.kinfocreporter.KinfocReporter;

public final class KinfocConfig {
    private static KinfocReporter reporter;

    private KinfocConfig() {
    }

    public static void setReporter(KinfocReporter value) {
        reporter = value;
    }

    public static KinfocReporter getReporter() {
        return reporter;
    }
}
