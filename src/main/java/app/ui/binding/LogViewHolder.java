package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of the SA log overlay (sa_log_printer_service_layout), in the layout's id order. The
 * toggles follow the log categories: first FLOW, second EVENT, third STATUS.
 */
public final class LogViewHolder {
    public final LinearLayout itemView;
    public final Button secondToggle;
    public final Button firstToggle;
    public final Button thirdToggle;
    /** Clears the printed log. */
    public final Button printButton;
    /** Closes the overlay. */
    public final Button clearButton;
    public final TextView logView;
    public final ScrollView scrollView;
    public final Button dragButton;

    public LogViewHolder(LinearLayout root, Button filterEventButton, Button filterFlowButton,
            Button filterStatusButton, Button logClearButton, Button logCloseButton, TextView logText,
            ScrollView logScrollView, Button moveButton) {
        this.itemView = root;
        this.secondToggle = filterEventButton;
        this.firstToggle = filterFlowButton;
        this.thirdToggle = filterStatusButton;
        this.printButton = logClearButton;
        this.clearButton = logCloseButton;
        this.logView = logText;
        this.scrollView = logScrollView;
        this.dragButton = moveButton;
    }

    public LinearLayout getRoot() {
        return itemView;
    }
}
