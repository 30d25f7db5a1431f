package preview

/** Layout of a preview part, turned into a glance modifier with the preview's dimensions. */
interface PreviewModifier {
    fun toModifier(dimens: PreviewDimens): z2.n_2
}
