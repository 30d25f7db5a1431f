// Stand-in for the phone platform's context-sensor descriptor (type of a context event).
package com.samsung.android.hardware.context;

public class SemContext {
    private final int type;

    public SemContext(int type) { this.type = type; }

    public int getType() { return type; }
}
