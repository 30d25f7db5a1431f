package app.battery.issue;

import com.samsung.android.sm.common.dialog.DeepSleepCallback;

import java.util.ArrayList;

/**
 * Continues the deep sleep button of the issue pager once the deep sleep info dialog is past: the
 * selected apps are put to sleep.
 */
public final class EbsSettings implements DeepSleepCallback {
    public final BatteryIssueFragment fragment;
    public final ArrayList items;

    public EbsSettings(BatteryIssueFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onProceed() {
        this.fragment.putAppsToSleep(this.items);
    }
}
