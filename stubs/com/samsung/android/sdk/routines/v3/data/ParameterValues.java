// Stand-in for the routines SDK's parameter values: named values of an action or condition, carried
// as JSON between the routines app and this app.
package com.samsung.android.sdk.routines.v3.data;

import android.content.Intent;

import com.samsung.android.sdk.routines.v3.internal.ExtraKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ParameterValues {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private ParameterValues() {}

    public static ParameterValues newInstance() { return new ParameterValues(); }

    /** The values a JSON object holds; malformed or empty text gives no values. */
    public static ParameterValues fromJsonString(String json) {
        ParameterValues pv = new ParameterValues();
        if (json == null || json.isEmpty()) return pv;
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                pv.values.put(key, o.get(key));
            }
        } catch (JSONException e) {
            pv.values.clear();
        }
        return pv;
    }

    public static ParameterValues fromIntent(Intent intent) {
        return fromJsonString(intent == null ? null : intent.getStringExtra(ExtraKey.PARAMETER_VALUES.getValue()));
    }

    public ParameterValues put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public boolean isEmpty() { return values.isEmpty(); }

    public Boolean getBoolean(String key, Boolean def) {
        Object v = values.get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof String) return Boolean.parseBoolean((String) v);
        return def;
    }

    public boolean getBoolean(String key, boolean def) {
        Boolean b = getBoolean(key, (Boolean) null);
        return b != null ? b : def;
    }

    public String getString(String key, String def) {
        Object v = values.get(key);
        return v != null ? String.valueOf(v) : def;
    }

    public int getInt(String key, int def) {
        Object v = values.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v != null ? Integer.parseInt(String.valueOf(v)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String toJsonString() { return new JSONObject(values).toString(); }

    @Override
    public String toString() { return toJsonString(); }
}
