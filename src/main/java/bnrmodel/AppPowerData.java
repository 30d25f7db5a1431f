package bnrmodel;

import java.util.ArrayList;

/** App power settings in a backup: the main switch, adaptive battery, and the apps with their sleep modes. */
public final class AppPowerData {
    public boolean switchChecked;
    public boolean adaptiveBatteryChecked;
    public ArrayList itemList = new ArrayList();
}
