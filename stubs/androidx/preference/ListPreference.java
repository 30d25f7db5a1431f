// Stand-in for AndroidX ListPreference: one value out of a list (android:entries shown,
// android:entryValues stored under the key); tapping the row picks the next value.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ListPreference extends Preference {
    CharSequence[] mEntries;
    CharSequence[] mEntryValues;
    String mValue;

    public ListPreference(Context context) {
        this(context, null);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.entries, android.R.attr.entryValues});
            mEntries = array.getTextArray(0);
            mEntryValues = array.getTextArray(1);
            array.recycle();
        }
    }

    public CharSequence[] getEntries() {
        return mEntries;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        boolean changed = value == null ? mValue != null : !value.equals(mValue);
        mValue = value;
        persistString(value);
        if (changed) {
            notifyChanged();
        }
    }

    public int findIndexOfValue(String value) {
        if (value != null && mEntryValues != null) {
            for (int i = mEntryValues.length - 1; i >= 0; i--) {
                if (value.contentEquals(mEntryValues[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public CharSequence getEntry() {
        int index = findIndexOfValue(mValue);
        return index >= 0 && mEntries != null && index < mEntries.length ? mEntries[index] : null;
    }

    @Override
    public void t() {
        if (mEntryValues == null || mEntryValues.length == 0) {
            return;
        }
        String next = mEntryValues[(findIndexOfValue(mValue) + 1) % mEntryValues.length].toString();
        if (callChangeListener(next)) {
            setValue(next);
        }
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setValue(getPersistedString(defaultValue == null ? mValue : defaultValue.toString()));
    }
}
