// Stand-in for Kotlin's ConstructorDescriptor under the short name j_2 (mm): a constructor.
package mm

interface j_2 : u_2
