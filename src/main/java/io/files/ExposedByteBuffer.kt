package io.files

import java.io.ByteArrayOutputStream

/**
 * A subclass of `ByteArrayOutputStream` that exposes its internal byte array.
 */
class ExposedByteBuffer(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Returns the internal byte array.
     */
    fun getBuffer(): ByteArray {
        // This is the backing array, not a copy, so only the first size() bytes hold written data.
        return buf
    }
}
