// Stand-in for the phone platform's resident-process swap service. This device has no swap of
// resident processes, so a request is refused (false) and nothing is swapped.
package com.samsung.android.chimera.ppn;

import android.content.Context;

public class SemResidentProcessSwap {
    private static final SemResidentProcessSwap INSTANCE = new SemResidentProcessSwap();

    public static SemResidentProcessSwap getInstance(Context context) { return INSTANCE; }

    public boolean doSwapResident(SemResidentSwapRequest request) { return false; }
}
