// Stand-in for the context-service SDK's call results: SUCCESS with data, or ERROR with a code.
package com.samsung.android.rubin.sdk.common.result;

public abstract class ApiResult<T, C> {
    private ApiResult() {}

    public abstract C getCode();

    /** This result as a SUCCESS; an ERROR throws ApiResultNotAvailableException. */
    @SuppressWarnings("unchecked")
    public SUCCESS<T, C> toSuccess() {
        if (this instanceof SUCCESS) return (SUCCESS<T, C>) this;
        throw new ApiResultNotAvailableException("result is " + this);
    }

    public static final class SUCCESS<T, C> extends ApiResult<T, C> {
        private final T data;
        private final RunestoneApiResultCode<C> family;

        public SUCCESS(T data, RunestoneApiResultCode<C> family) {
            this.data = data;
            this.family = family;
        }

        public T getData() { return data; }

        @Override
        public C getCode() { return family.getResultSuccess(); }

        @Override
        public String toString() { return "SUCCESS(" + data + ")"; }
    }

    public static final class ERROR<T, C> extends ApiResult<T, C> {
        private final C code;

        public ERROR(C code) { this.code = code; }

        @Override
        public C getCode() { return code; }

        @Override
        public String toString() { return "ERROR(" + code + ")"; }
    }
}
