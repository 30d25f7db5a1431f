// Stand-in for compose-material's icon builder options (as nn.IconBuilderOptions): filled by the caller's
// block, then locked.
package nn

class IconBuilderOptions {
    @JvmField
    var locked: Boolean = false
}
