package adblock;

/** Hears an ad-blocking setting change: its key, its new value and whether it is enabled. */
public interface AdBlockStateListener {
    void onStateChanged(String key, int value, boolean enabled);
}
