/*
 * Reboot step that writes a one-byte marker file under /efs/sec_efs/auto_reboot before a reboot
 * and deletes it afterwards, saving a RestartLogStore entry when the marker was not created or not
 * removed. Directory and file modes are set through FilePermissions, and beforeReboot reports
 * success only by whether the marker exists at the end.
 */
package app.reboot2;

import android.content.Context;
import android.util.Log;

import app.restart.RestartLogStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ConfigFileRebootItem implements RebootItem {
    public final Context context;

    public ConfigFileRebootItem(Context context) {
        this.context = context;
    }

    @Override
    public boolean beforeReboot() {
        boolean created;
        File file = new File("/efs/sec_efs/auto_reboot/");
        if (file.exists()) {
            // An existing directory gets mode 0770 before anything is written into it.
            FilePermissions.setPermissions(file, 504);
        }
        if (file.exists() || file.mkdir()) {
            // created stays false when the marker already exists, so a leftover marker logs
            // NotCreated while the method still returns true.
            created = false;
            File configFile = new File(file, "silence_LCDoff.txt");
            if (!configFile.exists()) {
                try {
                    try (FileOutputStream fileOutputStream = new FileOutputStream(configFile, false)) {
                        fileOutputStream.write(new byte[1]);
                        fileOutputStream.flush();
                        // Syncing the descriptor forces the single zero byte onto storage before
                        // the reboot can cut it off.
                        fileOutputStream.getFD().sync();
                    }
                    created = true;
                } catch (IOException e) {
                    Log.e("DcSystemFile", "efs writing fail", e);
                }
            } else {
                Log.w("DcSystemFile", "config file is already exited");
            }
        } else {
            Log.e("DcSystemFile", "Directory is not created : /efs/sec_efs/auto_reboot/");
            created = false;
        }
        File createdFile = new File("/efs/sec_efs/auto_reboot/silence_LCDoff.txt");
        // Modes are applied again whether or not this call made the file, so a leftover marker
        // also ends up 0770/0660.
        if (createdFile.exists()) {
            // 504 is mode 0770, 432 is mode 0660
            FilePermissions.setPermissions(new File("/efs/sec_efs/auto_reboot/"), 504);
            FilePermissions.setPermissions(new File("/efs/sec_efs/auto_reboot/silence_LCDoff.txt"), 432);
        }
        if (!created) {
            new RestartLogStore(this.context, 9).saveConfig("ConfigFile|NotCreated");
        }
        // The result depends only on the file existing, not on created, so a failed write with no
        // file returns false.
        return new File("/efs/sec_efs/auto_reboot/", "silence_LCDoff.txt").exists();
    }

    @Override
    public void afterReboot() {
        Log.i("WelvoLioItemConfig", "afterReboot");
        if (new File("/efs/sec_efs/auto_reboot/silence_LCDoff.txt").exists()) {
            Log.i("DcSystemFile", "Config file exits. Delete it");
            if (new File("/efs/sec_efs/auto_reboot/silence_LCDoff.txt").delete()) {
                Log.i("DcSystemFile", "success");
                return;
            }
            Log.i("DcSystemFile", "failed");
        }
        // Reached both when the file was absent and when delete failed, so both cases log
        // NotRemoved.
        Log.i("DcSystemFile", "No file");
        new RestartLogStore(this.context, 9).saveConfig("ConfigFile|NotRemoved");
    }
}
