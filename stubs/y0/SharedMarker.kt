// Stand-in for a Compose marker interface as called under the name y0.SharedMarker: no members.
package y0

interface SharedMarker
