// Stand-in for AndroidX EditTextPreference: a text value stored under its key (s0 and mText hold
// it, mContext the context).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextPreference extends Preference {
    public String s0;
    public String mText;
    public final Context mContext;
    /** The message shown when the text is edited. */
    public CharSequence m0;

    public EditTextPreference(Context context) {
        this(context, null);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public String getText() {
        return s0;
    }

    public void setText(String text) {
        s0 = text;
        mText = text;
        persistString(text);
        notifyChanged();
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setText(getPersistedString(defaultValue == null ? s0 : defaultValue.toString()));
    }
}
