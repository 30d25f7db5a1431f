package com.samsung.scsp.common;

import java.util.function.BiConsumer;

/**
 * The writer PreferenceItem.accept picks by the value's class: 0 Boolean, 1 Float, 2 Integer,
 * 3 Long, 4 String, 5 Set of strings.
 */
public final class PreferenceWriter implements BiConsumer<PreferenceItem<?>, Object> {
    public final int kind;

    public PreferenceWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(PreferenceItem<?> item, Object value) {
        switch (kind) {
            case 0:
                PreferenceItem.putBoolean(item, value);
                break;
            case 1:
                PreferenceItem.putFloat(item, value);
                break;
            case 2:
                PreferenceItem.putInt(item, value);
                break;
            case 3:
                PreferenceItem.putLong(item, value);
                break;
            case 4:
                PreferenceItem.putString(item, value);
                break;
            default:
                PreferenceItem.putStringSet(item, value);
                break;
        }
    }
}
