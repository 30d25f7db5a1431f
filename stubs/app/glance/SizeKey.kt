// Stand-in for Lottie's FileExtension as called under the name app.glance.SizeKey: the kinds of a cached animation
// file and their file name suffixes.
package app.glance

enum class SizeKey(@JvmField val suffix: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz"),
}
