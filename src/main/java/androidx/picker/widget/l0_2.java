/*
 * Handles a back gesture for one of several owners, chosen by the type a given with the target b.
 * Type 0 is a number picker, 1 an error activity, 2 a score board activity, and any other value a
 * dialog fragment whose negative action runs. The target is cast to the matching class, so each
 * type must be paired with that kind of object.
 */
package androidx.picker.widget;

import android.util.Log;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.ui.ErrorFromNotiActivity;
import com.samsung.android.sm.score.ui.ScoreBoardActivity;
import app.logging2.SALogger;
import priridex.PririDexDialogFragment;

public final class l0_2 implements OnBackInvokedCallback {
    public final int a;

    public final Object b;

    public l0_2(int type, Object target) {
        this.a = type;
        this.b = target;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        int type = this.a;
        Object obj = this.b;
        switch (type) {
            case 0:
                t0_2 numberPicker = (t0_2) obj;
                // While both g0 and h0 are set, back leaves text-entry mode and marks r instead of
                // going further back.
                if (numberPicker.g0 && numberPicker.h0) {
                    numberPicker.r = true;
                    numberPicker.k();
                    numberPicker.w(false);
                } else {
                    // Otherwise the picker stops catching back by unregistering its own callback
                    // Z0, if one exists and a dispatcher is available.
                    numberPicker.r = false;
                    if (numberPicker.Z0 != null) {
                        OnBackInvokedDispatcher dispatcher = numberPicker.h();
                        if (dispatcher != null) {
                            dispatcher.unregisterOnBackInvokedCallback(numberPicker.Z0);
                            break;
                        }
                    }
                }
                break;
            case 1:
                ErrorFromNotiActivity errorFromNotiActivity = (ErrorFromNotiActivity) obj;
                int errorIndex = ErrorFromNotiActivity.DEFAULT_VALUE;
                errorFromNotiActivity.getClass();
                Log.i("DashBoard.ErrorFromNotiActivity", "OnBackInvokedDispatcher");
                errorFromNotiActivity.finish();
                break;
            case 2:
                ScoreBoardActivity scoreBoardActivity = (ScoreBoardActivity) obj;
                int scoreIndex = ScoreBoardActivity.DEFAULT_VALUE;
                scoreBoardActivity.getClass();
                Log.i("DashBoard.ScoreBoardActivity", "OnBackInvokedDispatcher");
                // Only when the activity does not handle back itself is a navigation-up event
                // logged for the score board screen before finishing.
                if (!scoreBoardActivity.dispatchBack(false)) {
                    SALogger.insertEventLog(scoreBoardActivity.getString(R.string.screenID_ScoreBoard), scoreBoardActivity.getString(R.string.eventID_NavigationUp));
                    scoreBoardActivity.finish();
                    break;
                }
                break;
            default:
                ((PririDexDialogFragment) obj).onNegativeClick();
                break;
        }
    }
}
