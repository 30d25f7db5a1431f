/*
 * Holds a dotted version number. The given integers are split into major, minor and patch, each -1
 * when missing, plus any numbers after the third. isAtLeast compares them in order from major down
 * to patch. Equality and hashing need the same runtime class and use only these parts. toString
 * prints the parts up to the first -1.
 */
package app.bitflags

abstract class BinaryVersion(vararg numbers: Int) {
    val versionArray: IntArray = numbers
    val major: Int
    val minor: Int
    val patch: Int
    val extraNumbers: List<Int>

    init {
        this.major = versionArray.getOrNull(0) ?: -1
        this.minor = versionArray.getOrNull(1) ?: -1
        this.patch = versionArray.getOrNull(2) ?: -1
        extraNumbers = if (versionArray.size > 3) {
            // The limit is checked only when there are more than three numbers. A longer array
            // throws IllegalArgumentException from require.
            require(versionArray.size <= 1024) {
                "BinaryVersion with length more than 1024 are not supported. Provided length " +
                        "${versionArray.size}."
            }
            versionArray.asList().subList(3, versionArray.size).toList()
        } else {
            emptyList()
        }
    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // Major decides first, then minor, then patch. For example, 2.1.0 isAtLeast(2, 0, 9)
        // returns true at the minor step.
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    final override fun equals(o: Any?): Boolean {
        if (o == null || javaClass != o.javaClass) return false
        val that = o as BinaryVersion
        return major == that.major && minor == that.minor && patch == that.patch && extraNumbers == that.extraNumbers
    }

    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    final override fun toString(): String {
        val list = arrayListOf<Int>()
        for (part in this.versionArray) {
            // Printing stops at the first -1, so [1, -1, 3] prints "1". An empty array gives
            // "unknown".
            if (part == -1) break
            else list.add(part)
        }
        return if (list.isEmpty()) "unknown" else list.joinToString(".")
    }
}
