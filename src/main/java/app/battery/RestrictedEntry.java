package app.battery;

/**
 * Cached mark that the restriction lookup for one pkgName_count key has run; its presence alone is
 * read by RestrictionController.showRestrictionState.
 */
final class RestrictedEntry {
}
