// Stand-in for kotlin-reflect's SourceElement as called under the short name km.o0_2 (a proto container's
// source); it is the descriptors.SourceElement stand-in.
package km

typealias o0_2 = descriptors.SourceElement
