/*
 * Lets the user pick a battery protection mode in a dialog: basic, basic with adaptive, or maximum
 * with a threshold seek bar. The pending choice is held in protectionMode, maximumThreshold and
 * adaptiveEnabled. The item, switch and seek-bar listeners change these fields, and they survive
 * recreation through the saved-state bundle. Nothing is stored until Done, when onTurnOn applies
 * the choice through JalviBexHelper. onCreateDialog inflates the views and leaves restoring the
 * checked state to a one-shot GlobalLayoutListener. Cancelling, directly or after Done, finishes
 * the host activity.
 */
package app.battery.protection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SeslLinearLayoutCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.protection.JalviBexTileDialogActivity;
import com.samsung.android.sm.common.dialog.AnchoredDialogFragment;
import com.samsung.android.sm.common.ui.MaximumThresholdSeekbar;
import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.DcSwitchView;
import com.samsung.android.util.SemLog;

import app.battery.JalviBexHelper;
import app.ui.LayoutChangeListener;
import protection.pattern.BatteryFeatureUtil;
import app.feature.StatusSource;
import app.velmelin.utils.VelmelinUtils;

public class JalviBexSelectDialog extends AnchoredDialogFragment {
    /**
     * Kept when maximum is chosen, so picking basic again restores the earlier adaptive choice.
     */
    public boolean adaptiveEnabled;
    public LinearLayout adaptiveContainer;
    public TextView adaptiveCaption;
    public DcSwitchView adaptiveSwitch;
    public SelectableItemView basicItem;
    /**
     * When set, the next onResume turns adaptive on if Velmelin sleep is no longer off. It is
     * cleared on every resume either way.
     */
    public boolean checkOnResume;
    public SelectableItemView maximumItem;
    public MaximumThresholdSeekbar maximumSeekBar;
    public LinearLayout maximumThresholdContainer;
    /**
     * Null outside a TileDialogHost context. setAdaptiveEnabled then dismisses without asking for
     * the service dialog.
     */
    public TileDialogHost tileActivity;
    public LayoutChangeListener layoutListener = null;
    // 1: maximum, 3: basic, 4: basic with adaptive protection
    public int protectionMode = 3;
    /**
     * 0 means unset. onCreateDialog replaces it with the stored maximum level setting.
     */
    public int maximumThreshold = 0;
    /**
     * A single final instance, so each newly created seek bar gets the same listener.
     */
    public final MaximumThresholdSeekBarListener seekBarListener = new MaximumThresholdSeekBarListener(this);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.tileActivity = (TileDialogHost) context;
        } catch (ClassCastException unused) {
            SemLog.i("DC.JalviBexSelectDialog", "not used in tile");
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Every cancel, including the one that ends onTurnOn, finishes the host activity.
        requireActivity().finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restored after super.onCreate. onCreateDialog, which runs later, reads these values.
            this.protectionMode = bundle.getInt("key_current_battery_protection_value");
            this.maximumThreshold = bundle.getInt("key_current_maximum_threshold_value");
            this.adaptiveEnabled = bundle.getBoolean("key_current_adaptive_protection_value");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        AlertDialog.Builder title = builder.setTitle(this.mContext.getString(R.string.battery_protection_dialog_description));
        View inflate = View.inflate(this.mContext, R.layout.battery_protection_dialog, null);
        ((SeslLinearLayoutCompat) inflate.findViewById(R.id.battery_protection_list_container)).getRoundedCorner().setRoundedCorners(0);
        ((SeslLinearLayoutCompat) inflate.findViewById(R.id.adaptive_protection_sesl_container)).getRoundedCorner().setRoundedCorners(0);
        this.basicItem = (SelectableItemView) inflate.findViewById(R.id.basic_protection);
        this.adaptiveSwitch = (DcSwitchView) inflate.findViewById(R.id.adaptive_protection_switch);
        this.adaptiveCaption = (TextView) inflate.findViewById(R.id.adaptive_protection_caption);
        this.maximumItem = (SelectableItemView) inflate.findViewById(R.id.maximum_protection);
        this.adaptiveContainer = (LinearLayout) inflate.findViewById(R.id.adaptive_protection_container);
        this.maximumThresholdContainer = (LinearLayout) inflate.findViewById(R.id.maximum_threshold_container);
        this.maximumSeekBar = (MaximumThresholdSeekbar) inflate.findViewById(R.id.maximum_threshold_seekbar);
        // View listener modes: 0 for basic, 1 for maximum, and 2 for the adaptive switch below.
        this.basicItem.setOnClickListener(new JalviBexSelectViewClickListener(this, 0));
        this.maximumItem.setOnClickListener(new JalviBexSelectViewClickListener(this, 1));
        // The switch gets a click handler only when protection is enabled; otherwise only the
        // switch is hidden.
        if (JalviBexHelper.isProtectionEnabled(this.mContext)) {
            this.adaptiveContainer.setVisibility(View.VISIBLE);
            this.adaptiveSwitch.setSwitchBarVisible(true);
            this.adaptiveSwitch.setSwitchChecked(this.adaptiveEnabled);
            this.adaptiveSwitch.setOnClickListener(new JalviBexSelectViewClickListener(this, 2));
        } else {
            this.adaptiveSwitch.setVisibility(View.GONE);
        }
        // A saved or restored value is kept. Only 0, as on first creation, falls back to the
        // stored setting.
        if (this.maximumThreshold == 0) {
            this.maximumThreshold = JalviBexHelper.getMaxLevelSetting(this.mContext);
        }
        BatteryFeatureUtil protectionModel = JalviBexHelper.instance.createPolicy();
        // Without a policy that has threshold levels the bar starts at progress 0.
        this.maximumSeekBar.setProgress(protectionModel instanceof StatusSource ? protectionModel.thresholdToStep(this.maximumThreshold) : 0);
        // The listener is attached after the initial setProgress, so setting the start position
        // does not rewrite maximumThreshold.
        this.maximumSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        JalviBexHelper.updateTickLabels(this.mContext, inflate);
        // The checked state is applied after the first layout rather than here, through
        // GlobalLayoutListener mode 0.
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, inflate));
        this.basicItem.setSummary(this.mContext.getString(R.string.battery_protection_dialog_basic_description));
        this.adaptiveSwitch.setTitleText(this.mContext.getString(R.string.battery_protection_adaptive_switch));
        this.adaptiveSwitch.setSubTitleVisibility(false);
        this.adaptiveCaption.setText(this.mContext.getString(R.string.battery_protection_dialog_adaptive_description, Integer.valueOf(JalviBexHelper.getMaxThreshold())));
        this.maximumItem.setSummary(this.mContext.getString(R.string.battery_protection_dialog_maximum_description, Integer.valueOf(this.maximumThreshold)));
        // Negative button mode 0 cancels, and positive mode 1 runs onTurnOn.
        title.setView(inflate).setNegativeButton(this.mContext.getString(R.string.cancel), new JalviBexSelectClickListener(this, 0)).setPositiveButton(this.mContext.getString(R.string.sb_detail_done), new JalviBexSelectClickListener(this, 1));
        this.mDialog = builder.create();
        this.mDialog.seslSetBackgroundBlurEnabled(true);
        updateAnchorView(this.mDialog, this.mAnchor);
        return this.mDialog;
    }

    @Override
    public final void onResume() {
        // Checked before super.onResume, then cleared so the re-check happens once.
        if (this.checkOnResume && !VelmelinUtils.isVelmelinSleepOff(this.mContext)) {
            setAdaptiveEnabled(true);
        }
        this.checkOnResume = false;
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones read in onCreate.
        bundle.putInt("key_current_battery_protection_value", this.protectionMode);
        bundle.putInt("key_current_maximum_threshold_value", this.maximumThreshold);
        bundle.putBoolean("key_current_adaptive_protection_value", this.adaptiveEnabled);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void addOnLayoutChangeListener() {
        if (this.layoutListener == null) {
            this.layoutListener = new LayoutChangeListener(7, this);
        }
        // The listener is attached only when the anchor is a View.
        if (this.mAnchor instanceof View) {
            ((View) this.mAnchor).addOnLayoutChangeListener(this.layoutListener);
        }
    }

    /**
     * Marks basic as selected, shows the adaptive container and hides the threshold container.
     * protectionMode is derived from adaptiveEnabled, so callers must set adaptiveEnabled first.
     */
    public final void applyAdaptiveState() {
        this.basicItem.setChecked(true);
        this.adaptiveContainer.setVisibility(View.VISIBLE);
        this.maximumItem.setChecked(false);
        this.maximumThresholdContainer.setVisibility(View.GONE);
        this.adaptiveSwitch.setSwitchChecked(this.adaptiveEnabled);
        this.protectionMode = this.adaptiveEnabled ? 4 : 3;
    }

    /**
     * The threshold container shows only when levels are supported. adaptiveEnabled is left
     * untouched.
     */
    public final void applyMaximumState() {
        this.basicItem.setChecked(false);
        this.adaptiveContainer.setVisibility(View.GONE);
        this.maximumItem.setChecked(true);
        if (JalviBexHelper.isLevelSupported()) {
            this.maximumThresholdContainer.setVisibility(View.VISIBLE);
        } else {
            this.maximumThresholdContainer.setVisibility(View.GONE);
        }
        this.protectionMode = 1;
    }

    @Override
    public final void removeOnLayoutChangeListener() {
        // Removes only what addOnLayoutChangeListener could have attached, a listener on a View
        // anchor.
        if (this.mAnchor instanceof View && this.layoutListener != null) {
            ((View) this.mAnchor).removeOnLayoutChangeListener(this.layoutListener);
        }
    }

    public final void setAdaptiveEnabled(boolean z) {
        if (z) {
            // Turning adaptive on while Velmelin is off closes this dialog and asks the tile host
            // for the customization-service dialog. protectionMode and adaptiveEnabled stay
            // unchanged. With no dialog yet, the check is skipped.
            if (this.mDialog != null && VelmelinUtils.isVelmelinSleepOff(this.mContext)) {
                this.mDialog.dismiss();
                if (this.tileActivity != null) {
                    ((JalviBexTileDialogActivity) this.tileActivity).showActivateCustomizationServiceDialog(true);
                }
                Log.w("DC.JalviBexSelectDialog", "not supported velmelin, can't selected adaptive");
                return;
            }
            this.protectionMode = 4;
        } else {
            this.protectionMode = 3;
        }
        // Stored only after the Velmelin check passes. For example, on with Velmelin workable
        // gives adaptiveEnabled true and mode 4, while off always gives 3.
        this.adaptiveEnabled = z;
        applyAdaptiveState();
    }

    /**
     * Re-anchors only while the dialog exists and is showing.
     */
    public static void onLayoutChanged(JalviBexSelectDialog jalviBexSelectDialog) {
        SemLog.d("DC.JalviBexSelectDialog", "onLayoutChange");
        Dialog dialog = jalviBexSelectDialog.mDialog;
        if (dialog != null && dialog.isShowing()) {
            jalviBexSelectDialog.updateAnchorView(jalviBexSelectDialog.mDialog, jalviBexSelectDialog.mAnchor);
        }
    }

    public static void onTurnOn(JalviBexSelectDialog jalviBexSelectDialog) {
        Log.i("DC.JalviBexSelectDialog", "Battery protection Tile turned on, value : " + jalviBexSelectDialog.protectionMode);
        // The same screen id is passed to every store call below.
        String string = jalviBexSelectDialog.getString(R.string.screenID_JalviBexTile);
        // The mode is applied first, then both previous-protect values are restored, then the
        // threshold is stored.
        JalviBexHelper.applyThreshold(jalviBexSelectDialog.mContext, jalviBexSelectDialog.protectionMode, string, true);
        JalviBexHelper.restorePrevProtectBattery(jalviBexSelectDialog.mContext);
        JalviBexHelper.restorePrevProtectBatteryLtc(jalviBexSelectDialog.mContext);
        if (jalviBexSelectDialog.protectionMode == 1) {
            // Only maximum mode stores the seek-bar threshold; modes 3 and 4 leave the stored
            // maximum threshold unchanged.
            JalviBexHelper.setMaximumThreshold(jalviBexSelectDialog.mContext, string, jalviBexSelectDialog.maximumThreshold);
        }
        // Closes through onCancel, which also finishes the host activity.
        jalviBexSelectDialog.onCancel(jalviBexSelectDialog.mDialog);
    }

    public static Context contextOf(JalviBexSelectDialog jalviBexSelectDialog) {
        // Gives listeners in this package access to the dialog's context.
        return jalviBexSelectDialog.mContext;
    }
}
