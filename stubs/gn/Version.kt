// Stand-in for kotlin-reflect's BinaryVersion (as gn.Version): a major.minor.patch version of the metadata format.
package gn

open class Version(val major: Int, val minor: Int, val patch: Int) {
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major != major) return this.major > major
        if (this.minor != minor) return this.minor > minor
        return this.patch >= patch
    }

    override fun toString(): String = "$major.$minor.$patch"
}
