// Stand-in for the phone platform's multi-window manager: the mode is kept in memory (0: none).
package com.samsung.android.app;

public class SemMultiWindowManager {
    private static volatile int mode;

    public int getMode() { return mode; }

    public static void setMode(int newMode) { mode = newMode; }
}
