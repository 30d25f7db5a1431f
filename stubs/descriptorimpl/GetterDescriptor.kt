// Stand-in for kotlin-reflect's PropertyGetterDescriptor (as descriptorimpl.GetterDescriptor): a property getter.
package descriptorimpl

import descriptors.FunctionDescriptor

interface GetterDescriptor : FunctionDescriptor
