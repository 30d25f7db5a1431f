// Stand-in for AndroidX PreferenceGroup: a preference holding child preferences (o0), kept in
// order; R(pref) removes a child.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceGroup extends Preference {
    public final List<Preference> o0 = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreferenceGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getPreferenceCount() {
        return o0.size();
    }

    public Preference getPreference(int index) {
        return o0.get(index);
    }

    public final Preference Q(int index) {
        return getPreference(index);
    }

    public boolean addPreference(Preference preference) {
        if (o0.contains(preference)) {
            return true;
        }
        if (preference.mParent != null) {
            preference.mParent.removePreference(preference);
        }
        int index = o0.size();
        if (preference.getOrder() != Integer.MAX_VALUE) {
            while (index > 0 && o0.get(index - 1).getOrder() > preference.getOrder()) {
                index--;
            }
        }
        o0.add(index, preference);
        preference.mParent = this;
        preference.mAdapter = mAdapter;
        if (mPreferenceManager != null) {
            preference.onAttachedToHierarchy(mPreferenceManager);
        }
        notifyHierarchyChanged();
        return true;
    }

    public boolean removePreference(Preference preference) {
        if (preference == null || !o0.remove(preference)) {
            return false;
        }
        preference.mParent = null;
        preference.onDetached();
        notifyHierarchyChanged();
        return true;
    }

    public final boolean O(Preference preference) {
        return addPreference(preference);
    }

    public final boolean R(Preference preference) {
        return removePreference(preference);
    }

    public void removeAll() {
        for (Preference p : o0) {
            p.mParent = null;
        }
        o0.clear();
        notifyHierarchyChanged();
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        if (key == null) {
            return null;
        }
        if (key.toString().equals(getKey())) {
            return (T) this;
        }
        for (Preference p : o0) {
            if (key.toString().equals(p.getKey())) {
                return (T) p;
            }
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).findPreference(key);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /** Called before the group is shown; the stand-in needs no preparation. */
    public final void q() {
    }

    public final <T extends Preference> T P(CharSequence key) {
        return findPreference(key);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        for (Preference p : o0) {
            p.onAttachedToHierarchy(preferenceManager);
        }
    }

    /** Whether the children show as rows under this group (a category) or behind it (a screen). */
    protected boolean isOnSameScreenAsChildren() {
        return true;
    }

    void setAdapterTree(PreferenceGroupAdapter adapter) {
        mAdapter = adapter;
        for (Preference p : o0) {
            p.mAdapter = adapter;
            if (p instanceof PreferenceGroup) {
                ((PreferenceGroup) p).setAdapterTree(adapter);
            }
        }
    }
}
