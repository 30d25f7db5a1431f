// Stand-in for Kotlin's DeclarationDescriptorImpl under the short name m_2 (pm): a declaration with its name.
package pm

open class m_2(@JvmField val name: names.Name)
