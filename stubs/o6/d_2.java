// Stand-in for WorkManager's Processor under its short name d_2: its lock (k) and its execution
// listeners (j).
package o6;

import java.util.ArrayList;

public class d_2 {
    public final Object k = new Object();
    public final ArrayList<b_2> j = new ArrayList<>();
}
