// Stand-in for kotlin-reflect's SerializerExtensionProtocol (as serialization.ExtensionProtocol): the extensions
// that carry annotations and constant values in the metadata.
package serialization

open class ExtensionProtocol(
    val classAnnotation: Any?,
    val constructorAnnotation: Any?,
    val functionAnnotation: Any?,
    val propertyAnnotation: Any?,
    val propertyGetterAnnotation: Any?,
    val propertySetterAnnotation: Any?,
    val enumEntryAnnotation: Any?,
    val compileTimeValue: Any?,
    val parameterAnnotation: Any?,
    val typeAnnotation: Any?,
    val typeParameterAnnotation: Any?
)
