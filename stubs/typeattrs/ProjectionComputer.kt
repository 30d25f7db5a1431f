// Stand-in for kotlin-reflect's ErasureProjectionComputer (as typeattrs.ProjectionComputer): what an upper-bound
// eraser is built with; its callers call none of its members.
package typeattrs

open class ProjectionComputer
