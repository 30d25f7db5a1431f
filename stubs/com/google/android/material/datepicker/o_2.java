// Stand-in for a Material accessibility delegate under its short name (o_2): a kind-numbered
// AccessibilityDelegateCompat. Kind 4 is the delegate of list rows that read as one node; it
// leaves the framework's node information as it is.
package com.google.android.material.datepicker;

import androidx.core.view.AccessibilityDelegateCompat;

public class o_2 extends AccessibilityDelegateCompat {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }
}
