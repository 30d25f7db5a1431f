/*
 * Holds one app row of the battery list and copies the binding's views into the shared holder
 * fields that AppPowerDetailAdapter binds.
 */
package app.battery.ui;

import app.ui.binding.IconTitleItemBindingBase;

public final class BatteryItemViewHolder extends ItemViewHolder {
    public BatteryItemViewHolder(IconTitleItemBindingBase iconTitleItemBindingBase) {
        super(iconTitleItemBindingBase.c);
        this.icon = iconTitleItemBindingBase.iconView;
        this.titleText = iconTitleItemBindingBase.titleText;
        this.infoLayout = iconTitleItemBindingBase.iconLayout;
        this.roundedContainer = iconTitleItemBindingBase.rootLayout;
    }
}
