package ui.snackbar;

import android.os.Handler;
import android.os.Message;

import app.battery.ui.PolicyInChinaProgressTask;

/**
 * A handler callback whose work is set by its kind; it keeps the object that work reads. Kind 1
 * runs the local policy's progress task (its target is the policy dialog's holder) when the
 * dialog's delayed message arrives.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind == 1 && message.what == 0) {
            new PolicyInChinaProgressTask(this).execute();
            return true;
        }
        return false;
    }
}
