package app.exclusion;

import android.content.Context;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.data.RamData;

import java.util.Map;

import app.selnetia.BackgroundRunningAppFactory;

/**
 * The running apps of one group (1000 all cleanable, 1001 background, 1003 auto-clean, 1005
 * resident), as the memory score and the auto clean read and stop them: the background-app
 * collector under the names these callers use, with its memory figures as {@link #state}.
 */
public final class ScoreStore {
    public final BackgroundRunningAppFactory factory;
    /** When the apps were last measured, and the memory they hold. */
    public final RamData state;

    public ScoreStore(Context context, boolean trackMemory) {
        this.factory = new BackgroundRunningAppFactory(context, trackMemory);
        this.state = this.factory.ramData;
    }

    /** The running apps of the group, by package and uid. */
    public Map<PkgUid, AppData> getApps(int group) {
        return (Map<PkgUid, AppData>) this.factory.collectProcesses(group);
    }

    public Map queryApps(int group) {
        return getApps(group);
    }

    public Map getEntries(int group) {
        return getApps(group);
    }

    /** Measures the memory the apps hold; {@link #state} then tells when. */
    public void filterApps(Map apps) {
        this.factory.updateMemoryUsage(apps);
    }

    /** Stops the apps. */
    public void stopApps(Map apps) {
        this.factory.cleanProcesses(apps);
    }

    public void removeEntries(Map apps) {
        stopApps(apps);
    }
}
