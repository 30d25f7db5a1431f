package factory

/** Makes a new object of the kind its implementer stands for. */
interface ObjectFactory {
    fun newInstance(): Any
}
