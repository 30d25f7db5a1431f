// Stand-in for the phone platform's edge-panel (cocktail bar) manager. This device has no edge panel:
// no provider is enabled and the window type is 0, until set. State listeners hear changes.
package com.samsung.android.cocktailbar;

import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SemCocktailBarManager {
    public interface CocktailBarStateChangedListener {
        void onCocktailBarStateChanged(int state);
    }

    private static final SemCocktailBarManager INSTANCE = new SemCocktailBarManager();

    private final Set<ComponentName> enabled = new HashSet<>();
    private final List<CocktailBarStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    private int windowType;
    private final HashMap<Integer, RemoteViews> panels = new HashMap<>();

    public static SemCocktailBarManager getInstance(Context context) { return INSTANCE; }

    public synchronized boolean isCocktailEnabled(ComponentName provider) { return enabled.contains(provider); }

    public synchronized void setCocktailEnabled(ComponentName provider, boolean on) {
        if (on) enabled.add(provider); else enabled.remove(provider);
    }

    /** The ids of the panels the provider shows: one panel (id 1) while it is enabled, else none. */
    public synchronized int[] getCocktailIds(ComponentName provider) {
        return enabled.contains(provider) ? new int[]{1} : new int[0];
    }

    public synchronized int getCocktailBarWindowType() { return windowType; }

    public void registerStateListener(CocktailBarStateChangedListener listener) { listeners.add(listener); }

    public void unregisterStateListener(CocktailBarStateChangedListener listener) { listeners.remove(listener); }

    /** Changes the bar's window type and tells the state listeners. */
    public void setCocktailBarWindowType(int type) {
        synchronized (this) {
            if (windowType == type) return;
            windowType = type;
        }
        for (CocktailBarStateChangedListener l : listeners) l.onCocktailBarStateChanged(type);
    }

    /** Shows the views in the panel with that id; the bar keeps the last views of each panel. */
    public synchronized void updateCocktail(int cocktailId, RemoteViews contentView) {
        panels.put(cocktailId, contentView);
    }

    /** The views last shown in the panel with that id, or null. */
    public synchronized RemoteViews getCocktailViews(int cocktailId) {
        return panels.get(cocktailId);
    }
}
