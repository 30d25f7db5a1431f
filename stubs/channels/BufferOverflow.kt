// Stand-in for kotlinx-coroutines' BufferOverflow (as channels.BufferOverflow): the served enum itself.
package channels

typealias BufferOverflow = kotlinx.coroutines.channels.BufferOverflow
