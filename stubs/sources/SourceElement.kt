// Stand-in for kotlin-reflect's SourceElement (as sources.SourceElement): where a declaration came from.
package sources

interface SourceElement
