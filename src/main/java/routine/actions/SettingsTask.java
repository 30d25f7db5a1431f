/*
 * Runnable that carries one power-saving request and applies it forward or in reverse through
 * PowerSavingAction. The two constructors differ only in parameter order. (value, enabled, force,
 * name, settings) builds type 0, which calls applyForward; (enabled, name, force, value, settings)
 * builds type 1, which calls applyReverse. Both pass the five values on in the same order.
 */
package routine.actions;

import app.powermode.MpsmSettings;

public final class SettingsTask implements Runnable {
    public final int value;
    public final boolean enabled;
    public final boolean force;
    public final String name;
    public final int taskType;
    public final MpsmSettings listener;

    public SettingsTask(int value, boolean enabled, boolean force, String str, MpsmSettings mpsmSettings) {
        this.taskType = 0;
        this.value = value;
        this.enabled = enabled;
        this.force = force;
        this.name = str;
        this.listener = mpsmSettings;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                String name = this.name;
                MpsmSettings listener = this.listener;
                PowerSavingAction.applyForward(this.value, this.enabled, this.force, name, listener);
                break;
            default:
                int value = this.value;
                MpsmSettings listener2 = this.listener;
                PowerSavingAction.applyReverse(value, this.enabled, this.force, this.name, listener2);
                break;
        }
    }

    /**
     * The argument order differs from the first constructor's, and that order alone decides the
     * direction, so using the wrong constructor applies the opposite direction without any error.
     */
    public SettingsTask(boolean enabled, String str, boolean force, int value, MpsmSettings mpsmSettings) {
        this.taskType = 1;
        this.enabled = enabled;
        this.name = str;
        this.force = force;
        this.value = value;
        this.listener = mpsmSettings;
    }
}
