// Stand-in for android.app.IntentService under the name the code calls: a started service that
// hands each intent to onHandleIntent on one worker thread, in order, and stops when done.
package base;

import android.app.IntentService;

public abstract class NamedIntentService extends IntentService {
    public NamedIntentService(String name) {
        super(name);
    }
}
