// Stand-in for AndroidX PreferenceFragmentCompat: a fragment whose view is a list (RecyclerView) of
// the rows of its preference screen, inflated from XML by addPreferencesFromResource /
// setPreferencesFromResource; findPreference looks a preference up by key. Short names: b the
// preference manager, c the list.
package androidx.preference;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PreferenceFragmentCompat extends l0_2 {
    /** The preference manager (short name b). */
    public PreferenceManager b;
    /** The list of rows (short name c). */
    public RecyclerView c;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = new PreferenceManager(requireContext());
        String rootKey = getArguments() == null ? null : getArguments().getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT");
        onCreatePreferences(savedInstanceState, rootKey);
    }

    /** Fills the preference screen; the default adds nothing. */
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RecyclerView list = onCreateRecyclerView(inflater, container, savedInstanceState);
        c = list;
        bindPreferences();
        return list;
    }

    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    @Override
    public void onDestroyView() {
        c = null;
        super.onDestroyView();
    }

    public PreferenceManager getPreferenceManager() {
        return b;
    }

    private PreferenceManager manager() {
        if (b == null) {
            b = new PreferenceManager(requireContext());
        }
        return b;
    }

    public PreferenceScreen getPreferenceScreen() {
        return b == null ? null : b.getPreferenceScreen();
    }

    public void setPreferenceScreen(PreferenceScreen screen) {
        if (manager().setPreferences(screen)) {
            bindPreferences();
        }
    }

    public void addPreferencesFromResource(int preferencesResId) {
        PreferenceManager manager = manager();
        setPreferenceScreen(manager.inflateFromResource(requireContext(), preferencesResId, getPreferenceScreen()));
        bindPreferences();
    }

    public void setPreferencesFromResource(int preferencesResId, String key) {
        PreferenceScreen screen = manager().inflateFromResource(requireContext(), preferencesResId, null);
        if (key != null) {
            Preference root = screen.findPreference(key);
            if (!(root instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + key + " is not a PreferenceScreen");
            }
            screen = (PreferenceScreen) root;
        }
        setPreferenceScreen(screen);
    }

    public <T extends Preference> T findPreference(CharSequence key) {
        PreferenceScreen screen = getPreferenceScreen();
        return screen == null ? null : screen.findPreference(key);
    }

    /** Short names: k(xml) adds preferences from a resource, l(key) finds one. */
    public final void k(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }

    public final <T extends Preference> T l(CharSequence key) {
        return findPreference(key);
    }

    public final RecyclerView getListView() {
        return c;
    }

    /** Shows the screen's rows in the list. */
    protected void bindPreferences() {
        PreferenceScreen screen = getPreferenceScreen();
        if (c != null && screen != null) {
            c.setAdapter(onCreateAdapter(screen));
        }
    }

    protected RecyclerView.Adapter onCreateAdapter(PreferenceScreen screen) {
        return new PreferenceGroupAdapter(screen);
    }

    /** Pads the list: left, top, right, bottom. */
    protected final void setListPadding(int left, int top, int right, int bottom) {
        if (c != null) {
            c.setPadding(left, top, right, bottom);
        }
    }
}
