/*
 * Presents a fixed-length window of another list, mapping each index i to offset + i on the
 * wrapped list. The kind field picks which of two list types the stored list is cast back to and
 * which range-check helper is called. Nested sub-lists are built straight over the same wrapped
 * list with offsets added, never over this view.
 */
package app.collect;

import java.util.List;

import ll.e_2;

import app.util2.d0_2;

/**
 * A view over the range [offset, offset + length) of an underlying list.
 * kind 0 wraps an so.b_2 list, kind 1 an x.a_2 list.
 */
public final class SubListView extends e_2 {

    public final int kind;
    /**
     * Stored as e_2 and cast back to so.b_2 or x.a_2 according to kind on every access.
     */
    public final e_2 list;
    public final int offset;
    public final int length;

    public SubListView(so.b_2 list, int offset, int end) {
        super(0);
        kind = 0;
        this.list = list;
        this.offset = offset;
        d0_2.q(offset, end, list.e());
        // Example: offset 2, end 5 gives length 3, so get(0) reads index 2 of the wrapped list.
        length = end - offset;
    }

    public SubListView(x.a_2 list, int offset, int end) {
        super(0);
        kind = 1;
        this.list = list;
        this.offset = offset;
        a.a_2.r(offset, end, list.e());
        length = end - offset;
    }

    @Override
    public final int e() {
        switch (kind) {
            case 0:
                return length;
            default:
                return length;
        }
    }

    @Override
    public final Object get(int index) {
        switch (kind) {
            case 0:
                d0_2.o(index, length);
                return ((so.b_2) list).get(offset + index);
            default:
                a.a_2.o(index, length);
                return ((x.a_2) list).get(offset + index);
        }
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        switch (kind) {
            case 0:
                d0_2.q(fromIndex, toIndex, length);
                // Example: a view with offset 2 and subList(1, 3) yields offset 3, end 5, length 2
                // over the original list.
                return new SubListView((so.b_2) list, fromIndex + offset, offset + toIndex);
            default:
                a.a_2.r(fromIndex, toIndex, length);
                return new SubListView((x.a_2) list, fromIndex + offset, offset + toIndex);
        }
    }
}
