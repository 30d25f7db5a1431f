/*
 * Exposes two power-saving-mode commands under the service name api.psm.ai and answers every call
 * with a new result Bundle. handle matches the method string. Turning on builds a RutRequest
 * tagged mode 6, lets applyRequest fill it from the caller's bundle, and passes the built request
 * to sendResult. Turning off assembles an MpsmSettings with a full item set and passes it to
 * sendResult with the flag false. Any other method gets an error Bundle.
 */
package app.powermode;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.samsung.android.util.SemLog;

import debug.test.TestPreferenceHandler;
import util.AnomalyMessageFormatter;

import java.util.Arrays;
import java.util.List;

public final class AiPsmApi extends BasePsmApi {
    /**
     * handle compares the method against these same literals, so a name added here also needs its
     * own branch there, or calls to it fall through to the 1001 error.
     */
    public static final List methodNames = Arrays.asList(new String[]{"from_ai_turn_on_psm", "from_ai_turn_off_psm"});

    @Override
    public final String getServiceName() {
        return "api.psm.ai";
    }

    @Override
    public final List getMethods() {
        return methodNames;
    }

    @Override
    public final Bundle handle(Context context, String method, String arg, Bundle bundle) {
        Bundle resultBundle = new Bundle();
        SemLog.d("api.psm.ai", "API " + method);
        if ("from_ai_turn_on_psm".equals(method)) {
            RutRequest request = new RutRequest(context);
            request.request.mode = "6";
            applyRequest(context, request, bundle);
            sendResult(request.build(), true, resultBundle);
            return resultBundle;
        }
        if ("from_ai_turn_off_psm".equals(method)) {
            MpsmSettings settings = new MpsmSettings();
            settings.items = null;
            settings.mode = "1";
            settings.context = context;
            // Twelve items are stored under keys 0 to 8 and 10 to 12, and key 9 stays empty.
            // SparseArray keeps its keys sorted, so the order of the puts below does not change
            // the iteration order.
            SparseArray itemSet = new SparseArray();
            AppUsageCheckItem usageItem = new AppUsageCheckItem(context, 0);
            itemSet.put(8, usageItem);
            itemSet.put(1, new CpuLimitItem(context));
            AodItem aodItem = new AodItem(context);
            itemSet.put(2, aodItem);
            itemSet.put(3, new AppPowerCheckItem(context));
            AppUsageCheckItem secondUsageItem = new AppUsageCheckItem(context, 1);
            itemSet.put(5, secondUsageItem);
            itemSet.put(6, new RefreshRateToggle(context));
            itemSet.put(7, new CoverRefreshRateItem(context));
            itemSet.put(4, new AdaptiveChargeReceiver(context));
            itemSet.put(12, new ExtremeBatteryToggle(context));
            itemSet.put(0, new AutoBrightnessHandler(context));
            itemSet.put(10, new DeviceProtectionCheckItem(context));
            itemSet.put(11, new BackgroundAppHandler(context));
            AnomalyMessageFormatter.format(context, itemSet, 14, context, 15);
            settings.items = itemSet;
            TestPreferenceHandler handler = new TestPreferenceHandler();
            handler.context = context;
            settings.handler = handler;
            // The mode finally carried by the settings is 6, the same as in the turn-on branch;
            // the 1 set earlier is replaced here.
            settings.mode = "6";
            settings.itemSetCollection = new ItemSetCollection(itemSet);
            settings.displayHandler = new DisplayHandler(context, itemSet);
            sendResult(settings, false, resultBundle);
            return resultBundle;
        }
        resultBundle.putInt("error_id", 1001);
        resultBundle.putBoolean("result", false);
        return resultBundle;
    }
}
