// Stand-in for the analytics SDK's native helper. The key lives in the SDK's native library, which
// this device does not have: the key is empty.
package com.samsung.context.sdk.samsunganalytics;

public final class NativeHelper {
    private NativeHelper() {}

    public static char[] getSALTKey() { return new char[0]; }
}
