// Stand-in for kotlin-reflect's JavaClassDescriptor: a class declared in Java.
package javadescriptors

import descriptors.ClassDescriptor

interface JavaClassDescriptor : ClassDescriptor
