package source

/** The items a feature screen lists. */
class ItemRepository
