package service;

import android.app.IntentService;

/**
 * Base of the app's named intent services: each started intent reaches onHandleIntent on one
 * worker thread, in order, and the service stops when the queue is empty.
 */
public abstract class BaseIntentService extends IntentService {
    public BaseIntentService(String name) {
        super(name);
    }
}
