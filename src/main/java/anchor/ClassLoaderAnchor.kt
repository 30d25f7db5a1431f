package anchor

/**
 * A class of the app itself, held only for its class loader: the one that loaded the app's classes.
 */
class ClassLoaderAnchor
