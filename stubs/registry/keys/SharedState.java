// Stand-in for a Compose UI composition local under this name (stateHolder): its default is null.
package registry.keys;

import androidx.compose.runtime.g3_2;

public final class SharedState {
    public static final g3_2<Object> stateHolder = new g3_2<Object>(() -> null) {
    };

    private SharedState() {
    }
}
