// Stand-in for the phone platform's persona (work / secure folder) manager. Secure folder user ids
// are kept in memory; none exist unless added.
package com.samsung.android.knox;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SemPersonaManager {
    private static final Set<Integer> SECURE_FOLDER_IDS = new CopyOnWriteArraySet<>();

    private SemPersonaManager() {}

    public static boolean isSecureFolderId(int userId) { return SECURE_FOLDER_IDS.contains(userId); }

    public static void addSecureFolderId(int userId) { SECURE_FOLDER_IDS.add(userId); }
}
