/*
 * Sets a file's mode by calling the hidden android.os.FileUtils.setPermissions through reflection,
 * with -1 for its two trailing int arguments. Any reflection failure is logged and swallowed, so
 * callers get no signal that the mode was not applied.
 */
package app.reboot2;

import com.samsung.android.util.SemLog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class FilePermissions {
    // android.os.FileUtils is hidden, so setPermissions is reached by reflection
    public static void setPermissions(File file, int mode) {
        try {
            Class<?> fileUtilsClass = Class.forName("android.os.FileUtils");
            Class<?> intType = Integer.TYPE;
            Method method = fileUtilsClass.getMethod("setPermissions", String.class, intType, intType, intType);
            Object[] args = new Object[4];
            args[0] = file.getAbsolutePath();
            args[1] = mode;
            args[2] = -1;
            args[3] = -1;
            // The target is null because setPermissions is static; mode is autoboxed into the
            // argument array.
            method.invoke(null, args);
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            SemLog.d("DcSystemFile", "String", e);
        }
    }
}
