// Stand-in for a Material helper comparator (short name d_2): a Comparator that applies the order
// it is given; made by kind with its owner, it orders the items' texts with the default collator.
package com.google.android.material.button;

import java.util.Comparator;

public final class d_2 implements Comparator<Object> {
    private final Comparator<Object> order;

    @SuppressWarnings("unchecked")
    public d_2(Comparator<?> order) {
        this.order = (Comparator<Object>) order;
    }

    public d_2(int kind, Object owner) {
        java.text.Collator collator = java.text.Collator.getInstance();
        this.order = (a, b) -> collator.compare(String.valueOf(a), String.valueOf(b));
    }

    @Override
    public int compare(Object first, Object second) {
        return order.compare(first, second);
    }
}
