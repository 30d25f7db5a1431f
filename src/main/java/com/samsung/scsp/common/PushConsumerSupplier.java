/*
 * Argument-free counterpart of PushConsumerArgSupplier. Only when get is called, type 0 calls
 * PushConsumer.supplyConsumer and any other type calls supplyAlternateConsumer.
 */
package com.samsung.scsp.common;

import com.samsung.scsp.error.FaultBarrier;

public final class PushConsumerSupplier implements FaultBarrier.ThrowableSupplier {

    public final int type;

    public PushConsumerSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return PushConsumer.supplyConsumer();
            default:
                return PushConsumer.supplyAlternateConsumer();
        }
    }
}
