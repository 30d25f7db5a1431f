// Stand-in for okio's RealBufferedSource (as stream.SourceWrapper): a buffered source over another source.
package stream

class SourceWrapper(val source: ByteSource)
