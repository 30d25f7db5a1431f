/*
 * Shows a non-cancelable dialog for the power-sharing flow, which switches between a looping
 * search animation and a connected image according to the current PririDexEvent. The event comes
 * from saved state or fragment arguments in onCreate, and updateEvent pushes later changes.
 * updateView applies the event once onCreateDialog has inflated the views and onDialogShow has
 * captured the negative button. The negative button stops sharing when it reads Cancel and then
 * dismisses; onDismiss finishes the host PririDexActivity only when _mDismissing has been set, as
 * onNegativeClick does. A Handler holds a 3-second delayed task in the connected state, which is
 * removed in the search state and in onDestroyView.
 */
package priridex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.picker.widget.m0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.priridex.ui.PririDexActivity;
import com.samsung.android.util.SemLog;

import app.analytics.util.DeviceInfoUtils;
import powersharecontrol.PririDexChecker;
import app.ebs.ui.ClickDispatcher;
import app.glance2.AppHelper;
import app.selectlist.TaskRunner;
import analytics.SALogger;
import anomaly.display.RangeUtils;
import priridex.PririDexEvent;
import priridex.BatteryLimitSetter;
import app.compat.DcFeatureConfig;

public class PririDexDialogFragment extends DialogFragment {
    /**
     * These view references are set in onCreateDialog (the button in onDialogShow) and nulled in
     * onDestroyView, so every use checks them or runs between those two points.
     */
    public View mSearchView;
    public View mConnectedView;
    public LottieAnimationView mLottieView;
    public ImageView mConnectionImage;
    public Handler mHandler;
    public Button mNegativeButton;
    public PririDexListener mListener;
    /**
     * Starts as NONE and is never left null, because onCreate falls back to NONE, so isConnected()
     * can be called without a null check.
     */
    public PririDexEvent mEvent = PririDexEvent.NONE;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement PririDexListener leaves mListener null, so cancel and
        // dismiss skip the activity callbacks.
        if (context instanceof PririDexListener) {
            this.mListener = (PririDexListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back presses are handled by the callbacks set in onCreateDialog, not by the default
        // cancel.
        setCancelable(false);
        this.mHandler = new Handler();
        // Saved state wins over arguments, so an event received through updateEvent survives
        // recreation instead of reverting to the launch argument.
        if (bundle != null) {
            this.mEvent = (PririDexEvent) bundle.getSerializable("state_event");
        } else if (getArguments() != null) {
            this.mEvent = (PririDexEvent) getArguments().getSerializable("event");
        }
        if (this.mEvent == null) {
            this.mEvent = PririDexEvent.NONE;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context requireContext = requireContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext);
        builder.setTitle(R.string.power_share_title);
        View inflate = View.inflate(requireContext, R.layout.power_share_activity, null);
        this.mSearchView = inflate.findViewById(R.id.power_share_search_view);
        this.mLottieView = (LottieAnimationView) inflate.findViewById(R.id.lottie_search);
        TextView helpText = (TextView) inflate.findViewById(R.id.tv_search_desc);
        // Foldable devices get their own help text; otherwise the "screen.res.tablet" property
        // picks the tablet or the phone text.
        if (DeviceInfoUtils.isFoldable()) {
            helpText.setText(requireContext.getResources().getText(R.string.power_share_search_desc_foldable_device));
        } else {
            helpText.setText(requireContext.getResources().getText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.power_share_search_desc_tablet : R.string.power_share_search_desc_phone));
        }
        this.mConnectedView = inflate.findViewById(R.id.power_share_connected_view);
        this.mConnectionImage = (ImageView) inflate.findViewById(R.id.iv_connection);
        builder.setView(inflate).setCancelable(false);
        // The initial label follows the event (OK when connected, Cancel otherwise), and
        // onNegativeClick later decides its action by comparing this text. The null listener is
        // replaced in onDialogShow with the fragment's own click handler.
        builder.setNegativeButton(requireContext.getResources().getString(this.mEvent.isConnected() ? R.string.ok : R.string.cancel), (DialogInterface.OnClickListener) null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.seslSetBackgroundBlurEnabled(true);
        dialog.setOnShowListener(new PickerShowListener(this, dialog));
        try {
            // If registering the back callback throws a RuntimeException, the error is logged and
            // a key listener handles back instead.
            dialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new m0_2(1, this));
        } catch (RuntimeException e) {
            SemLog.e("PririDexDialogFragment", "setBackCallback failed", e);
            dialog.setOnKeyListener(new PickerKeyListener(this));
        }
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        // Removing pending callbacks first stops the delayed connected-state task from running
        // after the views below are nulled.
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        LottieAnimationView lottieAnimationView = this.mLottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.a();
            this.mLottieView.setProgress(0.0f);
        }
        // Nulling mSearchView and mConnectedView makes updateView skip all work until a new dialog
        // view exists.
        this.mSearchView = null;
        this.mConnectedView = null;
        this.mLottieView = null;
        this.mConnectionImage = null;
        this.mNegativeButton = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        this.mListener = null;
        super.onDetach();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the same "state_event" key that onCreate reads back.
        bundle.putSerializable("state_event", this.mEvent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The navigation bar styling is reapplied on every start, not only when the dialog is
        // first shown.
        Dialog dialog = getDialog();
        if (dialog != null) {
            applyTransparentNavigationBar(dialog.getWindow());
        }
    }

    public static void onDialogShow(PririDexDialogFragment pririDexDialogFragment, AlertDialog alertDialog) {
        applyTransparentNavigationBar(alertDialog.getWindow());
        SemLog.d("PririDexDialogFragment", "get negative button");
        // AlertDialog buttons only exist once the dialog has been created, so the button is
        // fetched here rather than in onCreateDialog, and it may still be null.
        pririDexDialogFragment.mNegativeButton = alertDialog.getButton(-2);
        if (pririDexDialogFragment.mNegativeButton != null) {
            Button button = pririDexDialogFragment.mNegativeButton;
            button.setOnClickListener(new ClickDispatcher(12, pririDexDialogFragment));
        }
        // Calling updateView here applies any event that arrived before the views and button were
        // ready.
        pririDexDialogFragment.updateView();
    }

    /**
     * A null window is ignored. Color 0 has zero alpha, so the bar is transparent, and contrast
     * enforcement is turned off so the system does not add a scrim. Any RuntimeException from
     * these calls is logged, not thrown.
     */
    public static void applyTransparentNavigationBar(Window window) {
        if (window != null) {
            try {
                window.addFlags(Integer.MIN_VALUE);
                window.setNavigationBarColor(0);
                window.setNavigationBarContrastEnforced(false);
            } catch (RuntimeException e) {
                SemLog.e("PririDexDialogFragment", "applyTransparentNavigationBar failed", e);
            }
        }
    }

    public final void updateEvent(PririDexEvent pririDexEvent) {
        SemLog.d("PririDexDialogFragment", "updateEvent:" + pririDexEvent);
        // A null event is ignored and the previous state stays on screen.
        if (pririDexEvent != null) {
            this.mEvent = pririDexEvent;
            updateView();
        }
    }

    public final void updateView() {
        View view = this.mSearchView;
        // Does nothing before onCreateDialog or after onDestroyView, because both views are null
        // then.
        if (view != null && this.mConnectedView != null) {
            if (this.mEvent.isConnected()) {
                SemLog.d("PririDexDialogFragment", "setConnectedView");
                Context requireContext = requireContext();
                this.mSearchView.setVisibility(View.GONE);
                this.mConnectedView.setVisibility(View.VISIBLE);
                // An empty resource path selects a built-in drawable by device model. Otherwise an
                // external drawable is loaded, named for night or light mode, but only when
                // getDrawableName returns a non-empty name.
                if (BatteryLimitSetter.getResourcePath(requireContext).isEmpty()) {
                    this.mConnectionImage.setImageResource(DeviceInfoUtils.isQ2Model() ? R.drawable.connected_q2 : DeviceInfoUtils.isB2Device() ? R.drawable.connected_b2 : R.drawable.connected_default);
                } else {
                    String drawableName = BatteryLimitSetter.getDrawableName(requireContext, "connected_light");
                    if (!drawableName.isEmpty()) {
                        this.mConnectionImage.setImageDrawable(AppHelper.loadExternalDrawable(requireContext, drawableName, RangeUtils.isNightMode(requireContext) ? "connected_dark" : "connected_light"));
                    }
                }
                Button button = this.mNegativeButton;
                if (button != null) {
                    button.setText(requireContext.getResources().getString(R.string.ok));
                }
                Handler handler = this.mHandler;
                if (handler != null) {
                    // Example: a connected event shows the connected view, labels the button OK
                    // and queues the task for 3000 ms later; a search event arriving within those
                    // 3 s removes it at the end of the else branch.
                    handler.postDelayed(new TaskRunner(13, this), 3000L);
                }
            } else {
                SemLog.d("PririDexDialogFragment", "setSearchView");
                Context requireContext = requireContext();
                this.mSearchView.setVisibility(View.VISIBLE);
                this.mConnectedView.setVisibility(View.GONE);
                // Same source rule as the connected image: with no resource path the default
                // animation is used, otherwise raw JSON is read from that path with a dark or
                // light name chosen by night mode.
                if (BatteryLimitSetter.getResourcePath(requireContext).isEmpty()) {
                    this.mLottieView.setAnimation(BatteryLimitSetter.getDefaultAnimation(requireContext));
                } else {
                    this.mLottieView.d(AppHelper.readExternalRawJson(requireContext, BatteryLimitSetter.getResourcePath(requireContext), RangeUtils.isNightMode(requireContext) ? "power_sharing_help_dark" : "power_sharing_help_light"));
                }
                // A repeat count of -1 makes Lottie loop the search animation without end.
                this.mLottieView.setRepeatCount(-1);
                this.mLottieView.c();
                Button button = this.mNegativeButton;
                if (button != null) {
                    button.setText(requireContext.getResources().getString(R.string.cancel));
                }
                Handler handler = this.mHandler;
                if (handler != null) {
                    // Cancels a delayed task left over from an earlier connected state.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    public final void onNegativeClick() {
        SemLog.d("PririDexDialogFragment", "onNegativeClick()");
        if (this.mNegativeButton == null) {
            SemLog.e("PririDexDialogFragment", "onNegativeClick : but the button is null, so we ignore this event.");
        } else {
            // The label text shows the state: Cancel appears only in the search state, so sharing
            // is stopped only while searching; when it reads OK, the dialog is just dismissed.
            if (this.mNegativeButton.getText().toString().equals(getResources().getString(R.string.cancel))) {
                PririDexListener pririDexListener = this.mListener;
                if (pririDexListener != null) {
                    // The listener must be a PririDexActivity; any other implementation throws
                    // ClassCastException here.
                    PririDexActivity pririDexActivity = (PririDexActivity) pririDexListener;
                    Log.d("DC_PririDexActivity", "wirelessChargingStop");
                    new PririDexChecker(pririDexActivity).setEnabled(false);
                    SALogger.sendEvent(pririDexActivity.getString(R.string.screenID_PririDex),
                            pririDexActivity.getString(R.string.eventID_PririDex_Cancel));
                }
            }
            // Marks this as a button-driven dismissal so onDismiss finishes the host. The
            // state-loss variant also works after onSaveInstanceState has run.
            this._mDismissing = true;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // _mDismissHandled makes the host cleanup run at most once, even if onDismiss is called
        // again.
        if (this._mDismissing && !this._mDismissHandled) {
            this._mDismissHandled = true;
            PririDexListener pririDexListener = this.mListener;
            if (pririDexListener != null) {
                PririDexActivity pririDexActivity = (PririDexActivity) pririDexListener;
                // The host drops its reference to this fragment before finishing, and finish is
                // skipped if the host is already finishing.
                pririDexActivity.dialogFragment = null;
                if (!pririDexActivity.isFinishing()) {
                    pririDexActivity.finish();
                }
            }
        }
    }

    public boolean _mDismissHandled;
    public boolean _mDismissing;
}
