/*
 * An immutable value object holding four visibility flags for the widget settings screen, plus a
 * customOptions map. equals, hashCode and toString all use the same five fields.
 */
package app.widget5;

import java.util.Map;

import app.battery.usage.HashUtils;

import ll.g0_2;

public final class WidgetSettingsUiOptions {
    public final boolean showPreview;
    public final boolean showSpinner;
    public final boolean showShapeOptions;
    public final boolean showBgColorOptions;
    public final Map customOptions;

    public WidgetSettingsUiOptions(boolean z, boolean z2, boolean z3, boolean z4) {
        this.showPreview = z;
        this.showSpinner = z2;
        this.showShapeOptions = z3;
        this.showBgColorOptions = z4;
        // customOptions is not a constructor parameter and is always set to g0_2.a.
        this.customOptions = g0_2.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetSettingsUiOptions)) {
            return false;
        }
        WidgetSettingsUiOptions widgetSettingsUiOptions = (WidgetSettingsUiOptions) obj;
        // Two instances are equal only when all four flags match and their customOptions maps are
        // equal.
        return this.showPreview == widgetSettingsUiOptions.showPreview && this.showSpinner == widgetSettingsUiOptions.showSpinner && this.showShapeOptions == widgetSettingsUiOptions.showShapeOptions && this.showBgColorOptions == widgetSettingsUiOptions.showBgColorOptions && this.customOptions.equals(widgetSettingsUiOptions.customOptions);
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same five fields that equals compares, with the flags folded
        // in order using the multiplier 31 and customOptions' hash added at the end.
        return this.customOptions.hashCode() + HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(Boolean.hashCode(this.showPreview) * 31, 31, this.showSpinner), 31, this.showShapeOptions), 31, this.showBgColorOptions);
    }

    @Override
    public final String toString() {
        return "WidgetSettingsUiOptions(showPreview=" + this.showPreview + ", showSpinner=" + this.showSpinner + ", showShapeOptions=" + this.showShapeOptions + ", showBgColorOptions=" + this.showBgColorOptions + ", customOptions=" + this.customOptions + ")";
    }
}
