// Stand-in for Compose runtime's installer of a values store into a composition: the holder of the store it enters.
package hosting

class StoreInstaller(@JvmField val holder: Holder) {
    class Holder(@JvmField val store: Any?)
}
