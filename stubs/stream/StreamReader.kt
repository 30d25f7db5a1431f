// Stand-in for okio's InputStreamSource (as stream.StreamReader): a byte source over an input stream.
package stream

import java.io.InputStream

class StreamReader(val input: InputStream, val timeout: StreamDecoder) : ByteSource
