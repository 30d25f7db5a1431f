/*
 * Row model for the PririDex list, pairing a package and label with a WirelessTxStatus and a
 * mutable selection flag that starts false.
 */
package app.testmenu;

import dalrerio.WirelessTxStatus;

public final class PririDexItem {
    public final String packageName;
    public final WirelessTxStatus detail;
    /**
     * Boxed flag that click listeners change; it is never null once built.
     */
    public Boolean selected;
    public final String label;

    public PririDexItem(String itemPackage, String itemLabel, WirelessTxStatus detail) {
        this.packageName = itemPackage;
        this.label = itemLabel;
        this.selected = Boolean.valueOf(false);
        this.detail = detail;
    }
}
