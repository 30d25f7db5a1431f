package com.samsung.android.sm.ui.common;

/**
 * Whether Shift or Ctrl is held on a hardware keyboard, shared by the file lists so that a tap can
 * extend or toggle the selection.
 */
public final class KeyPressState {
    private static volatile boolean shiftPressed;
    private static volatile boolean ctrlPressed;

    private KeyPressState() {
    }

    public static void setShiftPressed(boolean pressed) {
        shiftPressed = pressed;
    }

    public static void setCtrlPressed(boolean pressed) {
        ctrlPressed = pressed;
    }

    public static boolean isShiftPressed() {
        return shiftPressed;
    }

    public static boolean isCtrlPressed() {
        return ctrlPressed;
    }
}
