package preview

/** Padding on each side, in spacing steps of the preview's dimensions. */
data class PreviewPadding(val start: Int, val top: Int, val end: Int, val bottom: Int) : PreviewModifier {
    override fun toModifier(dimens: PreviewDimens): z2.n_2 =
        l3.q_2(dimens.spacing(start), dimens.spacing(top), dimens.spacing(end), dimens.spacing(bottom))
}
