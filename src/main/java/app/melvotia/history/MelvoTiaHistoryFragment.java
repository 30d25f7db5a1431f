/*
 * Shows the auto care history screen. onAttach keeps the context and builds the prefs and reboot
 * scheduler helpers, onCreateView inflates the layout, and onStart refreshes every text and
 * visibility each time the fragment starts. onStart first prunes stored history older than
 * HISTORY_PERIOD and shows the remaining count. It then shows elapsed time since the last care, or
 * a default or off message, and picks between the description and the enable panel. onAttach has
 * to run first, since the later methods read context, usageRepository and resetHelper.
 */
package app.melvotia.history;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.l0_2;

import com.samsung.android.lool.R;

import java.util.concurrent.TimeUnit;

import app.analytics.util.RebootUtils;
import app.ui.binding.MelvoTiaBaseBinding;
import app.melvotia.MelvoTiaPrefs;
import prefs.PreferenceWriter;
import autoreset.AutoRebootAlarmScheduler;
import app.compat.DcFeatureConfig;
import app.caution.MelvoTiaHandler;
import app.performance.PrefsHelper;

public class MelvoTiaHistoryFragment extends l0_2 {
    public AutoRebootAlarmScheduler resetHelper;
    public MelvoTiaPrefs usageRepository;
    public MelvoTiaBaseBinding binding;
    public Context context;

    /**
     * The text differs only by whether the "screen.res.tablet" property is enabled. onStart calls
     * this on the branches where care has run or is switched on.
     */
    public final void updateDescription() {
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            this.binding.descriptionText.setText(this.context.getString(R.string.auto_care_detail_description_tablet));
        } else {
            this.binding.descriptionText.setText(this.context.getString(R.string.auto_care_detail_description_phone));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.usageRepository = new MelvoTiaPrefs(this.context);
        this.resetHelper = new AutoRebootAlarmScheduler(this.context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            // Clears any views left in the container before the new layout is inflated for it.
            container.removeAllViewsInLayout();
        }
        this.binding = (MelvoTiaBaseBinding) k2.d_2.a(LayoutInflater.from(this.context), R.layout.auto_care_history_fragment, container, false);
        // Kind 0 makes a tap on the scroll container open the auto care activity.
        this.binding.scrollContainer.setOnClickListener(new FragmentClickListener(this, 0));
        return this.binding.c;
    }

    @Override
    public final void onStart() {
        String quantityString;
        super.onStart();
        String str;
        // Drop history older than the kept period before counting it
        long since = System.currentTimeMillis() - MelvoTiaPrefs.HISTORY_PERIOD;
        ContentResolver contentResolver = this.usageRepository.store;
        // Deletion runs before the count, so the count covers only the kept period.
        PreferenceWriter.deleteBefore(contentResolver, since);
        int c = PreferenceWriter.getCount(contentResolver);
        TextView textView = this.binding.rebootTimeText;
        Resources resources = this.context.getResources();
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(c);
        // The count c picks the plural form and is also the format argument.
        textView.setText(resources.getQuantityString(R.plurals.app_usage_detail_times, c, objArr));
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            this.binding.cleanTimeText.setText(this.context.getString(R.string.cleaning_memory_description_tablet));
        } else {
            this.binding.cleanTimeText.setText(this.context.getString(R.string.cleaning_memory_description_phone));
        }
        long lastCareTime = this.usageRepository.getLastCareTime();
        // A value of 0 or less means no care time has been recorded, which leads to the fallback
        // branches.
        if (lastCareTime > 0) {
            TextView textView2 = this.binding.infoText;
            // Hours are truncated. Above 24 the text switches to whole days, so 50 hours shows 2
            // days and exactly 24 still shows 24 hours.
            long hours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastCareTime);
            if (hours > 24) {
                Resources resources2 = this.context.getResources();
                Object[] objArr2 = new Object[1];
                objArr2[0] = Integer.valueOf((int) (hours / 24));
                quantityString = resources2.getQuantityString(R.plurals.auto_care_elapsed_time_day, (int) (hours / 24), objArr2);
            } else {
                Resources resources3 = this.context.getResources();
                Object[] objArr3 = new Object[1];
                objArr3[0] = Integer.valueOf((int) hours);
                quantityString = resources3.getQuantityString(R.plurals.auto_care_elapsed_time_hour, (int) hours, objArr3);
            }
            textView2.setText(quantityString);
            updateDescription();
        } else if (MelvoTiaHandler.isMelvoTiaSwitchOn(this.context) || RebootUtils.isSilentAutoResetEnabled(this.resetHelper.context)) {
            this.binding.infoText.setText(this.context.getString(R.string.reboot_history_auto_care_default));
            updateDescription();
        } else {
            // Off state: the title is replaced with the text asking the user to apply auto care.
            this.binding.infoText.setText(this.context.getString(R.string.auto_care_off));
            MelvoTiaBaseBinding melvoTiaBaseBinding = this.binding;
            TextView textView3 = melvoTiaBaseBinding.titleText;
            if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                str = this.context.getString(R.string.auto_care_apply_description_tablet);
            } else {
                str = this.context.getString(R.string.auto_care_apply_description_phone);
            }
            textView3.setText(str);
        }
        // onStart hides cleanLayout on every start.
        this.binding.cleanLayout.setVisibility(View.GONE);
        // The reboot row shows only when the key_auto_reset_time_updated preference is true and a
        // last care time is recorded.
        this.binding.rebootLayout.setVisibility((!PrefsHelper.getInstance(this.context).prefs.getBoolean("key_auto_reset_time_updated", false) || this.usageRepository.getLastCareTime() <= 0) ? View.GONE : View.VISIBLE);
        // This repeats the off-state test from above. Only then is the panel with the clean button
        // shown, wired to kind 1 for the auto reset settings, and the description hidden.
        if (this.usageRepository.getLastCareTime() <= 0 && !MelvoTiaHandler.isMelvoTiaSwitchOn(this.context) && !RebootUtils.isSilentAutoResetEnabled(this.resetHelper.context)) {
            this.binding.mainLayout.setVisibility(View.VISIBLE);
            this.binding.cleanButton.setOnClickListener(new FragmentClickListener(this, 1));
            this.binding.descriptionText.setVisibility(View.GONE);
            return;
        }
        // In every other case the enable panel is hidden and the description shown, matching the
        // text set by updateDescription.
        this.binding.mainLayout.setVisibility(View.GONE);
        this.binding.descriptionText.setVisibility(View.VISIBLE);
    }
}
