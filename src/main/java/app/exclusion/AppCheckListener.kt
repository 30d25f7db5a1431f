package app.exclusion

/**
 * Listens for the checks of the app list that [owner] holds.
 */
class AppCheckListener(val owner: Any?)
