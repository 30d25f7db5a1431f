// Stand-in for an opaque handle handed back as is.
package handles

interface Handle
