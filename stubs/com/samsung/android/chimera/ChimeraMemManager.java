// Stand-in for the phone platform's memory manager: reads a process's OOM score from /proc.
package com.samsung.android.chimera;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ChimeraMemManager {
    public ChimeraMemManager(Context context) {}

    /** The process's oom_score_adj, or -1001 (no process) when it cannot be read. */
    public int getOomScoreForPid(int pid) {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/" + pid + "/oom_score_adj"))) {
            String line = r.readLine();
            return line == null ? -1001 : Integer.parseInt(line.trim());
        } catch (IOException | NumberFormatException e) {
            return -1001;
        }
    }
}
