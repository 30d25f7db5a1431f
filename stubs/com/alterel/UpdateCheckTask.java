// Stand-in for the cleaning SDK's manual update check: checks whether newer scan data is on the
// device (there is no update server here, so the data in use stays current).
package com.alterel;

import com.ixvatra.security.update.DataVersionManager;

final class UpdateCheckTask extends Thread {
    UpdateCheckTask(Object owner, String name) {
        super(name);
    }

    @Override
    public void run() {
        DataVersionManager.getInstance().refresh();
    }
}
