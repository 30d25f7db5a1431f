// Stand-in for Material's snackbar manager handler callback (short name h9.l_2): a kind-tagged
// message callback of its owner. It handles no message itself, so a timed-out record's message
// (what 0) goes on to the handler.
package h9;

import android.os.Handler;
import android.os.Message;

public class l_2 implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public l_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
