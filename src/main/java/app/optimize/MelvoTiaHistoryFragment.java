/*
 * Shows the auto-care history summary screen. onAttach keeps the context and builds the
 * reboot-history prefs and the auto-restart helper that the later callbacks read. onCreateView
 * inflates the layout and sends taps on the history area to MelvoTiaClickHandler mode 0. On each
 * start the screen prunes old reboot entries, shows the remaining count, and sets texts and
 * visibilities from the last reset time and from whether auto care or silent auto reset is on.
 */
package app.optimize;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;

import java.util.concurrent.TimeUnit;

import app.caution.MelvoTiaHandler;
import app.compat.DcFeatureConfig;
import app.performance.PrefsHelper;
import app.ui.binding.MelvoTiaBaseBinding;
import app.ui.databinding.BindingMapperHolder;
import app.util.RebootUtils;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import reboot.history.RebootHistorySharedPref;
import reboot.history.WelvoLioDbHelper;

public class MelvoTiaHistoryFragment extends Fragment {
    public AutoRestartHelper autoRestartHelper;
    public MelvoTiaBaseBinding binding;
    public Context context;
    public RebootHistorySharedPref prefs;

    /**
     * Sets rebootTitle to the tablet or phone text depending on the screen.res.tablet property.
     * onStart calls it only on its two enabled branches.
     */
    public final void updateDescription() {
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            this.binding.rebootTitle.setText(this.context.getString(R.string.auto_care_detail_description_tablet));
        } else {
            this.binding.rebootTitle.setText(this.context.getString(R.string.auto_care_detail_description_phone));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // These are built from the attached context, so they exist before onStart reads them.
        this.prefs = new RebootHistorySharedPref(this.context);
        this.autoRestartHelper = new AutoRestartHelper(this.context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (viewGroup != null) {
            // Clears the container's existing children before this fragment's view is inflated
            // into it.
            viewGroup.removeAllViewsInLayout();
        }
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int version = MelvoTiaBaseBinding.VERSION;
        MelvoTiaBaseBinding melvoTiaBaseBinding = (MelvoTiaBaseBinding) BindingMapperHolder.inflate(inflater, R.layout.auto_care_history_fragment, viewGroup, false);
        this.binding = melvoTiaBaseBinding;
        melvoTiaBaseBinding.historyLayout.setOnClickListener(new MelvoTiaClickHandler(this, 0));
        return this.binding.root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        RebootHistorySharedPref rebootHistorySharedPref = this.prefs;
        // Deletes history entries older than THIRTY_DAYS_MILLIS before now, so the count below
        // covers only that window.
        WelvoLioDbHelper.deleteOldEntries(rebootHistorySharedPref.resolver, System.currentTimeMillis() - RebootHistorySharedPref.THIRTY_DAYS_MILLIS);
        int count = WelvoLioDbHelper.countEntries(rebootHistorySharedPref.resolver);
        TextView textView = this.binding.rebootTime;
        Resources resources = this.context.getResources();
        Object[] args = new Object[1];
        args[0] = Integer.valueOf(count);
        // The count chooses the plural form and also fills its placeholder.
        textView.setText(resources.getQuantityString(R.plurals.app_usage_detail_times, count, args));
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            this.binding.cleanTime.setText(this.context.getString(R.string.cleaning_memory_description_tablet));
        } else {
            this.binding.cleanTime.setText(this.context.getString(R.string.cleaning_memory_description_phone));
        }
        long melvoTiaResetLastTime = this.prefs.getMelvoTiaResetLastTime();
        // A positive last reset time means a reset has happened; a value of 0 or less falls
        // through to the switch checks.
        if (melvoTiaResetLastTime > 0) {
            TextView descriptionView = this.binding.melvoTiaDescription;
            long elapsed = System.currentTimeMillis() - melvoTiaResetLastTime;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long hours = timeUnit.toHours(elapsed);
            // More than 24 whole hours shows whole days, otherwise hours, and both values are
            // truncated. For example, 30 h and 47 h both show 1 day, and exactly 24 h stays at 24
            // hours.
            if (hours > TimeUnit.DAYS.toHours(1L)) {
                descriptionView.setText(this.context.getResources().getQuantityString(R.plurals.auto_care_elapsed_time_day, (int) timeUnit.toDays(elapsed), Integer.valueOf((int) timeUnit.toDays(elapsed))));
            } else {
                descriptionView.setText(this.context.getResources().getQuantityString(R.plurals.auto_care_elapsed_time_hour, (int) hours, Integer.valueOf((int) hours)));
            }
            updateDescription();
        } else if (MelvoTiaHandler.isMelvoTiaSwitchOn(this.context) || RebootUtils.isSilentAutoResetEnabled(this.autoRestartHelper.context)) {
            this.binding.melvoTiaDescription.setText(this.context.getString(R.string.reboot_history_auto_care_default));
            updateDescription();
        } else {
            this.binding.melvoTiaDescription.setText(this.context.getString(R.string.auto_care_off));
            if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                this.binding.historyTitle.setText(this.context.getString(R.string.auto_care_apply_description_tablet));
            } else {
                this.binding.historyTitle.setText(this.context.getString(R.string.auto_care_apply_description_phone));
            }
        }
        // 8 and 0 are View.GONE and View.VISIBLE, and the clean container is hidden in every case.
        this.binding.cleanContainer.setVisibility(8);
        // The reboot container shows only when the key_auto_reset_time_updated preference is true
        // and a reset time has been recorded.
        this.binding.rebootContainer.setVisibility((!PrefsHelper.getInstance(this.context).prefs.getBoolean("key_auto_reset_time_updated", false) || this.prefs.getMelvoTiaResetLastTime() <= 0) ? 8 : 0);
        // These are the same conditions as the description choice above. The turn-on prompt
        // therefore appears only on the all-off branch, and only there is its button wired to mode
        // 1.
        if (this.prefs.getMelvoTiaResetLastTime() > 0 || MelvoTiaHandler.isMelvoTiaSwitchOn(this.context) || RebootUtils.isSilentAutoResetEnabled(this.autoRestartHelper.context)) {
            this.binding.lastCleanContainer.setVisibility(8);
            this.binding.rebootTitle.setVisibility(0);
        } else {
            this.binding.lastCleanContainer.setVisibility(0);
            this.binding.turnOnButton.setOnClickListener(new MelvoTiaClickHandler(this, 1));
            this.binding.rebootTitle.setVisibility(8);
        }
    }
}
