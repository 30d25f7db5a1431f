package model;

import android.content.SharedPreferences;

/** A preferences file and one editor over it, kept together by the settings that read and write it. */
public final class PreferenceStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
}
