// Stand-in for AndroidX Preference: one settings row with a key, title, summary and enabled/visible
// state, read from its XML attributes (android:key/title/summary/defaultValue/enabled/layout/
// widgetLayout), whose clicks and value changes reach its listeners and SharedPreferences.
// Short names as called: a context, A key, w title, W badge, t change listener, u click listener,
// l0 the bound row view, M visible; i() the extras;
// F setKey, I/J setTitle, G/H setSummary, l() getSummary, D setEnabled, m() isEnabled, K setVisible,
// o() notifyChanged, s(holder) binds the row, t() handles a click.
package androidx.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Preference {
    /** Hears clicks on a preference row. */
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    /** Hears (and may refuse) a new value of a preference. */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    /** Gives a preference's summary from its state. */
    public interface SummaryProvider<T extends Preference> {
        CharSequence provideSummary(T preference);
    }

    private static final int[] ATTRS = {
            android.R.attr.key, android.R.attr.title, android.R.attr.summary, android.R.attr.defaultValue,
            android.R.attr.enabled, android.R.attr.layout, android.R.attr.widgetLayout, android.R.attr.selectable,
            android.R.attr.persistent, android.R.attr.icon, android.R.attr.order, android.R.attr.fragment,
            android.R.attr.dependency, android.R.attr.shouldDisableView, android.R.attr.singleLineTitle,
            android.R.attr.iconSpaceReserved
    };

    public final Context a;
    public String A;
    public CharSequence w;
    public boolean W;
    /** Summary text colour (j0), used when i0 is set. */
    public int j0;
    public boolean i0;
    /** A click listener set directly (same kinds as u), used when u is unset. */
    public Object mOnClickListener;
    android.os.Bundle mExtras;
    /** The row view this preference was last bound to. */
    public View l0;
    /** Change listener: an OnPreferenceChangeListener, o_2 or p_2. */
    public Object t;
    /** Click listener: an OnPreferenceClickListener, p_2 or q_2. */
    public Object u;

    CharSequence mSummary;
    SummaryProvider mSummaryProvider;
    boolean mEnabled = true;
    /** Whether the row shows (short name M). */
    public boolean M = true;
    /**
     * The row's rounded-corner settings as the SESL build names them: e0 whether the row has a
     * rounded background, g0 which corners are rounded (1 top left, 2 top right, 4 bottom left,
     * 8 bottom right), f0 and h0 the subheader and solid-colour variants. They are kept for the
     * row; the stand-in draws no rounding.
     */
    public boolean e0;
    public boolean f0;
    public int g0;
    public boolean h0;
    boolean mSelectable = true;
    boolean mPersistent = true;
    int mLayoutResId;
    int mWidgetLayoutResId;
    Object mDefaultValue;
    Drawable mIcon;
    int mOrder = Integer.MAX_VALUE;
    int mRoundedCorners;
    Intent mIntent;
    String mFragment;
    PreferenceGroup mParent;
    PreferenceManager mPreferenceManager;
    PreferenceGroupAdapter mAdapter;

    public Preference(Context context) {
        this(context, null);
    }

    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.a = context;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, sorted(), defStyleAttr, defStyleRes);
            try {
                A = array.getString(index(android.R.attr.key));
                w = array.getText(index(android.R.attr.title));
                mSummary = array.getText(index(android.R.attr.summary));
                mEnabled = array.getBoolean(index(android.R.attr.enabled), true);
                mSelectable = array.getBoolean(index(android.R.attr.selectable), true);
                mPersistent = array.getBoolean(index(android.R.attr.persistent), true);
                mLayoutResId = array.getResourceId(index(android.R.attr.layout), 0);
                mWidgetLayoutResId = array.getResourceId(index(android.R.attr.widgetLayout), 0);
                mIcon = array.getDrawable(index(android.R.attr.icon));
                mOrder = array.getInt(index(android.R.attr.order), Integer.MAX_VALUE);
                mFragment = array.getString(index(android.R.attr.fragment));
                if (array.hasValue(index(android.R.attr.defaultValue))) {
                    mDefaultValue = onGetDefaultValue(array, index(android.R.attr.defaultValue));
                }
            } finally {
                array.recycle();
            }
        }
    }

    private static int[] sSorted;

    private static int[] sorted() {
        if (sSorted == null) {
            int[] copy = ATTRS.clone();
            java.util.Arrays.sort(copy);
            sSorted = copy;
        }
        return sSorted;
    }

    private static int index(int attr) {
        return java.util.Arrays.binarySearch(sorted(), attr);
    }

    /** Reads android:defaultValue; subclasses read their own kind of value. */
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    // ---- real names ----
    public Context getContext() {
        return a;
    }

    public String getKey() {
        return A;
    }

    public void setKey(String key) {
        A = key;
    }

    public boolean hasKey() {
        return A != null && !A.isEmpty();
    }

    public CharSequence getTitle() {
        return w;
    }

    public void setTitle(CharSequence title) {
        w = title;
        notifyChanged();
    }

    public void setTitle(int titleResId) {
        setTitle(a.getString(titleResId));
    }

    public CharSequence getSummary() {
        return mSummaryProvider != null ? mSummaryProvider.provideSummary(this) : mSummary;
    }

    public void setSummary(CharSequence summary) {
        mSummary = summary;
        notifyChanged();
    }

    public void setSummary(int summaryResId) {
        setSummary(a.getString(summaryResId));
    }

    public void setSummaryProvider(SummaryProvider provider) {
        mSummaryProvider = provider;
        notifyChanged();
    }

    public boolean isEnabled() {
        return mEnabled && (mParent == null || mParent.enablesChildren());
    }

    /** A disabled group disables its children (a category row itself is never enabled, but that does not pass down). */
    boolean enablesChildren() {
        return mEnabled && (mParent == null || mParent.enablesChildren());
    }

    public void setEnabled(boolean enabled) {
        if (mEnabled != enabled) {
            mEnabled = enabled;
            notifyChanged();
        }
    }

    public boolean isVisible() {
        return M;
    }

    public void setVisible(boolean visible) {
        if (M != visible) {
            M = visible;
            notifyHierarchyChanged();
        }
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        if (order != mOrder) {
            mOrder = order;
            notifyChanged();
        }
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
        notifyChanged();
    }

    public void setIcon(int iconResId) {
        setIcon(a.getDrawable(iconResId));
    }

    /** Extras of this preference, made on first use (short name i()). */
    public android.os.Bundle getExtras() {
        if (mExtras == null) {
            mExtras = new android.os.Bundle();
        }
        return mExtras;
    }

    public final android.os.Bundle i() {
        return getExtras();
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public String getFragment() {
        return mFragment;
    }

    public void setLayoutResource(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public int getLayoutResource() {
        return mLayoutResId;
    }

    public void setWidgetLayoutResource(int widgetLayoutResId) {
        mWidgetLayoutResId = widgetLayoutResId;
    }

    public int getWidgetLayoutResource() {
        return mWidgetLayoutResId;
    }

    public PreferenceGroup getParent() {
        return mParent;
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }

    public SharedPreferences getSharedPreferences() {
        return mPreferenceManager != null ? mPreferenceManager.getSharedPreferences()
                : PreferenceManager.getDefaultSharedPreferences(a);
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        u = listener;
    }

    public OnPreferenceClickListener getOnPreferenceClickListener() {
        return u instanceof OnPreferenceClickListener ? (OnPreferenceClickListener) u : null;
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        t = listener;
    }

    public OnPreferenceChangeListener getOnPreferenceChangeListener() {
        return t instanceof OnPreferenceChangeListener ? (OnPreferenceChangeListener) t : null;
    }

    /** Asks the change listener whether newValue may be taken. */
    public boolean callChangeListener(Object newValue) {
        Object listener = t;
        if (listener instanceof OnPreferenceChangeListener) {
            return ((OnPreferenceChangeListener) listener).onPreferenceChange(this, newValue);
        }
        if (listener instanceof o_2) {
            return ((o_2) listener).d(this, newValue);
        }
        if (listener instanceof p_2) {
            return ((p_2) listener).c(this, newValue);
        }
        return true;
    }

    /** A click on the row: the click listener first, then onClick, then the intent. */
    public void performClick() {
        if (!isEnabled() || !isSelectable()) {
            return;
        }
        onClick();
        Object listener = u != null ? u : mOnClickListener;
        boolean handled = false;
        if (listener instanceof OnPreferenceClickListener) {
            handled = ((OnPreferenceClickListener) listener).onPreferenceClick(this);
        } else if (listener instanceof q_2) {
            handled = ((q_2) listener).m(this);
        } else if (listener instanceof p_2) {
            handled = ((p_2) listener).N(this);
        }
        if (!handled && mIntent != null) {
            a.startActivity(mIntent);
        }
    }

    protected void onClick() {
        t();
    }

    public void t() {
    }

    public void onBindViewHolder(PreferenceViewHolder holder) {
        View itemView = holder.itemView;
        l0 = itemView;
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        if (title != null) {
            title.setText(w);
            title.setVisibility(w == null || w.length() == 0 ? View.GONE : View.VISIBLE);
        }
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        if (summary != null) {
            CharSequence text = getSummary();
            summary.setText(text);
            if (i0) {
                summary.setTextColor(j0);
            }
            summary.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
        ImageView icon = (ImageView) holder.findViewById(android.R.id.icon);
        if (icon != null) {
            icon.setImageDrawable(mIcon);
            icon.setVisibility(mIcon == null ? View.GONE : View.VISIBLE);
        }
        setEnabledTree(itemView, isEnabled());
        itemView.setFocusable(isSelectable());
        itemView.setClickable(isSelectable());
    }

    private static void setEnabledTree(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledTree(group.getChildAt(i), enabled);
            }
        }
    }

    public void s(PreferenceViewHolder holder) {
        onBindViewHolder(holder);
    }

    public void s(e0_2 holder) {
        s((PreferenceViewHolder) holder);
    }

    /** Rebinds this row. */
    protected void notifyChanged() {
        if (mAdapter != null) {
            mAdapter.onPreferenceChange(this);
        }
    }

    protected void notifyHierarchyChanged() {
        if (mAdapter != null) {
            mAdapter.onPreferenceHierarchyChange(this);
        }
    }

    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        mPreferenceManager = preferenceManager;
        if (mDefaultValue != null && mPersistent && hasKey() && !getSharedPreferences().contains(A)) {
            onSetInitialValue(mDefaultValue);
        } else {
            onSetInitialValue(null);
        }
        onAttached();
    }

    /** Called once the preference is in a screen's hierarchy. */
    public void onAttached() {
    }

    /** Called when the preference leaves the hierarchy. */
    public void onDetached() {
    }

    /** Takes the stored value, or defaultValue when nothing is stored yet. */
    protected void onSetInitialValue(Object defaultValue) {
    }

    protected boolean shouldPersist() {
        return mPersistent && hasKey();
    }

    protected boolean persistBoolean(boolean value) {
        if (!shouldPersist()) {
            return false;
        }
        getSharedPreferences().edit().putBoolean(A, value).apply();
        return true;
    }

    protected boolean getPersistedBoolean(boolean defaultReturnValue) {
        return shouldPersist() ? getSharedPreferences().getBoolean(A, defaultReturnValue) : defaultReturnValue;
    }

    protected boolean persistString(String value) {
        if (!shouldPersist()) {
            return false;
        }
        getSharedPreferences().edit().putString(A, value).apply();
        return true;
    }

    protected String getPersistedString(String defaultReturnValue) {
        return shouldPersist() ? getSharedPreferences().getString(A, defaultReturnValue) : defaultReturnValue;
    }

    protected boolean persistInt(int value) {
        if (!shouldPersist()) {
            return false;
        }
        getSharedPreferences().edit().putInt(A, value).apply();
        return true;
    }

    protected int getPersistedInt(int defaultReturnValue) {
        return shouldPersist() ? getSharedPreferences().getInt(A, defaultReturnValue) : defaultReturnValue;
    }

    // ---- short names ----
    public void F(String key) {
        setKey(key);
    }

    public void I(int titleResId) {
        setTitle(titleResId);
    }

    public void J(CharSequence title) {
        setTitle(title);
    }

    public void G(int summaryResId) {
        setSummary(summaryResId);
    }

    public void H(CharSequence summary) {
        setSummary(summary);
    }

    public CharSequence l() {
        return getSummary();
    }

    public boolean m() {
        return isEnabled();
    }

    public final void D(boolean enabled) {
        setEnabled(enabled);
    }

    public final void K(boolean visible) {
        setVisible(visible);
    }

    /** Which corners of the row's background are rounded (bit flags). */
    public final void C(int roundedCorners) {
        mRoundedCorners = roundedCorners;
        notifyChanged();
    }

    public final void o() {
        notifyChanged();
    }

    @Override
    public String toString() {
        CharSequence summary = getSummary();
        return (w == null ? "" : w) + (summary == null ? "" : " " + summary);
    }
}
