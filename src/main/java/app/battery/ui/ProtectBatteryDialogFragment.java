/*
 * Anchored dialog fragment that shows one of two protect battery dialogs and keeps it positioned
 * against its anchor. dialogType 0 uses ProtectBatteryDialogFactory with the screen name, and any
 * other value uses ProtectBatteryDialogBuilder. dialogType 100 also finishes the parent fragment's
 * activity when the dialog is dismissed. A layout change listener is attached to the parent
 * fragment's view, and handleLayoutChange re-anchors the dialog only while it is showing.
 */
package app.battery.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.nudge.BatterySavingPreferenceFragment;
import app.ui.LayoutChangeListener;
import com.samsung.android.sm.common.dialog.AnchoredDialogFragment;
import com.samsung.android.util.SemLog;

public class ProtectBatteryDialogFragment extends AnchoredDialogFragment {

    public BatterySavingPreferenceFragment parentFragment;
    public LayoutChangeListener layoutChangeListener;
    /**
     * 0 selects the confirm factory; 100 also finishes the host activity on dismiss.
     */
    public int dialogType = 0;
    public String screenName;

    @Override
    public void addOnLayoutChangeListener() {
        // Created lazily and reused, so repeated add calls register the same instance; it is
        // attached only if the parent view exists.
        if (layoutChangeListener == null) {
            layoutChangeListener = new LayoutChangeListener(9, this);
        }
        Fragment fragment = parentFragment;
        if (fragment!= null && fragment.getView() != null) {
            parentFragment.getView().addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    @Override
    public void removeOnLayoutChangeListener() {
        Fragment fragment = parentFragment;
        if (fragment != null && fragment.getView() != null && layoutChangeListener != null) {
            parentFragment.getView().removeOnLayoutChangeListener(layoutChangeListener);
            // Nulled after removal so the next add creates a new listener; if the view is already
            // gone, the old listener is kept.
            layoutChangeListener = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        DialogFactory dialogFactory = (dialogType == 0)
                ? new ProtectBatteryDialogFactory(mContext, screenName)
                : new ProtectBatteryDialogBuilder(mContext);
        mDialog = dialogFactory.createDialog();
        // The dialog is positioned against mAnchor before it is shown, then returned as this
        // fragment's dialog.
        updateAnchorView(mDialog, mAnchor);
        mDialog.show();
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment fragment = parentFragment;
        // Only dialogType 100 closes the host screen; dismissing any other type leaves the
        // activity open.
        if (fragment != null && dialogType == 100) {
            fragment.requireActivity().finish();
        }
    }

    public static void handleLayoutChange(ProtectBatteryDialogFragment controller) {
        SemLog.d("ProtectBatterySettingDialog", "onLayoutChange");
        Dialog dialog = controller.mDialog;
        if (dialog != null && dialog.isShowing()) {
            controller.updateAnchorView(controller.mDialog, controller.mAnchor);
        }
    }

}
