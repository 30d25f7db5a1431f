// Stand-in for compose-material's built icon (as nn.Icon2): the options it was built with.
package nn

class Icon2(@JvmField val options: IconBuilderOptions)
