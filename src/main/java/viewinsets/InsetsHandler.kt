package viewinsets

/** Marks a handler of window insets; the insets reach it through the listener interfaces it also implements. */
interface InsetsHandler
