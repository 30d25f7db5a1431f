// Stand-in for the routines SDK's error dialog contents.
package com.samsung.android.sdk.routines.v3.data;

public final class ErrorContents {
    private final String message;

    private ErrorContents(String message) { this.message = message; }

    public String getMessage() { return message; }

    public static final class Builder {
        private final String message;

        public Builder(String message) { this.message = message; }

        public ErrorContents build() { return new ErrorContents(message); }
    }
}
