package classification;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * How the anomaly notification sorted the detected apps: those to optimize, those to put in deep
 * sleep, and per app key its class (1 optimize, 0 deep sleep, -1 neither).
 */
public final class AnomalyClassification {
    public final ArrayList optimizeList;
    public final ArrayList deepSleepList;
    public final HashMap classifications;

    public AnomalyClassification(ArrayList optimizeList, ArrayList deepSleepList, HashMap classifications) {
        this.optimizeList = optimizeList;
        this.deepSleepList = deepSleepList;
        this.classifications = classifications;
    }

    /** An app's key: its package and uid, e.g. "com.example.app:10123". */
    public static String keyOf(AnomalyAppData data) {
        return data.packageName + ":" + data.uid;
    }
}
