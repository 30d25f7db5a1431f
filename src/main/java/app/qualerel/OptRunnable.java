/*
 * Wraps one scan or one clean of a given type on a QualeRel as a Runnable, picked by mode.
 */
package app.qualerel;

import android.util.Log;

public final class OptRunnable implements Runnable {
    public final int mode;
    public final QualeRel owner;
    public final int type;

    /**
     * The second argument is the type and the third is the mode, so the parameter order differs
     * from the field order.
     */
    public OptRunnable(QualeRel qualeRel, int i, int i2) {
        this.mode = i2;
        this.owner = qualeRel;
        this.type = i;
    }

    @Override
    public final void run() {
        int i = this.mode;
        QualeRel qualeRel = this.owner;
        int i2 = this.type;
        // Mode 0 scans, any other value cleans; both hold qualeRel.lock so a scan and a clean
        // never overlap.
        switch (i) {
            case 0:
                synchronized (qualeRel.lock) {
                    Log.i("DashBoard.QualeRel", "do scan with type " + i2);
                    qualeRel.scan(i2);
                }
                return;
            default:
                synchronized (qualeRel.lock) {
                    Log.i("DashBoard.QualeRel", "do clean with type : " + i2);
                    qualeRel.clean(i2);
                }
                return;
        }
    }
}
