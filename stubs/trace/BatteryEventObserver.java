// Stand-in for a Compose UI composition local under this name (compositionLocal): its default is null.
package trace;

import androidx.compose.runtime.g3_2;

public final class BatteryEventObserver {
    public static final g3_2<Object> compositionLocal = new g3_2<Object>(() -> null) {
    };

    private BatteryEventObserver() {
    }
}
