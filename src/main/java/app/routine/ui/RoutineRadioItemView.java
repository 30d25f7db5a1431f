/*
 * Row view for the routine dialog that inflates a layout with a radio button and a text label into
 * itself, keeps both views, and exposes setters for the checked state and the label text.
 */
package app.routine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.lool.R;

import app.base.BaseDialogActivity;

public final class RoutineRadioItemView extends LinearLayout {
    public final TextView textView;
    public final RadioButton radioButton;

    public RoutineRadioItemView(BaseDialogActivity context) {
        super(context, null);
        // Passing this as the root attaches the inflated views to this LinearLayout and returns
        // this row, so both lookups search it.
        View itemView = View.inflate(context, R.layout.routine_battery_dialog_item, this);
        this.radioButton = itemView.findViewById(R.id.radio_button);
        this.textView = itemView.findViewById(R.id.radio_text);
        // Labels stay on one line and are cut with a trailing ellipsis when they are too long.
        this.textView.setSingleLine();
        this.textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void setChecked(boolean checked) {
        this.radioButton.setChecked(checked);
    }

    public final void setRadioText(CharSequence charSequence) {
        this.textView.setText(charSequence);
    }
}
