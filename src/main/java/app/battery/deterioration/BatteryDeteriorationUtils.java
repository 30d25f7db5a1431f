package app.battery.deterioration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import app.battery.ui.CollectionItemAccessibilityDelegate;
import app.util.ListCollectionDelegate;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the handlers that the assistant's registry calls for an action id: the handler runs the
 * action and answers through the callback. Also holds the size limits of analytics log fields:
 * keys are cut to 100 characters, values to 1024, as the setting logs do.
 */
public abstract class BatteryDeteriorationUtils {
    public abstract void dispatchLogEvent(Context context, String event, Bundle bundle, ResultCallback deepLinkResult);

    /** Returns text cut to at most limit characters; null stays null. */
    public static String truncateString(int limit, String text) {
        if (text == null || text.length() <= limit) {
            return text;
        }
        return text.substring(0, limit);
    }

    /** Copies the map with every key and value cut to the field limits. */
    public static Map<String, String> truncateMapEntries(Map<String, String> map) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            result.put(truncateString(100, entry.getKey()), truncateString(1024, entry.getValue()));
        }
        return result;
    }

    /** The JVM name of a member: the internal name of its class, a dot, then its signature. */
    public static String toJvmMemberName(descriptors.Collector container, String signature) {
        return container.fqName().replace('.', '/') + "." + signature;
    }

    /**
     * A screen reader reads the layout as a list of the given views, one row each, in their order.
     */
    public static void setAccessibilityForViews(ViewGroup layout, List<? extends View> views) {
        ViewCompat.setAccessibilityDelegate(layout, new ListCollectionDelegate(views));
        for (int i = 0; i < views.size(); i++) {
            ViewCompat.setAccessibilityDelegate(views.get(i), new CollectionItemAccessibilityDelegate(i));
        }
    }
}
