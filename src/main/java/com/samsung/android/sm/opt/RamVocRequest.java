package com.samsung.android.sm.opt;

/** The RAM clean of one start of the VOC request service, as the RAM clean runnable does it. */
public final class RamVocRequest extends RamCleanRunnable {
    public RamVocRequest(AutoVocRequestService service, int startId) {
        super(service, service.handler, startId, "AutoVocRequestService");
    }
}
