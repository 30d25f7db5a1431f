/*
 * Keeps the auto reset fragment's switch bar in line with the silent auto reset setting whenever
 * the watched content changes, and clears the repeat days when the switch had been off.
 */
package autoreset;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.util.RebootUtils;

import com.samsung.android.util.SemLog;

public final class AutoResetObserver extends ContentObserver {
    public final AutoResetFragment fragment;

    public AutoResetObserver(final AutoResetFragment autoResetFragment, final Handler handler) {
        super(handler);
        this.fragment = autoResetFragment;
    }

    @Override
    public void onChange(final boolean selfChange, final Uri uri) {
        final AutoResetFragment fragment = this.fragment;
        final boolean silentAutoResetEnabled = RebootUtils.isSilentAutoResetEnabled(fragment.schedule.context);
        final boolean checked = fragment.switchBar.isChecked();
        SemLog.i("AutoResetFragment", "onChanged::isAutoResetEnabled? " + silentAutoResetEnabled + ", isSwitchChecked : " + checked);
        if (silentAutoResetEnabled != checked) {
            fragment.switchBar.setChecked(silentAutoResetEnabled);
        }
        // checked holds the switch state from before setChecked, so a setting that turns on while
        // the switch was off still passes 0 to updateRepeatDays.
        if (!checked) {
            AutoResetFragment.updateRepeatDays(fragment, 0);
        }
    }
}
