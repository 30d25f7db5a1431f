/*
 * Kills the background processes of packages named in an intent, each through a context resolved
 * for its user. PACKAGE_NAME and USERID are parallel lists paired by index.
 */
package com.samsung.android.sm.ui.notification;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.base.AppContextResolver;

import java.util.ArrayList;

public class KillApplicationService extends IntentService {

    private Context appContext;

    public KillApplicationService() {
        super("KillApplication Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.i("KillAppService", "start KillAppService");

        // A null intent is ignored.
        if (intent != null) {
            killProcesses(appContext, intent.getStringArrayListExtra("PACKAGE_NAME"), intent.getIntegerArrayListExtra("USERID"));
        }
    }

    public void killProcesses(Context context, ArrayList<String> packageList, ArrayList<Integer> userIdList) {

        // Any failed check kills nothing; e.g. two packages with one user id stop the whole batch
        // rather than killing the first.
        if (packageList != null && userIdList != null
                && packageList.size() > 0 && userIdList.size() > 0 && packageList.size() == userIdList.size()) {

            AppContextResolver resolver = new AppContextResolver(context);

            for (int i = 0; i < packageList.size(); i++) {

                String packageName = packageList.get(i);
                int userId = userIdList.get(i);

                // The ActivityManager is taken from the context resolved for this package and
                // user, not from the service's own context.
                Context userContext = resolver.getContextForUser(packageName, userId);
                ActivityManager am = (ActivityManager) userContext.getSystemService(Context.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(packageName);

                Log.i("KillAppService", "Killed Process : " + packageName + "," + userId);
            }
        }
    }
}
