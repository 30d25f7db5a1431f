/*
 * Shows a list of power-mode rows, each with a radio button, title, optional battery-time and
 * description lines, a settings button and a divider. The constructor takes the first item flagged
 * selected as the checked row. l() binds each row from the items and the adapter's enabled flag
 * and attaches its click listeners. onItemSelected moves the check and tells onSelectionListener,
 * while onSettingsClicked reports to onSettingsClickListener. setEnabledState and setBatteryTime
 * change the enabled flag and item texts that l() reads when binding.
 */
package app.powermode5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.s0_2;
import androidx.recyclerview.widget.u1_2;

import app.common.ui.CallbackDispatcher;
import app.compat.DcFeatureConfig;
import app.suspicious.ItemClickListener;
import app.text.StringUtils;
import app.ui.ClickActionListener;
import app.powermode2.PowerModeInitializer;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public final class PowerModeAdapter extends s0_2 {
    public final ArrayList<PowerModeItem> items;
    public androidx.picker.features.composable.widget.d_2 settingsListener;
    public boolean enabled = true;
    public CallbackDispatcher selectionListener;
    /**
     * -1 means no row is checked; it stays -1 when no item has selected set, so l() then leaves
     * every radio unchecked.
     */
    public int selectedPosition = -1;
    /** Told the row position when a mode is picked, and when a row's settings button is pressed. */
    public kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onSelectionListener;
    /**
     * Invoked by onSettingsClicked with the row position; when it is null, a settings press does
     * nothing.
     */
    public kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onSettingsClickListener;

    public PowerModeAdapter(ArrayList<PowerModeItem> items) {
        this.items = items;
        // Only the first flagged item counts: with flags [false, true, true], selectedPosition
        // becomes 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                this.selectedPosition = i;
                break;
            }
        }
        SemLog.d("PowerMode.Selection.Adapter", "PowerModeSelectionAdapter created with " + items.size() + " items");
    }

    @Override
    public final int c() {
        // The row count is read live from the shared list, so items changed in place show up after
        // the next bind.
        return this.items.size();
    }

    @Override
    public final void l(u1_2 holder, int position) {
        ModeViewHolder vh = (ModeViewHolder) holder;
        boolean itemEnabled = enabled;
        // Row index 1 alone is switched off when the dc.secure.phone property is on. A disabled
        // adapter keeps every row off regardless, since this check runs only when enabled is true.
        if (itemEnabled && position == 1 && DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
            itemEnabled = false;
        }
        PowerModeItem item = this.items.get(position);
        View itemView = vh.a_3;
        View divider = vh.divider;
        RadioButton radioButton = vh.radioButton;
        TextView titleView = vh.titleView;
        ImageButton settingsButton = vh.settingsButton;
        TextView descriptionView = vh.descriptionView;
        TextView batteryTimeView = vh.batteryTimeView;
        Context context = itemView.getContext();

        titleView.setText(item.title);
        String bt = item.batteryTime;
        String btv = item.batteryTimeValue;
        // The battery line shows only for a non-empty batteryTime; highlightText gets the link
        // colour, the full sentence and the bare value, both of which setBatteryTime sets
        // together.
        if (bt != null && !bt.isEmpty()) {
            batteryTimeView.setText(PowerModeInitializer.highlightText(context.getColor(R.color.winset_description_web_link_textview_text_color_on_content_bg_theme), bt, btv));
            batteryTimeView.setVisibility(View.VISIBLE);
        } else {
            batteryTimeView.setVisibility(View.GONE);
        }
        // item.selected is read once in the constructor; from then on selectedPosition alone
        // decides which radio is checked.
        radioButton.setChecked(this.selectedPosition == position);
        String d = item.description;
        if (d != null && !d.isEmpty()) {
            descriptionView.setText(d);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so a recycled view never keeps the previous row's
        // item; the settings listener captures the position at bind time.
        itemView.setOnClickListener(new ClickActionListener(this, vh, item, 9));
        settingsButton.setOnClickListener(new ItemClickListener(this, position, item));
        String name = context.getString(R.string.settings);
        // The spoken description joins the row title and the settings string with a space.
        settingsButton.setContentDescription(item.title + " " + name);
        // Only the last row hides its divider: with three items, just position 2 does.
        if (position == this.items.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // alpha
        float a = 1.0f;
        // Only the settings button gets the 0.4 alpha; the other views are just disabled below.
        if (!itemEnabled)
            a = 0.4f;
        settingsButton.setAlpha(a);

        // enable
        itemView.setEnabled(itemEnabled);
        radioButton.setEnabled(itemEnabled);
        titleView.setEnabled(itemEnabled);
        batteryTimeView.setEnabled(itemEnabled);
        descriptionView.setEnabled(itemEnabled);
        settingsButton.setEnabled(itemEnabled);

        SemLog.d("PowerMode.Selection.Adapter", "mEnabled: " + enabled + ", isItemEnabled: " + itemEnabled);
    }

    @Override
    public final u1_2 n(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.power_saving_mode_selection_list_item, parent, false);
        ModeViewHolder viewHolder = new ModeViewHolder(view);
        viewHolder.radioButton = (RadioButton) view.findViewById(R.id.power_saving_mode_radio_button);
        viewHolder.titleView = (TextView) view.findViewById(R.id.power_saving_mode_item_title);
        viewHolder.batteryTimeView = (TextView) view.findViewById(R.id.power_saving_mode_item_battery_time);
        viewHolder.descriptionView = (TextView) view.findViewById(R.id.power_saving_mode_item_description);
        viewHolder.settingsButton = (ImageButton) view.findViewById(R.id.power_saving_mode_settings_button);
        viewHolder.divider = view.findViewById(R.id.divider_line);
        return viewHolder;
    }

    /**
     * Does nothing, not even logging, when no settings listener is set; otherwise it logs and
     * passes the position captured at bind time.
     */
    public static void onSettingsClicked(PowerModeAdapter adapter, int position, PowerModeItem item) {
        if (adapter.onSettingsClickListener != null) {
            SemLog.d("PowerMode.Selection.Adapter", StringUtils.builderOf(position, "Settings icon button clicked: position=", ", mode=").append(item.title).toString());
            adapter.onSettingsClickListener.invoke(position);
        }
    }

    public static void onItemSelected(PowerModeAdapter adapter, ModeViewHolder holder, PowerModeItem item) {
        int prevPos = adapter.selectedPosition;
        // The new position is read from the holder through b() at tap time; prevPos keeps the old
        // one, which is -1 if no row was checked.
        adapter.selectedPosition = holder.b();
        SemLog.d("PowerMode.Selection.Adapter", "Power mode selected: position=" + adapter.selectedPosition + ", mode=" + item.title);
        // g is called with the old position and then the new one, both before the listener runs;
        // on the first pick the old position is -1.
        adapter.g(prevPos);
        adapter.g(adapter.selectedPosition);
        // The listener is told the position even when the already checked row is tapped again.
        if (adapter.onSelectionListener != null) {
            adapter.onSelectionListener.invoke(adapter.selectedPosition);
        }
    }

    /**
     * Only stores the flag that l() reads for every row and then calls f(); no view is touched
     * directly here.
     */
    public final void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        SemLog.d("PowerMode.Selection.Adapter", "Adapter enabled state changed: " + enabled);
        f();
    }

    public final void setBatteryTime(Context context, String batteryTime, int position) {
        // Out-of-range positions are ignored silently. A null or empty batteryTime clears both
        // fields, which hides the row's battery line in l(); otherwise batteryTime gets the
        // power_saving_mode_battery_time string formatted with the value, and batteryTimeValue
        // keeps the value alone.
        if (position >= 0 && position < this.items.size()) {
            PowerModeItem item = this.items.get(position);
            if (batteryTime != null && !batteryTime.isEmpty()) {
                item.batteryTime = context.getString(R.string.power_saving_mode_battery_time, batteryTime);
                item.batteryTimeValue = batteryTime;
            } else {
                item.batteryTime = null;
                item.batteryTimeValue = null;
            }
            // g is called only for the changed position.
            g(position);
        }
    }
}
