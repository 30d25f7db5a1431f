// Stand-in for okio's Source (as stream.ByteSource): a stream of bytes.
package stream

interface ByteSource
