/*
 * Mutable holder pairing an arbitrary object a with an s0_2 b.
 */
package androidx.activity;

import v3.s0_2;

public final class j_2 {
    public Object a;
    public s0_2 b;
}
