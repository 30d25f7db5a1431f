/*
 * A LinearLayoutManager whose g0 override catches an IndexOutOfBoundsException thrown by the
 * superclass's g0, logs it with state.b() and the message, and returns normally instead of
 * rethrowing.
 */
package com.samsung.android.sm.common.view;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.i1;
import androidx.recyclerview.widget.p1_2;

public class DcLinearLayoutManager extends LinearLayoutManager {
    public DcLinearLayoutManager(int i) {
        super(i);
    }

    @Override
    public final void g0(i1 recycler, p1_2 state) {
        try {
            super.g0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("DcLinearLayoutManager", "indexOutOfBoundsException itemCount " + state.b() + ". " + e.getMessage());
        }
    }
}
