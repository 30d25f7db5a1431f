package scroll

/** An entry known by its name (a file name, such as "Foo.class"). */
fun interface ScrollCallback {
    fun name(): String
}
