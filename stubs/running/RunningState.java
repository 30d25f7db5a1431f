// Stand-in for a Compose UI composition local under this name: compositionLocal, whose default is
// RunningStateDefaults.DEFAULT.
package running;

import androidx.compose.runtime.g3_2;

public final class RunningState {
    public static final g3_2<RunningState> compositionLocal = new g3_2<RunningState>(() -> RunningStateDefaults.DEFAULT) {
    };
}
