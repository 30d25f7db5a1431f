/*
 * Reacts to value changes on the time picker's wheels and to edit-mode switches, always acting on
 * the shared delegate b. The a value picks the role: 0 for the wheel whose 11-to-wrap crossing
 * affects the half-of-day flag f, 1 for a wheel that only refreshes, and any other value for the
 * AM/PM wheel k. A crossing on wheel 0 records f from k, disables k, calls c on k's inner picker
 * and sets flag z. The next k change finds z set and only clears it, so the half-day update is not
 * applied twice.
 */
package androidx.picker.widget;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

public final class h1 implements j0_2, h0_2 {
    /**
     * Role selector read by b: 0, 1, or any other value for the AM/PM wheel.
     */
    public final int a;

    public final j1_2 b;

    public h1(j1_2 timePickerDelegate, int type) {
        this.a = type;
        this.b = timePickerDelegate;
    }

    @Override // androidx.picker.widget.h0_2
    public final void a(boolean editMode) {
        j1_2 timePickerDelegate = this.b;
        timePickerDelegate.g(editMode);
        SeslNumberPicker seslNumberPicker = timePickerDelegate.j;
        SeslNumberPicker seslNumberPicker2 = timePickerDelegate.i;
        // Only when leaving edit mode while the stored flag y still differs, each wheel still in
        // text-entry mode is switched back to wheel mode.
        if (timePickerDelegate.y != editMode && !editMode) {
            if (seslNumberPicker2.a.h0) {
                seslNumberPicker2.setEditTextMode(false);
            }
            if (seslNumberPicker.a.h0) {
                seslNumberPicker.setEditTextMode(false);
            }
        }
    }

    @Override // androidx.picker.widget.j0_2
    public final void b(SeslNumberPicker seslNumberPicker, int oldValue, int newValue) {
        int hour;
        switch (this.a) {
            case 0:
                j1_2 timePickerDelegate = this.b;
                SeslNumberPicker seslNumberPicker2 = timePickerDelegate.k;
                if (!timePickerDelegate.e && !timePickerDelegate.y) {
                    char hourFormat = timePickerDelegate.x;
                    int wrapHour = 0;
                    // With 'K' hours run 0 to 11, so the wrap partner of 11 is 0; with any other
                    // format it is 12.
                    if (hourFormat != 'K') {
                        wrapHour = 12;
                    }
                    // Matches a crossing in either direction, e.g. 11 to 12 or 12 to 11 in a 1-12
                    // format; other steps such as 10 to 11 skip this block.
                    if ((oldValue == 11 && newValue == wrapHour) || (oldValue == wrapHour && newValue == 11)) {
                        timePickerDelegate.f = seslNumberPicker2.getValue() != 0;
                        seslNumberPicker2.setEnabled(false);
                        t0_2 numberPicker = seslNumberPicker2.a;
                        numberPicker.c(numberPicker.f0 && numberPicker.o != numberPicker.n);
                        timePickerDelegate.z = true;
                        // The delayed task runs 500 ms later, so k stays disabled at least until
                        // then.
                        new Handler().postDelayed(new z0(7, this), 500L);
                    }
                }
                // Runs for every hour change, whether or not a crossing was handled.
                timePickerDelegate.e();
                return;
            case 1:
                this.b.e();
                return;
            default:
                j1_2 timePickerDelegate2 = this.b;
                SeslNumberPicker seslNumberPicker3 = timePickerDelegate2.k;
                if (!seslNumberPicker3.isEnabled()) {
                    seslNumberPicker3.setEnabled(true);
                }
                // z was set by a crossing on wheel 0, so this change came from that crossing and
                // is consumed without touching f.
                if (timePickerDelegate2.z) {
                    timePickerDelegate2.z = false;
                    return;
                }
                boolean isAm = timePickerDelegate2.f;
                // Skips values that match the current half: f true with 0, or f false with 1,
                // means nothing changed.
                if ((!isAm || newValue != 0) && (isAm || newValue != 1)) {
                    timePickerDelegate2.f = newValue == 0;
                    timePickerDelegate2.j();
                    timePickerDelegate2.e();
                    EditText editText = timePickerDelegate2.m;
                    EditText editText2 = timePickerDelegate2.l;
                    if (timePickerDelegate2.y) {
                        if (editText2 != null && editText2.hasFocus()) {
                            if (TextUtils.isEmpty(editText2.getText())) {
                                return;
                            }
                            int parseInt = Integer.parseInt(String.valueOf(editText2.getText()));
                            // Convert the typed 12-hour value to a 24-hour value
                            if (timePickerDelegate2.e || timePickerDelegate2.f || parseInt == 12) {
                                // Example in 12-hour mode: typed 12 with f true gives 0, typed 3
                                // with f false gives 15, typed 12 with f false stays 12.
                                if (!timePickerDelegate2.e && timePickerDelegate2.f && parseInt == 12) {
                                    hour = 0;
                                } else {
                                    hour = parseInt;
                                }
                            } else {
                                hour = parseInt + 12;
                            }
                            timePickerDelegate2.f(hour, true);
                            editText2.selectAll();
                        }
                        // The minute field needs no half-of-day conversion, so its text goes
                        // straight to h.
                        if (editText != null && editText.hasFocus() && !TextUtils.isEmpty(editText.getText())) {
                            timePickerDelegate2.h(Integer.parseInt(String.valueOf(editText.getText())));
                            editText.selectAll();
                        }
                    }
                }
                return;
        }
    }
}
