// Stand-in for AndroidX CardView's CardViewDelegate under a short name: the card's background drawable,
// the card view itself, and the shadow padding it keeps.
package cardhost

interface CardDrawableHost {
    val background: Any?
    val cardView: Any?
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
