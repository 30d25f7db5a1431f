/*
 * Keeps the auto-reset screen's switch in step with the stored silent-auto-reset flag when that
 * setting changes, and clears the day toggles when the switch was off.
 */
package autoreset;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.analytics.util.RebootUtils;
import com.samsung.android.util.SemLog;

public final class AutoResetSettingObserver extends ContentObserver {
    public final AutoResetFragment fragment;

    public AutoResetSettingObserver(AutoResetFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        AutoResetFragment fragment = this.fragment;
        final boolean isAutoRestartEnabled = RebootUtils.isSilentAutoResetEnabled(fragment.schedule.context);
        // The switch state is captured before it is corrected, so the check below uses the state
        // from before this change.
        final boolean isChecked = fragment.switchBar.isChecked();
        SemLog.i("AutoResetFragment", "onChanged::isAutoResetEnabled? " + isAutoRestartEnabled
                + ", isSwitchChecked : " + isChecked);
        if (isAutoRestartEnabled != isChecked) {
            fragment.switchBar.setChecked(isAutoRestartEnabled);
        }
        // For example, with the stored flag on and the switch off, the switch is checked above and
        // every day toggle is still cleared here.
        if (!isChecked) {
            fragment.updateRepeatCheckDay(0);
        }
    }

}
