// Stand-in for AndroidX WindowManager's ExtensionEmbeddingBackend as called under the name
// embedding.DefaultEmbeddingBackend: the device's activity embedding component, null when the device has none.
package embedding

class DefaultEmbeddingBackend {
    @JvmField
    var embeddingComponent: Any? = null
}
