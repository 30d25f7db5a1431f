/*
 * Forces each ImageDecoder decode this listener is attached to onto software allocation once the
 * header is read.
 */
package app.widget2

import android.graphics.ImageDecoder

class SoftwareAllocationListener : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        // 1 = ImageDecoder.ALLOCATOR_SOFTWARE
        decoder.setAllocator(1)
    }
}
