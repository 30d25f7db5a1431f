package c7;

import app.request.queue.AlreToConfig;

/** The package whose service carries out a requested reboot. */
public final class RebootPackage {
    private RebootPackage() {
    }

    public static String get() {
        return AlreToConfig.resolveConfigPackageName();
    }
}
