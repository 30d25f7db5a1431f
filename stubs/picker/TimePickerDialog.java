// Stand-in for the picker library's time picker dialog as the code names it (package picker): the platform
// TimePickerDialog, whose listener hears the chosen hour and minute.
package picker;

import android.content.Context;

public class TimePickerDialog extends android.app.TimePickerDialog {
    public interface OnTimeSetListener extends android.app.TimePickerDialog.OnTimeSetListener {
    }

    public TimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
