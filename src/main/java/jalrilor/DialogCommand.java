package jalrilor;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.excepted.ui.DeferredRunnable;
import text.StringHelper;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.util.DeviceUtil;
import com.samsung.scsp.framework.core.util.NetworkUtil;

import java.lang.ref.Reference;

/**
 * One class serves three unrelated callbacks, and owner's type depends on the callback.
 * createDialog needs a JalriLorDialogFragment, get needs a String or a Context, and perform needs a
 * SideSheetBehavior. A mismatch fails the cast with ClassCastException.
 */
public final class DialogCommand implements DialogSupplier, AccessibilityViewCommand, FaultBarrier.ThrowableSupplier {
    public final int kind;
    public final Object owner;
    public final int value;

    public DialogCommand(int value, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override // jalrilor.DialogSupplier
    public final AlertDialog createDialog() {
        // value is the size the turn-on dialog offers.
        return new JalriLorTurnOnDialog((JalriLorDialogFragment) this.owner, this.value).createDialog();
    }

    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableSupplier
    public final Object get() {
        // kind 2 reads owner as a String. Every other kind reads it as a Context.
        switch (this.kind) {
            case 2:
                return DeviceUtil.f(this.value, (String) this.owner);
            default:
                return NetworkUtil.a((Context) this.owner, this.value);
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
        int state = this.value;
        // Dragging (1) and settling (2) are rejected, for example with "STATE_SETTLING should not
        // be set externally."
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(StringHelper.concat(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.E;
        // With no live view, the state is applied at once.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(state);
            return true;
        }
        View view2 = (View) sideSheetBehavior.E.get();
        DeferredRunnable runnable = new DeferredRunnable(state, 6, sideSheetBehavior);
        // Defer until layout has finished if the sheet is still being laid out
        ViewParent parent = view2.getParent();
        // Otherwise the runnable runs right away. Every path reports the action as handled.
        if (parent != null && parent.isLayoutRequested() && view2.isAttachedToWindow()) {
            view2.post(runnable);
            return true;
        }
        runnable.run();
        return true;
    }
}
