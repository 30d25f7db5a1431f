/*
 * A deferred call to PushConsumer with two string arguments, for handing to FaultBarrier. When get
 * is called, type 0 calls supplyConsumerFor and any other type calls supplyAlternateConsumerFor,
 * each with first then second.
 */
package com.samsung.scsp.common;

import com.samsung.scsp.error.FaultBarrier;

public final class PushConsumerArgSupplier implements FaultBarrier.ThrowableSupplier {

    public final int type;

    public final String first;

    public final String second;

    public PushConsumerArgSupplier(String first, String second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return PushConsumer.supplyConsumerFor(this.first, this.second);
            default:
                return PushConsumer.supplyAlternateConsumerFor(this.first, this.second);
        }
    }
}
