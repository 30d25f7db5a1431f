/*
 * Base for the per-status panel updaters. Each subclass's updateViewByBatteryStatus sets texts and
 * visibilities, and updateBatteryStatus runs it before coloring the progress bar from the
 * TaskState mode. updateTitleView, which most subclasses call, fills the percent text and picks
 * the title icon and text color from the cancelled, paused and finished flags. mContext is set by
 * subclass constructors and replaced by updateGUI; subclasses pass it to updateTitleView, while
 * the other methods take a context parameter.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.lool.R;

import layout.EbsConfig;

import app.battery5.TaskState;

public abstract class BatteryStatusUpdater {

    private static final int STATE_GOOD = 1;
    private static final int STATE_BAD = 2;

    Context mContext;

    /**
     * Sets the panel's texts and visibilities for one status. updateBatteryStatus calls it before
     * the bar color is applied.
     */
    public abstract void updateViewByBatteryStatus(final BatteryInfoProgressViewContainer container);

    /** The info-view layout for this status; the base shows nothing different. */
    protected void updateGUIByBatteryStatus(BatteryInfoViewContainer container) {
    }

    /** Redraws the info view for this status with the given context. */
    public void updateGUI(Context context, BatteryInfoViewContainer container, boolean isAnomalyState) {
        // Replaces the constructor's context, so later updateTitleView calls from subclasses use
        // this one. isAnomalyState is not read.
        mContext = context;
        updateGUIByBatteryStatus(container);
    }

    /**
     * Returns the two ends of the bar gradient. STATE_BAD uses the low color for both ends, giving
     * a flat bar; STATE_GOOD and any other value give start and end colors.
     */
    private int[] getProgressColor(Context context, int batteryState) {
        switch (batteryState) {
            case STATE_BAD:
                return new int[]{context.getColor(R.color.bar_graph_battery_low_color_theme), context.getColor(R.color.bar_graph_battery_low_color_theme)};

            case STATE_GOOD:
            default:
                return new int[]{context.getColor(R.color.bar_graph_battery_start_color_theme), context.getColor(R.color.bar_graph_battery_end_color_theme)};
        }
    }

    private void setMarginEnd(View view, int endMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // The margin is set only when the params are EbsConfig; other params are left as they are.
        // Passing them back through setLayoutParams makes the view apply the new margin.
        if (layoutParams instanceof EbsConfig) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (EbsConfig) layoutParams;
            marginLayoutParams.setMarginEnd(endMargin);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    private void updateProgressBarColorCode(Context context, BatteryInfoProgressViewContainer container) {
        TaskState batteryInfo = container.getBatteryInfo();

        if (container.getProgressBar() != null) {
            // Mode 100 and any mode above 15 get the good gradient. Mode 15 or below gets the bad
            // one unless cancelled is set: mode 10 gives the bad gradient, but mode 10 with
            // cancelled true stays good.
            if (batteryInfo.mode == 100) {
                container.getProgressBar().setGradientProgressColor(getProgressColor(context, STATE_GOOD));
            } else if (batteryInfo.mode <= 15) {
                if (batteryInfo.cancelled) {
                    container.getProgressBar().setGradientProgressColor(getProgressColor(context, STATE_GOOD));
                } else {
                    container.getProgressBar().setGradientProgressColor(getProgressColor(context, STATE_BAD));
                }
            } else {
                container.getProgressBar().setGradientProgressColor(getProgressColor(context, STATE_GOOD));
            }
        }
    }

    /**
     * The subclass layout runs first and the color is applied last, so the subclass can't leave
     * the bar in a color that doesn't match the mode.
     */
    public void updateBatteryStatus(Context context, BatteryInfoProgressViewContainer container) {
        updateViewByBatteryStatus(container);
        updateProgressBarColorCode(context, container);
    }

    public void updateTitleView(Context context, BatteryInfoProgressViewContainer container) {
        TaskState batteryInfo = container.getBatteryInfo();
        // mode is the argument of the percent format string, so the percent text shows the mode
        // value.
        container.getPercentTv().setText(context.getString(R.string.battery_protection_maximum_threshold_percent, batteryInfo.mode));

        // The flags are checked in order of priority: cancelled before paused, and paused before
        // finished. For example, cancelled and paused both true gives the charging icon and the
        // charging text color.
        if (batteryInfo.cancelled) {
            container.getTitleIcon().setImageDrawable(context.getDrawable(R.drawable.charging_ic));
            setMarginEnd(container.getTitleIcon(), context.getResources().getDimensionPixelSize(R.dimen.progress_charging_icon_margin_end));
            container.getTitleIcon().setVisibility(View.VISIBLE);
            container.getPercentTv().setTextColor(context.getColor(R.color.bar_graph_battery_charging_color_theme));
        } else {
            if (batteryInfo.paused) {
                container.getTitleIcon().setImageDrawable(context.getDrawable(R.drawable.battery_protection_shield_ic));
                setMarginEnd(container.getTitleIcon(), context.getResources().getDimensionPixelSize(R.dimen.progress_protection_icon_margin_end));
                container.getTitleIcon().setVisibility(View.VISIBLE);
                container.getPercentTv().setTextColor(context.getColor(R.color.bar_graph_title_text_color_theme));
            } else {
                // Neither icon flag is set, so the icon is hidden; finished only decides whether
                // the percent text takes the low color or the normal title color.
                if (batteryInfo.finished) {
                    container.getPercentTv().setTextColor(context.getColor(R.color.bar_graph_battery_low_color_theme));
                    container.getTitleIcon().setVisibility(View.GONE);
                } else {
                    container.getPercentTv().setTextColor(context.getColor(R.color.bar_graph_title_text_color_theme));
                    container.getTitleIcon().setVisibility(View.GONE);
                }

            }
        }
    }
}
