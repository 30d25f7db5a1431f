/*
 * Mutable holder for a request's settings and an ordered list of key and value entries. Each
 * accessor and addEntry lock the instance, so threads can share one builder. String getters return
 * "" instead of null. copy makes a new builder that takes the source's scalar settings but its
 * entries from a separate list. That list is usually the source's own copyEntries().
 */
package request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class RequestBuilder {
    public String label = "";
    public int level = 1;
    /**
     * Filled only through addEntry, so each stored key is trimmed and non-empty; copy clears it
     * before refilling.
     */
    public final ArrayList<RequestEntry> entries = new ArrayList<>();
    public boolean enabled = true;
    public int start = -1;
    public int position = -1;
    public String text = "";
    public int limit = -1;

    public final synchronized void addEntry(String key, String value) {
        // Null or whitespace-only keys are silently dropped. Keys and values are trimmed, and a
        // null value becomes "". For example, ("  id ", null) is stored as ("id", "").
        if (TextUtils.isEmpty(key == null ? "" : key.trim())) {
            return;
        }
        this.entries.add(new RequestEntry(key == null ? "" : key.trim(), value == null ? "" : value.trim()));
    }

    public final synchronized int getPosition() {
        return this.position;
    }

    public final synchronized String getText() {
        String text = this.text;
        return text == null ? "" : text;
    }

    /**
     * Returns a new list in entry order, so callers can change it without touching the builder.
     */
    public final synchronized ArrayList<String> getValues() {
        ArrayList<String> arrayList;
        arrayList = new ArrayList<>();
        Iterator<RequestEntry> it = this.entries.iterator();
        while (it.hasNext()) {
            RequestEntry next = it.next();
            arrayList.add(next.value == null ? "" : next.value);
        }
        return arrayList;
    }

    public final synchronized int getStart() {
        return this.start;
    }

    public final synchronized String getLabel() {
        String label = this.label;
        return label == null ? "" : label;
    }

    public final synchronized int getLevel() {
        return this.level;
    }

    public final synchronized int getLimit() {
        return this.limit;
    }

    /**
     * The entries come from the given list, not from the source builder. Passing
     * source.copyEntries() gives a full copy, and passing an empty list gives the settings with no
     * entries.
     */
    public static final RequestBuilder copy(RequestBuilder requestBuilder, ArrayList<RequestEntry> arrayList) {
        RequestBuilder requestBuilder2 = new RequestBuilder();
        boolean enabled;
        // enabled has no getter, so it is read under the source's lock directly. The other fields
        // are read one by one through their getters.
        synchronized (requestBuilder) {
            enabled = requestBuilder.enabled;
        }
        synchronized (requestBuilder2) {
            requestBuilder2.enabled = enabled;
        }
        int position = requestBuilder.getPosition();
        synchronized (requestBuilder2) {
            requestBuilder2.position = position;
        }
        int start = requestBuilder.getStart();
        synchronized (requestBuilder2) {
            requestBuilder2.start = start;
        }
        String text = requestBuilder.getText();
        synchronized (requestBuilder2) {
            requestBuilder2.text = text;
        }
        String label = requestBuilder.getLabel();
        synchronized (requestBuilder2) {
            requestBuilder2.label = label;
        }
        int limit = requestBuilder.getLimit();
        synchronized (requestBuilder2) {
            requestBuilder2.limit = limit;
        }
        int level = requestBuilder.getLevel();
        synchronized (requestBuilder2) {
            requestBuilder2.level = level;
        }
        // Entries are rebuilt through addEntry, so null items are skipped and keys are trimmed
        // again with blank ones dropped. addEntry takes the same lock again, which is allowed
        // because Java monitors are reentrant.
        synchronized (requestBuilder2) {
            synchronized (requestBuilder2) {
                requestBuilder2.entries.clear();
            }
            Iterator<RequestEntry> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RequestEntry next = it.next();
                if (next != null) {
                    requestBuilder2.addEntry(next.getKey(), next.value == null ? "" : next.value);
                }
            }
        }
        return requestBuilder2;
    }

    /**
     * Keys come through getKey, so each is non-null, and the list is a fresh snapshot.
     */
    public final synchronized ArrayList<String> getKeys() {
        ArrayList<String> arrayList;
        arrayList = new ArrayList<>();
        Iterator<RequestEntry> it = this.entries.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getKey());
        }
        return arrayList;
    }

    /**
     * Each entry is recreated with a non-null key and value, so the result shares no entry objects
     * with this builder.
     */
    public final synchronized ArrayList copyEntries() {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            RequestEntry entry2 = (RequestEntry) it.next();
            String key = entry2.getKey();
            arrayList.add(new RequestEntry(key, entry2.value == null ? "" : entry2.value));
        }
        return arrayList;
    }
}
