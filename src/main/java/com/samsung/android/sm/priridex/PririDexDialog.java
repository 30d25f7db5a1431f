package com.samsung.android.sm.priridex;

import android.app.Presentation;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.widget.TextView;

import com.samsung.android.lool.R;

/** Power share dialog on the sub display: one line telling the last transmit event. */
public class PririDexDialog extends Presentation {

    /** 262144 is the no-device event that PririDexTimerService sends when its countdown ends. */
    private static final int EVENT_NO_DEVICE = 262144;

    public interface DismissListener {
        void onDismiss();
    }

    private final TextView messageView;
    private DismissListener dismissListener;
    private int txEvent = -1;

    public PririDexDialog(Context context, Display display) {
        super(context, display);
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        setContentView(messageView);
        setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setTxEvent(int event) {
        this.txEvent = event;
        messageView.setText(event == EVENT_NO_DEVICE
                ? R.string.power_share_sub_display_msg_disconnected
                : R.string.power_share_progress_text);
    }

    public int getTxEvent() {
        return txEvent;
    }
}
