// Stand-in for the cloud SDK's push consumer manager: b hands a push's data to the consumer the supplier gives, when
// that consumer takes a Bundle; the push types are not filtered here.
package com.samsung.scsp.common;

import android.os.Bundle;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class PushConsumerManager {
    private PushConsumerManager() {
    }

    @SuppressWarnings("unchecked")
    public static void b(Supplier<?> consumerSupplier, String[] types, Bundle data) {
        if (consumerSupplier == null) {
            return;
        }
        Object consumer = consumerSupplier.get();
        if (consumer instanceof Consumer) {
            ((Consumer<Bundle>) consumer).accept(data);
        }
    }
}
