package sorting

/** Orders a feature screen's items. */
class ItemSorter
