package com.samsung.scsp.common;

import com.samsung.scsp.error.FaultBarrier;

/**
 * The guarded step of PushVoFactory.create: reads the message text (kind 0; the only kind there
 * is).
 */
public final class PushVoSupplier implements FaultBarrier.ThrowableSupplier {
    public final String text;
    public final int kind;

    public PushVoSupplier(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return PushVoFactory.parseVo(text);
    }
}
