package com.samsung.android.sdk.routines.v3.template;

import android.os.Bundle;

/**
 * Describes an on/off toggle as a Bundle of title, description, default selection, two labels and
 * an order flag. When is_order_reversed is true, the getters swap which stored label they return
 * and flip both values. Example with reversed true, setOnLabel("A") and setOffLabel("B"):
 * getOnLabel returns "B", getOffLabel returns "A", getOnValue is false and getOffValue is true.
 */
public class ToggleTemplate extends UiTemplate {
    public static final String KEY_IS_ORDER_REVERSED = "is_order_reversed";
    public static final String KEY_TOGGLE_VALUE = "toggle_value";

    /**
     * As with the radio builder, build passes this Bundle itself, so later setter calls still
     * reach the built template.
     */
    public static class Builder {
        public final Bundle bundle = new Bundle();

        public ToggleTemplate build() {
            return new ToggleTemplate(this.bundle);
        }

        public Builder setDefaultSelection(boolean selected) {
            this.bundle.putBoolean(UiTemplate.KEY_DEFAULT_SELECTION, selected);
            return this;
        }

        public Builder setDescription(String str) {
            this.bundle.putString(UiTemplate.KEY_DESCRIPTION, str);
            return this;
        }

        public Builder setIsOrderReversed(boolean reversed) {
            this.bundle.putBoolean(ToggleTemplate.KEY_IS_ORDER_REVERSED, reversed);
            return this;
        }

        public Builder setOffLabel(String str) {
            this.bundle.putString("label_off", str);
            return this;
        }

        public Builder setOnLabel(String str) {
            this.bundle.putString("label_on", str);
            return this;
        }

        public Builder setTitle(String str) {
            this.bundle.putString(UiTemplate.KEY_TITLE, str);
            return this;
        }
    }

    public ToggleTemplate(Bundle bundle) {
        super(bundle);
    }

    public boolean getDefaultSelection() {
        // Absent means false, so a toggle built without setDefaultSelection starts unselected.
        return toBundle().getBoolean(UiTemplate.KEY_DEFAULT_SELECTION, false);
    }

    public String getDescription() {
        return toBundle().getString(UiTemplate.KEY_DESCRIPTION, "");
    }

    public String getOffLabel() {
        // Reads "label_on" instead when reversed, mirroring getOnLabel. The two getters always
        // return the two stored labels between them, never the same one twice.
        return toBundle().getString(isOrderReversed() ? "label_on" : "label_off", "");
    }

    public boolean getOffValue() {
        // Off maps to true only when the order is reversed, so getOffValue and getOnValue always
        // differ.
        return isOrderReversed();
    }

    public String getOnLabel() {
        return toBundle().getString(isOrderReversed() ? "label_off" : "label_on", "");
    }

    public boolean getOnValue() {
        return !isOrderReversed();
    }

    public String getTitle() {
        return toBundle().getString(UiTemplate.KEY_TITLE, "");
    }

    public boolean isOrderReversed() {
        // Defaults to false, which keeps the plain mapping of on to true.
        return toBundle().getBoolean(KEY_IS_ORDER_REVERSED, false);
    }

    public static ToggleTemplate fromBundle(Bundle bundle) {
        return new ToggleTemplate(bundle);
    }
}
