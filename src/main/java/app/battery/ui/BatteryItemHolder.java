/*
 * Maps the icon-and-title binding's views onto the shared holder fields; this holder never assigns
 * a checkbox.
 */
package app.battery.ui;

import app.ui.binding.IconTitleBaseBinding;

public final class BatteryItemHolder extends BaseItemHolder {
    public BatteryItemHolder(IconTitleBaseBinding binding) {
        super(binding.c);
        iconView = binding.iconImage;
        titleView = binding.titleText;
        container = binding.rootLayout;
        cornerLayout = binding.itemLayout;
    }
}
