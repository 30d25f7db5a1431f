package theme

/** How a card is drawn: [background] (a color provider), or none when null. */
class CardStyle(@JvmField val background: Any?)
