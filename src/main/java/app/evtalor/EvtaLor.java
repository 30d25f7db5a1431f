package app.evtalor;

import android.content.Context;

import java.util.HashMap;

/**
 * Takes a package map and returns the entries that pass the filter.
 */
public interface EvtaLor {
    HashMap filterRestrictable(Context context, HashMap pkgs);
}
