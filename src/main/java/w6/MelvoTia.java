package w6;

import android.content.Context;

import app.caution.MelvoTiaHandler;

/** Whether automatic care is switched on (the auto care switch). */
public final class MelvoTia {
    private MelvoTia() {
    }

    public static boolean isEnabled(Context context) {
        return MelvoTiaHandler.isMelvoTiaSwitchOn(context);
    }
}
