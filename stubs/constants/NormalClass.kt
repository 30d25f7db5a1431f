// Stand-in for kotlin-reflect's KClassValue.Value.NormalClass: a class literal that names a class.
package constants

class NormalClass(val value: ClassLiteralValue)
