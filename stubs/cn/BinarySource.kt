// Stand-in for kotlin-reflect's KotlinJvmBinarySourceElement (as cn.BinarySource): the compiled class a declaration
// was read from.
package cn

import descriptors.SourceElement
import finder.ReflectKotlinClass

class BinarySource(val binaryClass: ReflectKotlinClass) : SourceElement
