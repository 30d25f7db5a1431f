package app.battery;

/**
 * Cached mark that the lookup found the app under one pkgName_count key background-restricted; its
 * presence alone is read by RestrictionController.showRestrictionState.
 */
final class RestrictedEntry {
}
