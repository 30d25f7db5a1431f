package com.samsung.android.sm.opt.scpmdata;

/** Sends a policy request: send() prepares the call, execute() runs it on the caller's thread. */
public final class ScpmClient {
    private ScpmClient() {
    }

    public static Call send(ScpmRequest request) {
        return new Call(request);
    }

    public static final class Call {
        private final ScpmRequest request;

        Call(ScpmRequest request) {
            this.request = request;
        }

        public void execute() {
            request.run();
        }
    }
}
