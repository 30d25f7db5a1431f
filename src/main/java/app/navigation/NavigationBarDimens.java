/*
 * Chooses the navigation bar's item height and horizontal inner padding from the navigation mode
 * once, at construction, and returns them through the NavSpacing getters. Mode 1 takes the
 * text-mode values from DimenIds, and every other mode takes the icon-only values.
 */
package app.navigation;

import app.res.DimenIds;

/**
 * NavigationBar dimension class
 */
public class NavigationBarDimens extends NavSpacing {
    public final int mode;
    public final int height;
    public final int horizontalPadding;

    public NavigationBarDimens(int navMode) {
        this.mode = navMode;
        if (navMode == 1) {
            this.height = DimenIds.sesl_bottom_navigation_text_mode_height;
            this.horizontalPadding = DimenIds.sesl_navigation_bar_text_mode_padding_horizontal;
        } else {
            this.height = DimenIds.sesl_bottom_navigation_icon_only_mode_height;
            this.horizontalPadding = DimenIds.sesl_navigation_bar_floating_icon_only_mode_inner_padding_horizontal;
        }
    }

    @Override // app.navigation.NavSpacing
    public int getItemHeight() {
        // Both branches return the stored height, so the result depends only on the mode given to
        // the constructor.
        switch (this.mode) {
            case 0:
                return this.height;
            default:
                return this.height;
        }
    }

    @Override // app.navigation.NavSpacing
    public int getInnerPadding() {
        switch (this.mode) {
            case 0:
                return this.horizontalPadding;
            default:
                return this.horizontalPadding;
        }
    }
}
