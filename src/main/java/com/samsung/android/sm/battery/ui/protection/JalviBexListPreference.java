/*
 * Shows three selectable battery protection options and keeps their checked state in step with a
 * stored protection mode. Once the views are bound, a click on an option stores a mode number
 * through BatteryProtectionUtils and then makes three follow-up utility calls. updateSelection
 * then sets which option is checked from the stored mode. It runs on each bind and, while the
 * preference is attached, whenever a ContentObserver on ProtectionSettings.getObserverUri() fires
 * on the main thread. The observer is registered on attach and dropped on detach, and the three
 * view fields stay null until the first bind.
 */
package com.samsung.android.sm.battery.ui.protection;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.DcPreference;
import com.samsung.android.util.SemLog;

import batterydata.BatteryProtectionUtils;
import batterydata.ProtectionSettings;
import app.compat.DcFeatureConfig;

public class JalviBexListPreference extends DcPreference implements View.OnClickListener {
    public SelectableItemView adaptiveProtectionView;
    public SelectableItemView basicProtectionView;
    /**
     * Null while no observer is registered; unregisterObserver clears it so the next registration
     * builds a fresh one.
     */
    public ContentObserver contentObserver;
    public Context context;
    public SelectableItemView maximumProtectionView;

    public JalviBexListPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Static bridge the observer's onChange uses to re-read the stored mode into the views.
     */
    public static void handleObserverChange(JalviBexListPreference jalviBexListPreference) {
        jalviBexListPreference.updateSelection();
    }

    /**
     * The bound layout must hold all three ids; each view found here sends its clicks to onClick
     * on this preference.
     */
    public final void bindViews(PreferenceViewHolder holder) {
        this.basicProtectionView = (SelectableItemView) holder.findViewById(R.id.basic_protection);
        this.adaptiveProtectionView = (SelectableItemView) holder.findViewById(R.id.adaptive_protection);
        this.maximumProtectionView = (SelectableItemView) holder.findViewById(R.id.maximum_protection);
        this.basicProtectionView.setOnClickListener(this);
        this.adaptiveProtectionView.setOnClickListener(this);
        this.maximumProtectionView.setOnClickListener(this);
    }

    public final void registerObserver() {
        // Built only when the field is null and bound to the main looper, so onChange and the view
        // updates it triggers run on the UI thread.
        if (this.contentObserver == null) {
            this.contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    JalviBexListPreference.handleObserverChange(JalviBexListPreference.this);
                }
            };
        }
        try {
            // The true flag also reports changes to URIs below the observed one.
            this.context.getContentResolver().registerContentObserver(ProtectionSettings.getObserverUri(), true, this.contentObserver);
        } catch (RuntimeException e) {
            Log.e("DC.JalviBexListPreference", "Protect observer err : " + e);
        }
    }

    public final void unregisterObserver() {
        if (this.contentObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.contentObserver);
            } catch (RuntimeException e) {
                Log.e("DC.JalviBexListPreference", "Protect observer err : " + e);
            }
            this.contentObserver = null;
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Registering after super here and unregistering before super in onDetached keeps the
        // observer live only while attached.
        registerObserver();
    }

    @Override
    public void onDetached() {
        unregisterObserver();
        super.onDetached();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.W(false);
        // bindViews must run first, because updateSelection and bindDescriptions dereference the
        // three view fields it sets.
        bindViews(holder);
        updateSelection();
        bindDescriptions();
    }

    public final void bindDescriptions() {
        // The tablet property picks the tablet summary strings, and the early return skips the
        // default ones.
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            this.maximumProtectionView.setSummary(this.context.getString(R.string.battery_protection_maximum_description_tablet));
            this.adaptiveProtectionView.setSummary(this.context.getString(R.string.battery_protection_adaptive_description_tablet));
            this.basicProtectionView.setSummary(this.context.getString(R.string.battery_protection_basic_description_tablet));
            return;
        }
        this.basicProtectionView.setSummary(this.context.getString(R.string.battery_protection_basic_description));
        this.adaptiveProtectionView.setSummary(this.context.getString(R.string.battery_protection_adaptive_description));
        this.maximumProtectionView.setSummary(this.context.getString(R.string.battery_protection_maximum_description));
    }

    public final void notifyModeChanged() {
        // Runs only after setProtectionMode has stored the new mode, so these calls follow the
        // write.
        BatteryProtectionUtils.applyProtectionMode(this.context);
        BatteryProtectionUtils.updateProtectionStatus(this.context);
        BatteryProtectionUtils.notifyProtectionChanged(this.context);
    }

    @Override
    public void onClick(View view) {
        SemLog.d("DC.JalviBexListPreference", "onClick : " + view.getTransitionName());
        int id = view.getId();
        // Ids map to stored modes: maximum 1, basic 3, adaptive 4; any other id writes nothing.
        // For example, tapping the adaptive option stores 4, which updateSelection later shows as
        // adaptive.
        if (id != R.id.adaptive_protection) {
            if (id != R.id.basic_protection) {
                if (id == R.id.maximum_protection) {
                    // The click path never sets checked state itself; that changes only when
                    // updateSelection next runs.
                    BatteryProtectionUtils.setProtectionMode(this.context, 1);
                    notifyModeChanged();
                    return;
                }
                return;
            }
            BatteryProtectionUtils.setProtectionMode(this.context, 3);
            notifyModeChanged();
            return;
        }
        BatteryProtectionUtils.setProtectionMode(this.context, 4);
        notifyModeChanged();
    }

    /**
     * Each select method checks exactly one of the three views and clears the other two.
     */
    public final void selectAdaptive() {
        this.basicProtectionView.setChecked(false);
        this.adaptiveProtectionView.setChecked(true);
        this.maximumProtectionView.setChecked(false);
    }

    public final void selectBasic() {
        this.basicProtectionView.setChecked(true);
        this.adaptiveProtectionView.setChecked(false);
        this.maximumProtectionView.setChecked(false);
    }

    public final void selectMaximum() {
        this.basicProtectionView.setChecked(false);
        this.adaptiveProtectionView.setChecked(false);
        this.maximumProtectionView.setChecked(true);
    }

    // Modes 1 and 2 show maximum, 3 basic, 4 adaptive; any other value leaves the selection unchanged.
    public final void updateSelection() {
        // The mode is read fresh on every call; for mode 2 the first check passes and the second
        // fails, so control falls out of both ifs to selectMaximum, the same path mode 1 takes.
        int mode = BatteryProtectionUtils.getProtectionMode(this.context);
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode == 4) {
                        selectAdaptive();
                        return;
                    }
                    return;
                }
                selectBasic();
                return;
            }
        }
        selectMaximum();
    }
}
