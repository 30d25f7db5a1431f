/*
 * Static table, filled once at class load, that maps indices 0–4 to issue codes.
 * MelvoTiaHistoryAdapter compares its reportType against the value 1005.
 */
package app.optimize;

import java.util.HashMap;

public abstract class IssueCodeMap {
    public static final HashMap<Integer, Integer> codes;

    static {
        HashMap<Integer, Integer> map = new HashMap<>();
        codes = map;
        map.put(0, 1008);
        map.put(1, 1005);
        map.put(2, 1006);
        map.put(3, 1007);
        map.put(4, 1011);
    }
}
