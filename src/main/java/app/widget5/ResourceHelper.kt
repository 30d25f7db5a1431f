package app.widget5

/** The settings fragment's resource helper; the fragment makes it on first use and reads nothing from it. */
class ResourceHelper
