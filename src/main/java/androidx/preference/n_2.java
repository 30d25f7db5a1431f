package androidx.preference;

import android.view.View;

import com.samsung.android.sm.battery.ui.deterioration.BatteryDeteriorationDialog;

/**
 * Click listener shared by several owners; kind picks what target is. Kind 5: the battery deterioration
 * dialog's message, clickable while TalkBack or Universal Switch is on, opens the same support page as its link.
 */
public final class n_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public n_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        BatteryDeteriorationDialog.openSupportPage((BatteryDeteriorationDialog) target);
    }
}
