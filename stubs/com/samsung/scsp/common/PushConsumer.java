// Stand-in for the cloud SDK's push consumer: e hands one push to a consumer. A device without the cloud service has
// no consumer for its pushes, so each supplier gives none.
package com.samsung.scsp.common;

import android.util.Log;

import java.util.function.Consumer;

public class PushConsumer implements Consumer<PushVo> {
    private static final String TAG = "PushConsumer";

    @Override
    public void accept(PushVo push) {
        Log.i(TAG, "push " + (push == null ? null : push.category) + " has no cloud service to go to");
    }

    public static void e(PushConsumer consumer, PushVo push) {
        consumer.accept(push);
    }

    public static Object supplyConsumer() {
        return null;
    }

    public static Object supplyAlternateConsumer() {
        return null;
    }

    public static Object supplyConsumerFor(String first, String second) {
        return null;
    }

    public static Object supplyAlternateConsumerFor(String first, String second) {
        return null;
    }
}
