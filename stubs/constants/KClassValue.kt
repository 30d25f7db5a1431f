// Stand-in for kotlin-reflect's constant KClassValue: a class literal argument value.
package constants

class KClassValue(val value: NormalClass)
