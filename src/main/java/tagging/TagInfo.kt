package tagging

/**
 * What is known about a tagged item, kept under the item's key ("SOURCE_id").
 */
class TagInfo
