/*
 * Offers the same two-command shape as the AI entry point, published as api.psm.b2b, with mode 3
 * in place of 6 on both branches. Turning on builds a RutRequest, fills it from the caller's
 * bundle through applyRequest, and hands the built request to sendResult with true. Turning off
 * builds an MpsmSettings holding a twelve-item SparseArray, a TestPreferenceHandler, and an
 * ItemSetCollection and a DisplayHandler over those items, then calls sendResult with false.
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

public final class B2bPsmApi extends BasePsmApi {
	public static final List methodNames = Arrays.asList(new String[]{"from_b2b_turn_on_psm", "from_b2b_turn_off_psm"});

	@Override
	public final String getServiceName() {
		return "api.psm.b2b";
	}

	@Override
	public final List getMethods() {
		return methodNames;
	}

	@Override
	public final Bundle handle(Context context, String method, String arg, Bundle bundle) {
		Bundle resultBundle = new Bundle();
		SemLog.d("api.psm.b2b", "API " + method);
		if("from_b2b_turn_on_psm".equals(method)) {
			RutRequest request = new RutRequest(context);
			request.request.mode = "3";
			this.applyRequest(context, request, bundle);
			BasePsmApi.sendResult(request.build(), true, resultBundle);
			return resultBundle;
		}

		if("from_b2b_turn_off_psm".equals(method)) {
			MpsmSettings settings = new MpsmSettings();
			settings.items = null;
			settings.mode = "1";
			settings.context = context;
			SparseArray itemSet = new SparseArray();
			// The two AppUsageCheckItem instances differ only by their second argument: 0 is
			// stored at key 8 and 1 at key 5.
			AppUsageCheckItem usageItem = new AppUsageCheckItem(context, 0);
			itemSet.put(8, usageItem);
			itemSet.put(1, new CpuLimitItem(context));
			itemSet.put(2, new AodItem(context));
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
			settings.mode = "3";
			// Both wrappers read settings.items, which by this point is the same itemSet filled
			// above.
			settings.itemSetCollection = new ItemSetCollection(settings.items);
			settings.displayHandler = new DisplayHandler(context, settings.items);
			BasePsmApi.sendResult(settings, false, resultBundle);
			return resultBundle;
		}

		// Unmatched methods, null included, return error_id 1001 with result false. Calling equals
		// on the literal keeps a null method from throwing a NullPointerException.
		resultBundle.putInt("error_id", 1001);
		resultBundle.putBoolean("result", false);
		return resultBundle;
	}
}
