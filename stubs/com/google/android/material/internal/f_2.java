// Stand-in for a Material internal listener interface under its short name (com.google.android.material.internal.f_2).
// The code implements it but calls none of its members.
package com.google.android.material.internal;

public interface f_2 {
}
