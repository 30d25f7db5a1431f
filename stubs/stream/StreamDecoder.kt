// Stand-in for okio's Timeout (as stream.StreamDecoder): the deadline a source reads under (none).
package stream

class StreamDecoder
