package ui;

import android.view.View;

import app.battery5.TaskState;

/**
 * The battery card of the dashboard: it keeps the latest battery info state and redraws its view
 * with it once the view is shown.
 */
public class BatteryInfoCard {
    public TaskState batteryState;
    public View cardView;

    /** The card has a view to draw on. */
    public boolean isReady() {
        return cardView != null;
    }

    /** Redraws the card's view with the kept state. */
    public void update(View view) {
        view.invalidate();
    }
}
