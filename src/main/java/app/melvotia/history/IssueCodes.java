/*
 * Holds a static map from the indexes 0 to 4 to issue codes, filled once when the class
 * initializes. The raw HashMap boxes keys and values as Integer, so lookups need Integer keys.
 */
package app.melvotia.history;

import java.util.HashMap;

public abstract class IssueCodes {
    public static final HashMap codeMap;

    static {
        HashMap hashMap = new HashMap();
        codeMap = hashMap;
        hashMap.put(0, 1008);
        codeMap.put(1, 1005);
        codeMap.put(2, 1006);
        codeMap.put(3, 1007);
        codeMap.put(4, 1011);
    }
}
