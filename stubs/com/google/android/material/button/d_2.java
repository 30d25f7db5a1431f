// Stand-in for a Material helper comparator (short name d_2): a Comparator that applies the order
// it is given.
package com.google.android.material.button;

import java.util.Comparator;

public final class d_2 implements Comparator<Object> {
    private final Comparator<Object> order;

    @SuppressWarnings("unchecked")
    public d_2(Comparator<?> order) {
        this.order = (Comparator<Object>) order;
    }

    @Override
    public int compare(Object first, Object second) {
        return order.compare(first, second);
    }
}
