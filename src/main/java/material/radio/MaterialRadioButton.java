/*
 * A radio button that can tint its button drawable with colors built from the current theme.
 * setUseMaterialThemeColors installs or clears that tint. onAttachedToWindow re-applies it when
 * the flag is set but no tint is present. The tint list is built from three theme colors on first
 * use and then cached.
 */
package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import themecolor.ThemeColors;
import app.res.ThemeAttrs;
import themeres.ThemeStyles;

public final class MaterialRadioButton extends AppCompatRadioButton {
    public static final int defStyleRes = ThemeStyles.Widget_MaterialComponents_CompoundButton_RadioButton;

    /**
     * Each row pairs with the color at the same index in getMaterialThemeColorsTintList.
     * ColorStateList uses the first row that matches the view's state, so enabled and checked is
     * tried first.
     */
    public static final int[][] enabledCheckedStates = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    /**
     * Built on first need; every later call returns this same list.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applies only when no button tint is set, so a tint set another way is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        useMaterialThemeColors = enabled;
        if (enabled) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            // One color per entry of enabledCheckedStates, blended over the surface color
            int[] colors = new int[4];
            int activatedColor = ThemeColors.resolveViewColor(R.attr.colorControlActivated, this);
            int onSurfaceColor = ThemeColors.resolveViewColor(ThemeAttrs.colorOnSurface, this);
            int surfaceColor = ThemeColors.resolveViewColor(ThemeAttrs.colorSurface, this);
            // Enabled and checked gets the activated color at factor 1.0, and enabled but
            // unchecked gets on-surface at 0.54. Both disabled rows get on-surface at 0.38, so a
            // disabled button looks the same whether or not it is checked.
            colors[0] = ThemeColors.blendAlpha(1.0F, surfaceColor, activatedColor);
            colors[1] = ThemeColors.blendAlpha(0.54F, surfaceColor, onSurfaceColor);
            colors[2] = ThemeColors.blendAlpha(0.38F, surfaceColor, onSurfaceColor);
            colors[3] = ThemeColors.blendAlpha(0.38F, surfaceColor, onSurfaceColor);
            materialThemeTintList = new ColorStateList(enabledCheckedStates, colors);
        }
        return materialThemeTintList;
    }
}
