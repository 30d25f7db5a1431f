// Stand-in for a Material button listener type as implemented under the short name b_2.
package com.google.android.material.button;

public interface b_2 {
}
