// Stand-in for the phone platform's request to swap out resident processes (level, reason).
package com.samsung.android.chimera.ppn;

public class SemResidentSwapRequest {
    private final int type;
    private final int reason;

    public SemResidentSwapRequest(int type, int reason) {
        this.type = type;
        this.reason = reason;
    }

    public int getType() { return type; }
    public int getReason() { return reason; }
}
