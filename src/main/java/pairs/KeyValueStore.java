package pairs;

import java.util.ArrayList;

import app.welteno.data.WelteNoTarget;

/** Keeps (key, value) pairs in the order they were put; a key may come more than once. */
public class KeyValueStore {
    public final ArrayList entries = new ArrayList();

    public synchronized void put(String key, String value) {
        entries.add(new WelteNoTarget(key, value));
    }
}
