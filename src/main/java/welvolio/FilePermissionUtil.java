/*
 * Sets Unix permission bits on a file by reflectively calling the hidden
 * android.os.FileUtils.setPermissions with the absolute path and mode, passing -1 for the two
 * remaining int arguments. Reflection failures are logged and ignored, and the call's return value
 * is not checked.
 */
package welvolio;

import com.samsung.android.util.SemLog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

public abstract class FilePermissionUtil {
    public static void setFilePermissions(File file, int mode) {
        try {
            Class.forName("android.os.FileUtils").getMethod("setPermissions", new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).invoke(null, new Object[]{file.getAbsolutePath(), Integer.valueOf(mode), -1, -1});
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            SemLog.d("DcSystemFile", "String", e);
        }
    }
}
