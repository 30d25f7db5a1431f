/*
 * Reads two button-action constants and the SuspendDialogInfo class at runtime by name through
 * reflection helpers. The values are fixed once, during class initialisation.
 */
package app.ebs;

import app.util3.MiscUtils;

import java.lang.reflect.Field;

public abstract class SuspendDialogConstants {
    public static final Class SUSPEND_DIALOG_INFO;
    public static final int BUTTON_ACTION_NEGATIVE;
    public static final int BUTTON_ACTION_UNSUSPEND;

    static {
        Class cls = MiscUtils.loadClassOrNull("android.content.pm.SuspendDialogInfo");
        SUSPEND_DIALOG_INFO = cls;
        Field f = MiscUtils.findDeclaredField(cls, "BUTTON_ACTION_UNSUSPEND");
        // Each constant is read through MiscUtils.readFieldSafely from the field found by name. It
        // is passed 1 for the unsuspend action and 2 for the negative action.
        BUTTON_ACTION_UNSUSPEND = (Integer) MiscUtils.readFieldSafely(cls, 1, f);
        Field f2 = MiscUtils.findDeclaredField(cls, "BUTTON_ACTION_NEGATIVE");
        BUTTON_ACTION_NEGATIVE = (Integer) MiscUtils.readFieldSafely(cls, 2, f2);
    }
}
