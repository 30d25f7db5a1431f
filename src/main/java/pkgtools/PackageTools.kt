package pkgtools

/** Hands package names, one at a time, to the handler that processes them. */
class PackageTools(private val handler: (String) -> Unit) {

    companion object {
        @JvmStatic
        fun process(tools: PackageTools, packageName: String) {
            tools.handler(packageName)
        }
    }
}
