package com.samsung.android.sm.tips.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.analytics.util.DisplayRefreshUtils;

import com.samsung.android.lool.R;

import sm.common.app.ui.viewmodel.TipViewModel;

/**
 * The tip screen's presenter: shows the power mode tip (power saving, what it does, and whether it
 * is on) in the screen's tip view, kept up to date from the view model.
 */
public class PowerModeAdapter {
    private final Context context;
    private final TipViewModel viewModel;
    private TextView state;

    public PowerModeAdapter(Context context, TipViewModel viewModel, LifecycleOwner owner) {
        this.context = context;
        this.viewModel = viewModel;
        viewModel.getPowerSaving().observe(owner, on -> showState());
        refresh();
    }

    /** Fills the tip view (a new one after each configuration change) and shows the current state. */
    public void bindView(View root) {
        ViewGroup tip = (ViewGroup) root;
        tip.removeAllViews();
        tip.addView(text(context.getString(R.string.power_saving)));
        tip.addView(text(context.getString(DisplayRefreshUtils.isPhotoHdrSupported(context)
                ? R.string.power_saving_mode_description_super_photo_hdr : R.string.power_saving_mode_description)));
        state = text("");
        tip.addView(state);
        showState();
    }

    public void refresh() {
        viewModel.refresh(context);
    }

    private void showState() {
        Boolean on = viewModel.getPowerSaving().getValue();
        if (state != null && on != null) {
            state.setText(on ? R.string.power_saving_already_on : R.string.power_saving_already_off);
        }
    }

    private TextView text(String value) {
        TextView view = new TextView(context);
        view.setText(value);
        return view;
    }
}
