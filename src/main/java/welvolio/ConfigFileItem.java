/*
 * Writes a one-byte marker file under the EFS auto_reboot directory before a reboot and deletes it
 * afterwards. Permissions are set through FilePermissionUtil on the directory and the file.
 * Failures to create or remove the file are recorded with RebootEventLogger.
 */
package welvolio;

import android.content.Context;
import android.util.Log;

import app.powermode.RebootEventLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ConfigFileItem implements WelvoLioItem {
    public final Context context;

    public ConfigFileItem(Context context) {
        this.context = context;
    }

    @Override
    public final void afterReboot() {
        Log.i("WelvoLioItemConfig", "afterReboot");
        // On a successful delete the method returns early. On a failed delete it logs "failed",
        // then falls through to the "No file" log and the NotRemoved event, the same as when the
        // file was absent.
        if (new File("/efs/sec_efs/auto_reboot/silence_LCDoff.txt").exists()) {
            Log.i("DcSystemFile", "Config file exits. Delete it");
            if (new File("/efs/sec_efs/auto_reboot/silence_LCDoff.txt").delete()) {
                Log.i("DcSystemFile", "success");
                return;
            }
            Log.i("DcSystemFile", "failed");
        }
        Log.i("DcSystemFile", "No file");
        new RebootEventLogger(context, 8).logEvent("ConfigFile|NotRemoved");
    }

    @Override
    public final boolean beforeReboot() {
        File configDir = new File("/efs/sec_efs/auto_reboot/");
        if (configDir.exists()) {
            FilePermissionUtil.setFilePermissions(configDir, 504);
        }
        // Set only when this call writes the file, so a file that already existed still logs
        // NotCreated even though beforeReboot returns true.
        boolean dirCreated = false;
        if (configDir.exists() || configDir.mkdir()) {
            File configFile = new File(configDir, "silence_LCDoff.txt");
            if (!configFile.exists()) {
                try {
                    try (FileOutputStream fileOutputStream = new FileOutputStream(configFile)) {
                        fileOutputStream.write(new byte[1]);
                        fileOutputStream.flush();
                        // Syncing the descriptor forces the byte to storage before the device
                        // reboots.
                        fileOutputStream.getFD().sync();
                    }
                    dirCreated = true;
                } catch (IOException e) {
                    Log.e("DcSystemFile", "efs writing fail", e);
                }
            } else {
                Log.w("DcSystemFile", "config file is already exited");
            }
        } else {
            Log.e("DcSystemFile", "Directory is not created : /efs/sec_efs/auto_reboot/");
        }
        // Permissions are applied again after creation, because the directory may have just been
        // made by mkdir.
        if (new File("/efs/sec_efs/auto_reboot/silence_LCDoff.txt").exists()) {
            FilePermissionUtil.setFilePermissions(new File("/efs/sec_efs/auto_reboot/"), 504);
            FilePermissionUtil.setFilePermissions(new File("/efs/sec_efs/auto_reboot/silence_LCDoff.txt"), 432);
        }
        if (!dirCreated) {
            new RebootEventLogger(context, 8).logEvent("ConfigFile|NotCreated");
        }
        // The result depends only on whether the file exists now, not on whether this call wrote
        // it.
        return new File("/efs/sec_efs/auto_reboot/", "silence_LCDoff.txt").exists();
    }
}
