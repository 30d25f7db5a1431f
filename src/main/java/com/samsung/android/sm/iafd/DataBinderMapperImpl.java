/*
 * Supplies the data-binding layer with one dependent mapper, the library's base-adapters mapper,
 * and looks up integer ids for tag strings in a shared cache.
 */
package com.samsung.android.sm.iafd;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import k2.b_2;

import app.resources.ResourceCache;

public class DataBinderMapperImpl extends b_2 {

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final List a() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final int d(String tag) {
        // A tag missing from the cache yields 0.
        Integer tmpVal = (Integer) ResourceCache.cache.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
