/*
 * Time picker dialog fragment that takes its starting time from calendar, else from timeValues,
 * else from the saved instance state. A chosen time is written back into calendar and passed to
 * the listener and to the callback when each is set. The hour and minute are saved on instance
 * state. onStart dismisses the fragment when there is no host. When the 12/24-hour setting has
 * changed since creation, it shows a new fragment with the same calendar and host.
 */
package com.samsung.android.sm.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import app.compat.GlobalCompat;
import picker.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    /**
     * Holds the current hour and minute; onSaveInstanceState reads it, so it must be non-null by
     * then.
     */
    public Calendar calendar;
    /** {hour, minute} to start from when no calendar is set. */
    public int[] timeValues;
    /** Told the chosen time. */
    public OnTimeSetListener listener;
    /** Hears the picked hour and minute, as the listener does. */
    public PickerCallback callback;
    /**
     * The format in use when the dialog was built; onStart compares it with the current setting.
     */
    public boolean is24Hour;
    public Context context;
    /**
     * Must be set before showing, since onStart dismisses the fragment when it is null.
     */
    public Fragment host;
    public View anchorView;

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final int hour;
        final int minute;
        // timeValues {7, 30} gives a calendar set to 07:30 today; the other fields keep the
        // current time.
        if (calendar == null && timeValues != null) {
            calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, timeValues[0]);
            calendar.set(Calendar.MINUTE, timeValues[1]);
        }
        if (calendar != null) {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } else {
            calendar = Calendar.getInstance();
            // The keys are the Calendar field constants as strings, "11" for HOUR_OF_DAY and "12"
            // for MINUTE, matching onSaveInstanceState.
            hour = savedInstanceState.getInt(String.valueOf(Calendar.HOUR_OF_DAY));
            minute = savedInstanceState.getInt(String.valueOf(Calendar.MINUTE));
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
        }
        is24Hour = DateFormat.is24HourFormat(context);
        final Dialog dialog = new TimePickerDialog(context, this, hour, minute, DateFormat.is24HourFormat(context));
        if (anchorView != null) {
            GlobalCompat.setDialogAnchorView(dialog, anchorView);
        }
        if (dialog.getWindow() != null) {
            // Lets the dialog window resize rather than be covered when the soft keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // calendar is non-null here because onCreateDialog assigns it on every path.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        if (listener != null) {
            listener.setTime(hourOfDay, minute);
        }
        if (callback != null) {
            callback.onValuesPicked(hourOfDay, minute);
        }
    }

    @Override public final void onDestroy() {
        host = null;
        super.onDestroy();
    }

    @Override public final void onDismiss(DialogInterface dialog) {
        // The anchor view is dropped on dismiss so that the fragment does not keep it past the
        // dialog.
        anchorView = null;
        super.onDismiss(dialog);
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(String.valueOf(Calendar.HOUR_OF_DAY), calendar.get(Calendar.HOUR_OF_DAY));
        outState.putInt(String.valueOf(Calendar.MINUTE), calendar.get(Calendar.MINUTE));
    }

    @Override public final void onStart() {
        if (host == null) {
            dismissAllowingStateLoss();
        }
        // Recreate the picker when the 12/24-hour setting changed meanwhile.
        if (is24Hour != DateFormat.is24HourFormat(context)) {
            // The new fragment carries over calendar and host, but not listener, callback or
            // anchorView.
            final TimePickerDialogFragment f = new TimePickerDialogFragment();
            f.calendar = calendar;
            f.host = host;
            dismiss();
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // Shown with a null tag; nothing is shown when the fragment is no longer attached
                // to an activity.
                f.show(activity.getSupportFragmentManager(),null);
            }
        }
        super.onStart();
    }
}
