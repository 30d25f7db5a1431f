/*
 * Makes an ImageDecoder put the decoded bitmap in software memory instead of letting it choose
 * hardware memory.
 */
package app.widget5

import android.graphics.ImageDecoder

class SoftwareAllocatingDecoderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
