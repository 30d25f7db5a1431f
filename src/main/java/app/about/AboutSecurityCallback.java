/*
 * Bridges a security update callback to the about screen: when the update finishes it logs, hides
 * the screen's security progress view (8 is View.GONE), then refreshes the version info.
 */
package app.about;

import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity;
import com.samsung.android.sm.security.ui.SecurityUpdateCallback;
import com.samsung.android.util.SemLog;

public final class AboutSecurityCallback implements SecurityUpdateCallback {
    public final AboutActivity activity;

    public AboutSecurityCallback(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override // com.samsung.android.sm.security.ui.SecurityUpdateCallback
    public final void onSecurityUpdateFinished() {
        SemLog.d("DC.AboutActivity", "Security updateFinished");
        this.activity.mSecurityProgress.setVisibility(8);
        this.activity.updateVersionInfo();
    }
}
