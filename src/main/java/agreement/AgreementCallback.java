package agreement;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.g1_2;

import app.glance2.WidgetUtils;

/**
 * Told how sending one stored agreement went. An agreement that reached the server is dropped from
 * the stored ones (SATerms); one that didn't stays for the next run.
 */
public final class AgreementCallback {
    public final g1_2 sender;
    public final String id;
    public final long time;

    public AgreementCallback(g1_2 sender, String id, long time) {
        this.sender = sender;
        this.id = id;
        this.time = time;
    }

    public void onResult(boolean sent) {
        if (!sent) {
            return;
        }
        Application application = (Application) sender.getFirst();
        application.getSharedPreferences(WidgetUtils.getPrefName("SATerms"), Context.MODE_PRIVATE).edit().remove(id).apply();
    }
}
