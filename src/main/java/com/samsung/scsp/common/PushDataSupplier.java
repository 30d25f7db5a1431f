package com.samsung.scsp.common;

import com.samsung.scsp.error.FaultBarrier;

/** The guarded step of PushVoFactory.parseVo: reads the message's data text. */
public final class PushDataSupplier implements FaultBarrier.ThrowableSupplier {
    public final PushVo pushVo;

    public PushDataSupplier(PushVo pushVo) {
        this.pushVo = pushVo;
    }

    @Override
    public Object get() {
        return PushVoFactory.parseData(pushVo);
    }
}
