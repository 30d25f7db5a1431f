package com.samsung.android.sm.widgetapp.data;

import android.appwidget.AppWidgetManager;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.widget2.WidgetConstants;

import widget.progress.WidgetParcelCreator;

/**
 * Settings for one widget instance. It travels as a Parcelable, and every field is a primitive, so
 * a shallow clone is already a full copy.
 */
public class WidgetConfig implements Parcelable, Cloneable {

    public static final Creator<WidgetConfig> CREATOR = new WidgetParcelCreator(0);

    public int widgetId;
    public int bgColor;
    public int textColor;
    public int bgOpacity;
    public int bgOpacityIndex;
    public boolean matchDark;
    public int usageOption;
    public int bgShape;
    /** The title follows the widget's size instead of mode. */
    public boolean autoMode;
    /** Title mode; 1 shows the title while autoMode is off. */
    public int mode;
    /** The glance widget's layout type, its style and whether it is enabled, as the preview sets them. */
    public int widgetType;
    public int styleType;
    public boolean enabled;

    /**
     * Defaults: no widget id is assigned yet, bgOpacity is 65, bgOpacityIndex is -1 and matchDark
     * is on.
     */
    public WidgetConfig() {
        widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        bgColor = 0;
        textColor = 1;
        // Read only; the value is not used here.
        int offset = WidgetConstants.OFFSET;
        bgOpacity = 65;
        bgOpacityIndex = -1;
        matchDark = true;
        usageOption = 0;
        bgShape = 0;
    }

    /**
     * Builds a new instance through the private constructor with every field carried over.
     */
    public final WidgetConfig copy() {
        WidgetConfig config = new WidgetConfig(widgetId, bgColor, textColor, bgOpacity, bgOpacityIndex, matchDark, usageOption, bgShape);
        config.autoMode = autoMode;
        config.mode = mode;
        config.widgetType = widgetType;
        config.styleType = styleType;
        config.enabled = enabled;
        return config;
    }

    /**
     * Object.clone() does not throw here because the class implements Cloneable. If it ever did,
     * the checked exception is rethrown unchecked instead of wrapped.
     */
    public final WidgetConfig cloneConfig() {
        WidgetConfig widgetConfig = null;
        try {
             widgetConfig = (WidgetConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw sneakyThrow(e);
        }
        return widgetConfig;
    }
    /**
     * this() applies the defaults first, and then every field is overwritten.
     */
    private WidgetConfig(int widgetId, int bgColor, int textColor, int bgOpacity, int bgOpacityIndex, boolean matchDark, int usageOption, int shape) {
        this();
        this.widgetId = widgetId;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.bgOpacity = bgOpacity;
        this.bgOpacityIndex = bgOpacityIndex;
        this.matchDark = matchDark;
        this.usageOption = usageOption;
        this.bgShape = shape;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (WidgetConfig) super.clone();
    }

    @Override
    public final boolean equals(Object objectCompared) {
        if (this == objectCompared) {
            return true;
        }
        if (!(objectCompared instanceof WidgetConfig)) {
            return false;
        }
        WidgetConfig c = (WidgetConfig) objectCompared;
        // Compare the data members and return accordingly
        return this.widgetId == c.widgetId &&
                this.bgColor == c.bgColor &&
                this.textColor == c.textColor &&
                this.bgOpacity == c.bgOpacity &&
                this.bgOpacityIndex == c.bgOpacityIndex &&
                this.bgShape == c.bgShape &&
                this.matchDark == c.matchDark &&
                this.usageOption == c.usageOption;

    }

    @NonNull
    @Override
    public final String toString() {
        return "widgetId: " + widgetId + ", BgColor: " + bgColor  + ", BgOpacity: " + bgOpacity + ", BgOpacityIndex: " + bgOpacityIndex + ", mBgShape: " + bgShape  + ", TextColor: " + textColor + ", matchDark: " + matchDark + ", usageOption: " + usageOption;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order (bgShape before matchDark) differs from the declaration order. Any reader
     * must consume the ints in exactly this order. matchDark goes out as 1 or 0.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.widgetId);
        dest.writeInt(this.bgColor);
        dest.writeInt(this.textColor);
        dest.writeInt(this.bgOpacity);
        dest.writeInt(this.bgOpacityIndex);
        dest.writeInt(this.bgShape);
        dest.writeInt(this.matchDark ? 1 : 0);
        dest.writeInt(this.usageOption);
    }

    // Leaves every field at its zero value.
    public WidgetConfig(int marker) {
    }

    /**
     * The cast to E is erased, so the original exception is thrown unchanged. The return type only
     * lets callers write "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }


    // The same fields under the names the settings screens and widget content use.

    public int getAppWidgetId() {
        return widgetId;
    }

    public void setAppWidgetId(int id) {
        widgetId = id;
    }

    /** The background color choice (bgColor). */
    public int getColor() {
        return bgColor;
    }

    public void setColor(int color) {
        bgColor = color;
    }

    public int getColorIndex() {
        return bgColor;
    }

    public void setColorIndex(int index) {
        bgColor = index;
    }

    /** Whether the widget follows the system's dark theme (matchDark). */
    public boolean getColorMatchesDarkSystemTheme() {
        return matchDark;
    }

    public void setColorMatchesDarkSystemTheme(boolean match) {
        matchDark = match;
    }

    public boolean getNoColor() {
        return matchDark;
    }

    public void setNoColor(boolean match) {
        matchDark = match;
    }

    /** The background opacity in percent (bgOpacity). */
    public int getOpacity() {
        return bgOpacity;
    }

    public void setOpacity(int opacity) {
        bgOpacity = opacity;
    }

    /** The background shape (bgShape). */
    public int getShape() {
        return bgShape;
    }

    public void setShape(int shape) {
        bgShape = shape;
    }

    /** The theme of a glance widget (its color choice, bgColor): 0 is the default theme. */
    public int getThemeIndex() {
        return bgColor;
    }

    public void setThemeIndex(int index) {
        bgColor = index;
    }

    public int getThemeType() {
        return bgColor;
    }

    public void setThemeType(int type) {
        bgColor = type;
    }

    /** The background opacity in percent under the name the glance preview sets it by (bgOpacity). */
    public int getTransparency() {
        return bgOpacity;
    }

    public void setTransparency(int transparency) {
        bgOpacity = transparency;
    }

    /** The usage shown for memory (usageOption): 0 used, 1 available. */
    public int getRamUsageOption() {
        return usageOption;
    }

    /** A copy of this config for the settings screen's live data. */
    public WidgetConfig toSettings() {
        return copy();
    }
}
