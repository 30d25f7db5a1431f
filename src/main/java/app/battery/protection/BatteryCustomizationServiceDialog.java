/*
 * Shows a two-button alert that asks the user to turn on the Velmelin customization service, and
 * on attach writes a snapshot of the Velmelin state to PowerModeHandler.insertDumpRecord. The host
 * context is kept as tileActivity when it implements TileDialogHost. The inTile and
 * haveParentDialog flags survive recreation through the saved-state bundle and decide what
 * cancelling does. The turn-on button, through BatteryDialogClickListener, opens the Velmelin main
 * page, sets turnedOn and then runs the same onCancel path. That path either reopens the select
 * dialog or finishes the owner activity.
 */
package app.battery.protection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.common.result.CommonCode;
import com.samsung.android.rubin.sdk.module.state.RunestoneStateApi;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneAdditionalState;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneOperationMode;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneState;
import com.samsung.android.sm.battery.ui.protection.JalviBexTileDialogActivity;
import com.samsung.android.sm.common.dialog.AnchoredDialogFragment;
import com.samsung.android.util.SemLog;

import app.ui.LayoutChangeListener;
import arrays.ArrayUtils;
import app.powermode3.PowerModeHandler;
import app.velmelin.utils.VelmelinUtils;

public class BatteryCustomizationServiceDialog extends AnchoredDialogFragment {
    /**
     * Stays null when the attaching context is not a TileDialogHost. onCancel then cannot hand
     * control back to the select dialog.
     */
    public TileDialogHost tileActivity;
    public boolean inTile = false;
    public boolean haveParentDialog = false;
    public LayoutChangeListener layoutListener = null;
    /**
     * Set only by onTurnOn and passed to showJalviBexSelectDialog. It stays false when the user
     * cancels.
     */
    public boolean turnedOn = false;

    @Override
    public final void onAttach(Context context) {
        RunestoneState velmelinOperationMode;
        super.onAttach(context);
        try {
            // A non-host context throws ClassCastException here; catching it leaves the field
            // unchanged, null on first attach.
            this.tileActivity = (TileDialogHost) context;
        } catch (ClassCastException unused) {
            SemLog.i("DC.BatteryCustomizationServiceDialog", "not used in tile");
        }
        PowerModeHandler powerModeHandler = new PowerModeHandler(context);
        RunestoneStateApi velmelinStateApi = new RunestoneStateApi(context);
        // Falls back to UNAVAILABLE when the call does not return SUCCESS, so the summary line
        // always has an operation mode to print.
        ApiResult<RunestoneOperationMode, CommonCode> velmelinOperationMode2 = velmelinStateApi.getVelmelinOperationMode();
        RunestoneOperationMode velmelinOperationMode3 = RunestoneOperationMode.UNAVAILABLE;
        if (velmelinOperationMode2 instanceof ApiResult.SUCCESS) {
            velmelinOperationMode3 = velmelinOperationMode2.toSuccess().getData();
        }
        ApiResult<RunestoneState, CommonCode> velmelinState = velmelinStateApi.getVelmelinState();
        String str;
        if (velmelinState instanceof ApiResult.SUCCESS) {
            velmelinOperationMode = velmelinState.toSuccess().getData();
        } else {
            velmelinOperationMode = null;
        }
        // When the state call fails, the record is only this error text and the additional state
        // is never queried.
        if (velmelinOperationMode == null) {
            str = "RunestoneState ApiResult.ERROR";
        } else {
            ApiResult velmelinAdditionalState$sdk_release = velmelinStateApi.getVelmelinAdditionalState$sdk_release();
            if (velmelinAdditionalState$sdk_release instanceof ApiResult.SUCCESS) {
                RunestoneAdditionalState velmelinAdditionalState = (RunestoneAdditionalState) velmelinAdditionalState$sdk_release.toSuccess().getData();
                // Five values in fixed order, giving for example "AllPermissionsGranted : true,
                // AltUiPermitted : false, OperationMode : ..., EnabledInSupportedApps : true,
                // DeviceVelmelinWorkable : true". The first two come from the additional state,
                // the third from the operation-mode call and the last two from the state.
                str = ArrayUtils.startBuilder(ArrayUtils.startBuilder(ArrayUtils.startBuilder(ArrayUtils.startBuilder("AllPermissionsGranted : " + velmelinAdditionalState.isAllPermissionsGranted(), ", AltUiPermitted : ").append(velmelinAdditionalState.isAltUiPermitted()).toString(), ", OperationMode : ").append(velmelinOperationMode3.toString()).toString(), ", EnabledInSupportedApps : ").append(velmelinOperationMode.isEnabledInSupportedApps()).toString(), ", DeviceVelmelinWorkable : ").append(velmelinOperationMode.isDeviceVelmelinWorkable()).toString();
            } else {
                // Includes the CommonCode returned by the failed call in the record.
                str = "RunestoneAdditionalState ApiResult.ERROR(" + (CommonCode) velmelinAdditionalState$sdk_release.getCode() + ")";
            }
        }
        // Writes the assembled Velmelin status as one dump record, stamped with the attach time.
        powerModeHandler.insertDumpRecord("DC.BatteryCustomizationServiceDialog", str, System.currentTimeMillis());
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Outside a tile, cancelling does only the base dismissal.
        if (!this.inTile) {
            return;
        }
        // With a parent dialog, control returns to the select dialog. If haveParentDialog is true
        // but there is no host, neither branch runs and the activity stays open.
        if (this.haveParentDialog && this.tileActivity != null) {
            ((JalviBexTileDialogActivity) this.tileActivity).showJalviBexSelectDialog(this.turnedOn);
        } else if (!this.haveParentDialog) {
            SemLog.d("DC.BatteryCustomizationServiceDialog", "Finish owner activity");
            requireActivity().finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The flags are restored before super.onCreate runs. Without a bundle they keep their
        // false defaults.
        if (bundle != null) {
            this.inTile = bundle.getBoolean("key_in_tile");
            this.haveParentDialog = bundle.getBoolean("key_have_parent_dialog");
        }
        super.onCreate(bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The result of the base call is discarded and the dialog is built here instead.
        super.onCreateDialog(bundle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        // Button listener mode 0 leads to onTurnOn and mode 1 to onCancel.
        builder.setTitle(this.mContext.getString(R.string.customization_service_title)).setMessage(this.mContext.getString(R.string.customization_service_dialog_description)).setPositiveButton(R.string.customization_service_turn_on, new BatteryDialogClickListener(this, 0)).setNegativeButton(R.string.customization_service_cancel, new BatteryDialogClickListener(this, 1));
        this.mDialog = builder.create();
        this.mDialog.seslSetBackgroundBlurEnabled(true);
        // Positions the dialog against mAnchor, which the caller sets through setAnchor before
        // show.
        updateAnchorView(this.mDialog, this.mAnchor);
        return this.mDialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones read in onCreate.
        bundle.putBoolean("key_in_tile", this.inTile);
        bundle.putBoolean("key_have_parent_dialog", this.haveParentDialog);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void addOnLayoutChangeListener() {
        // Created lazily, so repeated calls reuse one listener.
        if (this.layoutListener == null) {
            this.layoutListener = new LayoutChangeListener(6, this);
        }
    }

    @Override
    public final void removeOnLayoutChangeListener() {
    }

    /**
     * Re-anchors only while the dialog exists and is showing. Calls before creation or after
     * dismissal do nothing.
     */
    public static void onLayoutChanged(BatteryCustomizationServiceDialog batteryCustomizationServiceDialog) {
        SemLog.d("DC.BatteryCustomizationServiceDialog", "onLayoutChange");
        Dialog dialog = batteryCustomizationServiceDialog.mDialog;
        if (dialog != null && dialog.isShowing()) {
            batteryCustomizationServiceDialog.updateAnchorView(batteryCustomizationServiceDialog.mDialog, batteryCustomizationServiceDialog.mAnchor);
        }
    }

    public static void onTurnOn(BatteryCustomizationServiceDialog batteryCustomizationServiceDialog, DialogInterface dialogInterface) {
        // turnedOn is set before onCancel so that the cancel path passes true to the select
        // dialog.
        VelmelinUtils.openVelmelinMainPage(batteryCustomizationServiceDialog.mContext, batteryCustomizationServiceDialog.inTile);
        batteryCustomizationServiceDialog.turnedOn = true;
        batteryCustomizationServiceDialog.onCancel(dialogInterface);
    }
}
