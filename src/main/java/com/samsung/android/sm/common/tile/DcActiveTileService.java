/*
 * Runs each intent on the IntentService worker thread: for the active-tile action it reads the
 * "extra_type" string and passes it with this service to WidgetUtils.startActiveTile. A null
 * intent or action is ignored, and any other action is only logged as an error.
 */
package com.samsung.android.sm.common.tile;

import android.app.IntentService;
import android.content.Intent;

import glance.widget.util.WidgetUtils;

import com.samsung.android.util.SemLog;

public class DcActiveTileService extends IntentService {
    public DcActiveTileService() {
        super("DcActiveTileIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        String action = null;
        SemLog.d("DcActiveTileIntentService", "onHandleIntent");
        if (intent != null) {
            action = intent.getAction();
        }
        if (action == null) {
            return;
        }
        if ("com.samsung.android.sm.action.ACTION_ACTIVE_TILE_SERVICE".equals(action)) {
            // The action variable is reused to hold the type extra, which is passed on as is even
            // when the extra is absent and this is null.
            action = intent.getStringExtra("extra_type");
            SemLog.d("DcActiveTileIntentService", "type:" + action);
            WidgetUtils.startActiveTile(this, action);
            return;
        }
        SemLog.e("DcActiveTileIntentService", "onHandleIntent Wrong case!!");
    }
}
