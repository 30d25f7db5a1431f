// Stand-in for the phone platform's context-sensor listener.
package com.samsung.android.hardware.context;

public interface SemContextListener {
    void onSemContextChanged(SemContextEvent event);
}
