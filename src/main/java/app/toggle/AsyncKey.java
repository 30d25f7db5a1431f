/*
 * Key that is equal to another only when their bufferKey strings are equal. Its notify delay is
 * fixed at 500 ms.
 */
package app.toggle;

import battery.BatterySaverUtils;

import text.StringUtils;

public final class AsyncKey extends BatterySaverUtils {
    public final String bufferKey;

    public AsyncKey(String bufferKey) {
        this.bufferKey = bufferKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AsyncKey)) {
            return false;
        }
        AsyncKey asyncKey = (AsyncKey) obj;
        return this.bufferKey.equals(asyncKey.bufferKey);
    }

    // The notify delay is fixed at 500 ms.
    @Override
    public final int hashCode() {
        // Long.hashCode(500L) is 500, so the hash is bufferKey's hash times 31 plus 500; equal
        // keys get equal hashes.
        int hashCode = this.bufferKey.hashCode() * 31;
        return Long.hashCode(500L) + hashCode;
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Async(bufferKey=", this.bufferKey, ", notifyDelayMs=500)");
    }
}
