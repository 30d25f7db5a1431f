/*
 * Exposes a fixed window of a VectorList (mode 0) or a BackingList (mode 1) as an
 * AbstractImmutableList. Each constructor checks the range against the source's size, then stores
 * the start offset and the length endIndex - offset. get adds offset to the index and reads the
 * source. subList builds a new window directly over the same source, so nested slices never stack.
 */
package persistent;

import java.util.List;

import backing.BackingList;

import app.datausage.DataUsageHelper;

import app.glance2.AppHelper;

import collections.AbstractImmutableList;

import vector.VectorList;

public final class SubList extends AbstractImmutableList {
    /**
     * 0 means source is a VectorList and 1 means a BackingList; the casts in get and subList
     * depend on this matching the source.
     */
    public final int mode;
    public final AbstractImmutableList source;
    public final int offset;
    public final int size;

    // Slice of a VectorList (mode 0)
    public SubList(VectorList vector, int offset, int endIndex) {
        super(0);
        this.mode = 0;
        this.source = vector;
        this.offset = offset;
        AppHelper.checkRangeBounds(offset, endIndex, vector.size());
        this.size = endIndex - offset;
    }

    // Slice of a BackingList (mode 1)
    public SubList(BackingList backingList, int offset, int endIndex) {
        super(0);
        this.mode = 1;
        this.source = backingList;
        this.offset = offset;
        DataUsageHelper.checkRangeIndices(offset, endIndex, backingList.size());
        this.size = endIndex - offset;
    }

    /**
     * Returns the size of this list.
     */
    @Override
    public final int size() {
        switch (mode) {
            case 0:
                return this.size;
            default:
                return this.size;
        }
    }

    /**
     * Returns the element at the specified index in this list.
     */
    @Override
    public final Object get(int index) {
        switch (mode) {
            case 0:
                // The index is checked against this slice's length, not the source's; with offset
                // 2 and size 3, index 1 reads source element 3.
                AppHelper.checkIndex(index, this.size);
                return ((VectorList) source).get(offset + index);
            default:
                DataUsageHelper.checkElementIndex(index, this.size);
                return ((BackingList) source).get(offset + index);
        }
    }

    /**
     * Returns a view of the portion of this list between the specified {@code fromIndex}, inclusive, and {@code toIndex}, exclusive.
     */
    @Override
    public final List subList(int fromIndex, int toIndex) {
        int baseOffset;
        switch (mode) {
            case 0: {
                AppHelper.checkRangeBounds(fromIndex, toIndex, this.size);
                baseOffset = this.offset;
                // Offsets are rebased onto the shared source: a slice at offset 2 asked for
                // subList(1, 3) becomes a slice of the source from 3 to 5, and the constructor
                // checks that range again against the full source size.
                return new SubList((VectorList) source, fromIndex + baseOffset, baseOffset + toIndex);
            }
            default: {
                DataUsageHelper.checkRangeIndices(fromIndex, toIndex, this.size);
                baseOffset = this.offset;
                return new SubList((BackingList) source, fromIndex + baseOffset, baseOffset + toIndex);
            }
        }
    }
}
